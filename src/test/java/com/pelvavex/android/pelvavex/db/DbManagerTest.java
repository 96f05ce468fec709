package com.pelvavex.android.pelvavex.db;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbManagerTest {
    @Test
    public void paperProgressSurvivesReopening() {
        DbManager first = new DbManager(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = first.getWritableDatabase();
        first.insertExam(db, "p1", "{\"questions\":2}");
        first.upDataExam(db, "exampaper_porgress", "1", "p1");
        first.insertAnswer(db, "p1", "q1", "0", "p1", "1", "answer", "exampaper_id", "7");
        first.updata(db, "B", "p1", "q1", "answer_value");
        db.close();

        DbManager again = new DbManager(RuntimeEnvironment.getApplication());
        SQLiteDatabase read = again.getReadableDatabase();
        assertEquals("1", again.queryExam(read, "p1", "exampaper_porgress"));
        assertEquals("B", again.querySingle(read, "q1", "p1", "answer_value", "question_id"));
        assertEquals("", again.queryExam(read, "other", "exampaper_porgress"));
    }
}
