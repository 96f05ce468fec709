package com.pelvavex.android.pelvavex.activity.tiku;

import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.choose;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.next;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.text;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        waitFor(() -> list.getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        PostExamquestionActivity exam = next(papers, PostExamquestionActivity.class);
        ViewPager pager = exam.findViewById(R.id.viewPager);
        choose(pager, 0); // 1: A, right
        choose(pager, 0); // 2: A, wrong (B)
        choose(pager, 1); // 3: B, right; 4 left open
        exam.findViewById(R.id.ml).performClick();

        ReportCardActivity card = next(exam, ReportCardActivity.class);
        card.findViewById(R.id.commit).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(card).peekNextStartedActivity() != null);
        ReportActivity report = next(card, ReportActivity.class);
        waitFor(() -> !text(report, R.id.right_num).isEmpty());
        assertEquals("共4道试题", text(report, R.id.allAmount));
        assertEquals("2", text(report, R.id.right_num));
        assertEquals("50.0%", text(report, R.id.accuracy));
    }
}
