/*
 * Runs the everyday practice from start to report. A signed-in user answers all five questions of
 * the day's paper by always choosing the first option. The user then hands in from the report
 * card, and the report screen is checked. Tiku's helpers pick options, turn each started intent
 * into the next activity and read texts.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.choose;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.next;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExperienceEverydayActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void answersTheDaysPracticeAndReadsTheReport() throws Exception {
        Tiku.signIn("everyday");
        ExperienceEverydayActivity everyday = Robolectric.buildActivity(ExperienceEverydayActivity.class).setup().get();
        ViewPager pager = everyday.findViewById(R.id.viewPager);
        for (int i = 0; i < 5; i++) {
            choose(pager, 0); // A throughout: right, wrong, wrong, wrong (of the multiple choice A and C), right
            if (i == 3) {
                pager.setCurrentItem(4); // a multiple choice goes on with a swipe
            }
        }
        // After the fifth answer the practice starts the report card, and next() turns that intent
        // into a running activity.
        ReportCardSpecialActivity card = next(everyday, ReportCardSpecialActivity.class);
        card.findViewById(R.id.commit).performClick();
        // The report is started only once the hand-in is answered, so the test waits for the
        // started intent instead of reading it at once.
        Wait.until(() -> shadowOf(card).peekNextStartedActivity() != null);

        ReportSpecialActivity report = next(card, ReportSpecialActivity.class);
        Wait.until(() -> !text(report, R.id.right_num).isEmpty());
        assertEquals("共5道试题", text(report, R.id.allAmount));
        // Two right of five gives 2 * 100 / 5 = 40, shown as 40%.
        assertEquals("2", text(report, R.id.right_num));
        assertEquals("40%", text(report, R.id.accuracy));
        android.widget.ListView parts = report.findViewById(R.id.listView);
        String part = ((android.widget.TextView) parts.getAdapter().getView(0, null, parts).findViewById(R.id.titleName)).getText().toString();
        // The part title is 每日一练 followed by today's date, formatted here with the same pattern
        // and the China locale.
        assertEquals("每日一练 " + new java.text.SimpleDateFormat("yyyy年M月d日", java.util.Locale.CHINA).format(new java.util.Date()), part);
    }
}
