/*
 * Opens SimilarQuestionActivity the way the answer analysis does, for question 102. It then checks
 * the answer and exam point that the similar question shows once StubServer has replied.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimilarQuestionActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void showsAQuestionOfTheSameKnowledgePointWithItsAnswer() throws Exception {
        Tiku.signIn("similar");
        // as the answer analysis opens it for question 102 (阅读理解, single choice)
        Intent intent = new Intent().putExtra("question_id", "102").putExtra("typeid", "1");
        SimilarQuestionActivity similar = Robolectric.buildActivity(SimilarQuestionActivity.class, intent).setup().get();
        // tv_zk turning visible marks the question as loaded, and clicking it comes before the
        // answer and the exam point are read.
        Wait.until(() -> similar.findViewById(R.id.tv_zk).getVisibility() == View.VISIBLE);
        similar.findViewById(R.id.tv_zk).performClick();
        assertEquals("C", text(similar, R.id.tv_right_ans));
        assertEquals("细节理解", text(similar, R.id.tvExamPoint));
    }
}
