/*
 * Hands in one paper, then checks the assessment screen. It should count answered questions, show
 * the right rate, list knowledge points with done counts that expand on click, and chart one past
 * result.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.choose;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyLineChart;
import com.pelvavex.stub.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssessActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void chartsTheResultsOfTheHandedInPapers() throws Exception {
        Tiku.signIn("assess");
        PostExamquestionActivity exam = Tiku.openPaper().get();
        ViewPager pager = exam.findViewById(R.id.viewPager);
        choose(pager, 0); // 逻辑填空: right
        choose(pager, 0); // 阅读理解: wrong
        choose(pager, 1); // 数学运算: right; the fourth is left open
        Tiku.handIn(exam);

        AssessActivity assess = Robolectric.buildActivity(AssessActivity.class).setup().get();
        Wait.until(() -> !text(assess, R.id.tv_num_answer).isEmpty());
        // Three answered, two of them right: 2/3 is shown as 66%, so the rate is cut, not rounded.
        assertEquals("3", text(assess, R.id.tv_num_answer));
        assertEquals("66%", text(assess, R.id.tv_right_rate));
        // the points: 言语理解与表达 first, 2 of its 5 questions done, one of them right
        ListView points = assess.findViewById(R.id.lv_list);
        // Five point rows are expected beneath the headers.
        Wait.until(() -> points.getChildCount() == points.getHeaderViewsCount() + 5);
        TextView done = points.getChildAt(points.getHeaderViewsCount()).findViewById(R.id.tv_num);
        assertEquals("2/5", done.getText().toString());
        // the last point opens its one point below
        int last = points.getHeaderViewsCount() + 4;
        points.performItemClick(points.getChildAt(last), last, 0);
        // The adapter grows from five rows to six after the click.
        assertEquals(points.getHeaderViewsCount() + 6, points.getAdapter().getCount());
        // the line of past results: one paper, 2 of 4 right
        List<Entry> history = ((MyLineChart) assess.findViewById(R.id.spread_line_chart)).getData().getDataSets().get(0).getYVals();
        assertEquals(1, history.size());
        // The chart uses the whole paper: 2 right of 4 gives 50, unlike the 66% over answered
        // questions above.
        assertEquals(50f, history.get(0).getVal(), 0f);
    }
}
