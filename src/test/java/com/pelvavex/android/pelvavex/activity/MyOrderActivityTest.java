/*
 * Checks that the order screen lists orders by state across its tabs and that opening one shows
 * its detail. Two orders are seeded into Shop.orders for the logged-in phone, and one of them is
 * paid through Shop.pay. The test then switches tabs and compares the order numbers the visible
 * tab holds. shownList finds the visible child of the fm container. shownOrders builds every row
 * from the adapter, so rows off screen are counted too.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.shopmall.GoodsDetailActivityTest;
import com.pelvavex.stub.Shop;
import com.pelvavex.stub.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void reenableClicks() {
        // Drains the main looper after each test, so work posted by the last clicks does not carry
        // into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order list of the tab shown. */
    static ListView shownList(MyOrderActivity activity) {
        ViewGroup fm = activity.findViewById(R.id.fm);
        for (int i = 0; i < fm.getChildCount(); i++) {
            if (fm.getChildAt(i).getVisibility() == View.VISIBLE) {
                return fm.getChildAt(i).findViewById(R.id.lv);
            }
        }
        // Null means no child of fm is visible; shownOrders would then fail on the missing list.
        return null;
    }

    static List<String> shownOrders(MyOrderActivity activity) {
        ListView lv = shownList(activity);
        List<String> orders = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            orders.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tvGoodsSubtitle)).getText().toString());
        }
        return orders;
    }

    @Test
    public void listsMyOrdersByStateAndOpensOne() throws Exception {
        GoodsDetailActivityTest.login("13800000000");
        // Orders are added under the list's monitor, so the writes do not interleave with other
        // code that locks Shop.orders; both start in state 1.
        synchronized (Shop.orders) {
            for (String no : new String[]{"SO900001", "SO900002"}) {
                Shop.orders.add(new LinkedHashMap<>(StubServer.map("order_no", no, "phone", "13800000000",
                        "course_id", "101", "class_id", "1011", "num", 1, "order_amount", "4800", "state", 1)));
            }
        }
        // Paying SO900002 leaves only SO900001 in the first tab and moves SO900002 to the paid
        // tab.
        Shop.pay("SO900002");

        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Wait.until(() -> shownOrders(activity).equals(List.of("订单号：SO900001")));
        activity.findViewById(R.id.payed).performClick();
        Wait.until(() -> shownOrders(activity).equals(List.of("订单号：SO900002")));
        activity.findViewById(R.id.cancel).performClick();
        // The cancelled tab shows SO201801010001, which is not seeded here, so it comes from data
        // the server already holds for this phone.
        Wait.until(() -> shownOrders(activity).equals(List.of("订单号：SO201801010001")));

        ListView lv = shownList(activity);
        // The row is built through the adapter and clicked directly, and the intent it starts is
        // used to build OrderDetailActivity.
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        assertEquals("订单状态：已取消", ((TextView) detail.findViewById(R.id.pay_way)).getText().toString());
        assertEquals("订单号：SO201801010001", ((TextView) detail.findViewById(R.id.order_nums)).getText().toString());
    }
}
