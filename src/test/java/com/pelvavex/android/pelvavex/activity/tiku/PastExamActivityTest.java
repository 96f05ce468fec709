/*
 * Drives the past-paper screens under Robolectric against StubServer, which is started once for
 * the class. The first test opens the paper list for a column, takes the first paper, answers its
 * four questions and reads the score in ReportActivity. The second answers one question, leaves
 * through the exit confirmation, reopens the paper and checks that the answered count was kept.
 * Each test signs in under a name of its own before it builds any activity.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.choose;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.next;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PastExamActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void answersAPastPaperHandsItInAndReadsTheScore() throws Exception {
        Tiku.signIn("past-paper");
        PastExamActivity papers = Robolectric.buildActivity(PastExamActivity.class,
                new Intent().putExtra("column", "49")).setup().get();
        ListView list = papers.findViewById(R.id.listView);
        Wait.until(() -> list.getCount() == 2);
        // Row 0 is built through the adapter rather than taken from the laid-out children, so the
        // click does not depend on the list having been drawn.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        PostExamquestionActivity exam = next(papers, PostExamquestionActivity.class);
        ViewPager pager = exam.findViewById(R.id.viewPager);
        choose(pager, 0); // 1: A, right
        choose(pager, 0); // 2: A, wrong (B)
        choose(pager, 1); // 3: B, right
        choose(pager, 0); // 4, several answers: A and C, right
        choose(pager, 2);
        ReportActivity report = Tiku.handIn(exam);
        // Three of four are answered right: 3 / 4 = 0.75, shown with one decimal as 75.0%.
        assertEquals("共4道试题", text(report, R.id.allAmount));
        assertEquals("3", text(report, R.id.right_num));
        assertEquals("75.0%", text(report, R.id.accuracy));
    }

    @Test
    public void progressSurvivesLeavingAndReopeningThePaper() throws Exception {
        Tiku.signIn("paper-progress");
        ActivityController<PostExamquestionActivity> first = Tiku.openPaper();
        PostExamquestionActivity exam = first.get();
        ViewPager pager = exam.findViewById(R.id.viewPager);
        Wait.until(() -> Tiku.page(pager) != null);
        // the guide shown on the first paper: single choice, multiple choice, long press
        exam.findViewById(R.id.textView).performClick();
        exam.findViewById(R.id.textView).performClick();
        ((ViewGroup) pager.getParent()).getChildAt(2).performClick();
        choose(pager, 0);
        // Back asks for confirmation and ensure accepts it; the test waits for the activity to
        // finish and destroys its controller, so the reopened paper is a new instance.
        exam.findViewById(R.id.back).performClick();
        exam.findViewById(R.id.ensure).performClick();
        Wait.until(exam::isFinishing);
        first.pause().stop().destroy();

        PostExamquestionActivity again = Tiku.openPaper().get();
        Wait.until(() -> Tiku.page(again.findViewById(R.id.viewPager)) != null);
        again.findViewById(R.id.rl_time).performClick();
        // Four questions with one answered before leaving, so 4 - 1 = 3 remain.
        assertEquals("共4道,", text(again, R.id.tv_total));
        assertEquals("还剩3道", text(again, R.id.tv_rest));
    }
}
