/*
 * Walks through knowledge-point practice. Sort_ExamActivitys lists the top-level points, and the
 * first is opened to reach 逻辑填空. The practice is started through R.id.fifteen and three questions
 * are answered. The answer card is then submitted and the report is read.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.choose;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.next;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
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
public class SpecialExamActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void practisesAKnowledgePointAndReadsTheReport() throws Exception {
        Tiku.signIn("special");
        Sort_ExamActivitys points = Robolectric.buildActivity(Sort_ExamActivitys.class).setup().get();
        ListView list = points.findViewById(R.id.lv_list);
        // getChildCount() > 0 is needed as well, because the next click passes getChildAt(0),
        // which is null until rows are laid out.
        Wait.until(() -> list.getCount() == 5 && list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0); // 言语理解与表达 opens its two points
        // Opening the first of five points inserts its two sub-points: 5 + 2 = 7 rows, with 逻辑填空
        // directly under it at index 1.
        Wait.until(() -> list.getCount() == 7
                && "逻辑填空".equals(((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString()));
        list.getChildAt(1).findViewById(R.id.detial).performClick();
        points.findViewById(R.id.fifteen).performClick();

        SpecialExamActivity special = next(points, SpecialExamActivity.class);
        ViewPager pager = special.findViewById(R.id.viewPager);
        choose(pager, 0); // right
        choose(pager, 0); // right
        choose(pager, 1); // wrong; the last question opens the answer card
        ReportCardSpecialActivity card = next(special, ReportCardSpecialActivity.class);
        card.findViewById(R.id.commit).performClick();
        // peekNextStartedActivity leaves the started intent in place, so next() can still take it
        // once it appears.
        Wait.until(() -> shadowOf(card).peekNextStartedActivity() != null);

        ReportSpecialActivity report = next(card, ReportSpecialActivity.class);
        Wait.until(() -> !text(report, R.id.right_num).isEmpty());
        assertEquals("共3道试题", text(report, R.id.allAmount));
        assertEquals("2", text(report, R.id.right_num));
        // Two of three are right: 2 / 3 = 0.666…, expected as 66%, so the fraction is dropped
        // rather than rounded up to 67%.
        assertEquals("66%", text(report, R.id.accuracy));
    }
}
