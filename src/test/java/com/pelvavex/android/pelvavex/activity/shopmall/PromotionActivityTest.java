/*
 * Checks PromotionActivity by reaching it the way a user does, from a course's detail screen.
 * openFrom() opens the detail through GoodsDetailActivityTest.open() and taps the first promotion
 * row. It then builds the activity from the intent Robolectric recorded. The test compares the
 * rule, the order amount and the list of courses with the server's answer, for two different
 * courses.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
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
public class PromotionActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Opens the course's detail and taps its first promotion, as a user does. */
    static PromotionActivity openFrom(String courseId) throws InterruptedException {
        // open() has already waited for the course price, so the promotion rows are filled before
        // the tap.
        GoodsDetailActivity detail = GoodsDetailActivityTest.open(courseId);
        ((ViewGroup) detail.findViewById(R.id.llActivityAdd)).getChildAt(0).performClick();
        // Robolectric only records started intents, so the promotion screen is built by hand from
        // that intent, keeping whatever extras the detail screen put in it.
        return Robolectric.buildActivity(PromotionActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsThePromotionAndItsCourses() throws Exception {
        PromotionActivity activity = openFrom("101");
        ListView list = activity.findViewById(R.id.listView);
        // A set adapter means the promotion's answer has been shown, so the texts read below are
        // filled.
        Wait.until(() -> list.getAdapter() != null);
        assertEquals("活动规则: 满5000减500", ((TextView) activity.findViewById(R.id.promotionRule)).getText().toString());
        assertEquals("订单满足金额: ￥5000", ((TextView) activity.findViewById(R.id.orderMoney)).getText().toString());
        assertEquals(3, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(2, null, list).findViewById(R.id.tvItemTitle);
        assertEquals("上海事业单位笔试班", name.getText().toString());

        // another course's promotion opens that promotion
        PromotionActivity other = openFrom("103");
        TextView rule = other.findViewById(R.id.promotionRule);
        // Without this wait the second screen's rule text could still be empty when it is read.
        Wait.until(() -> rule.getText().length() > 0);
        assertEquals("活动规则: 面试班立减800", rule.getText().toString());
    }
}
