/*
 * Hands in a paper with one right answer and checks that the study record lists that paper and
 * opens its report with the right figures.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.choose;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.next;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.text;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoProblemActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void theStudyRecordLeadsBackToAHandedInPapersReport() throws Exception {
        Tiku.signIn("record");
        PostExamquestionActivity exam = Tiku.openPaper().get();
        choose(exam.findViewById(R.id.viewPager), 0); // right
        Tiku.handIn(exam);

        DoProblemActivity record = Robolectric.buildActivity(DoProblemActivity.class).setup().get();
        ListView list = record.findViewById(R.id.listView);
        // A single row, the one paper this sign-in has handed in.
        Wait.until(() -> list.getChildCount() == 1);
        assertEquals("2016年国家公务员考试行测真题", ((TextView) list.getChildAt(0).findViewById(R.id.titleName)).getText().toString());
        list.getChildAt(0).performClick();

        // next takes the report the tapped row started.
        ReportActivity report = next(record, ReportActivity.class);
        Wait.until(() -> !text(report, R.id.right_num).isEmpty());
        assertEquals("1", text(report, R.id.right_num));
        // Accuracy covers the whole paper: 1 right of its 4 questions is 25.0%, shown with one
        // decimal.
        assertEquals("25.0%", text(report, R.id.accuracy));
    }
}
