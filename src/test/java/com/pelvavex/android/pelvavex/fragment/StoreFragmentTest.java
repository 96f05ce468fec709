/*
 * Drives StoreFragment, hosted in a bare FragmentActivity, against StubServer. The first test
 * narrows the course list step by step with a keyword returned from SearchActivity, a city and a
 * price range, then opens a course. The second fixes a phone-sized screen and checks that the
 * course list, the cart and checkout show their rows and labelled controls. Results are read only
 * after waiting, since the lists fill in after the server replies.
 */
package com.pelvavex.android.pelvavex.fragment;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.shopmall.ConfirmOrderActivity;
import com.pelvavex.android.pelvavex.activity.shopmall.GoodsDetailActivity;
import com.pelvavex.android.pelvavex.activity.shopmall.GoodsDetailActivityTest;
import com.pelvavex.android.pelvavex.activity.shopmall.SearchActivity;
import com.pelvavex.android.pelvavex.activity.shopmall.ShopCarActivity;
import com.pelvavex.stub.Shop;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Builds every row through the adapter instead of reading laid-out children, so rows off
     * screen count too. With no adapter yet the result is empty, which keeps the waits below
     * false.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvRecommendCourseName)).getText().toString());
        }
        return names;
    }

    @Test
    public void browsesCoursesByKeywordCityAndPriceAndOpensOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StoreFragment()).commitNow();
        ListView list = activity.findViewById(R.id.listView);
        Wait.until(() -> names(list).equals(Arrays.asList("公务员申论精讲面授班", "行测高分特训营", "结构化面试封闭集训")));

        activity.findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Hands the search screen's result back directly. The keyword "班" travels in the extra
        // named cityname, and only the first of the three titles contains it.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("cityname", "班"));
        Wait.until(() -> names(list).equals(Arrays.asList("公务员申论精讲面授班")));

        activity.findViewById(R.id.ll_address).performClick();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Scrolling and idling bind position 29; findViewHolderForAdapterPosition returns null for
        // a position that has no bound view.
        rv.scrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idle();
        TextView city = rv.findViewHolderForAdapterPosition(29).itemView.findViewById(R.id.tvCity);
        assertEquals("上海", city.getText().toString());
        city.performClick();
        Wait.until(() -> names(list).equals(Arrays.asList("上海公务员申论冲刺班", "上海事业单位笔试班")));
        assertEquals("上海", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());

        ListView prices = activity.findViewById(R.id.lv_price);
        // Picks the first price range, which the label check below expects to be 0-5000元.
        prices.performItemClick(null, 0, 0);
        Wait.until(() -> names(list).equals(Arrays.asList("上海公务员申论冲刺班")));
        assertEquals("0-5000元", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

        // Clicking the row built through the adapter opens the course page, and the final idle
        // runs any work the click posted.
        list.getAdapter().getView(0, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("course_id"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view is on screen, not empty, and shows the label (when one is given). */
    public static void assertShown(View view, String label) {
        // getGlobalVisibleRect is true only when some part of the view falls inside the window.
        // The size checks reject a view laid out with zero width or height. The cast to TextView
        // happens only when a label is given.
        assertTrue(view.getGlobalVisibleRect(new Rect()) && view.getWidth() > 0 && view.getHeight() > 0);
        if (label != null) {
            assertEquals(label, ((TextView) view).getText().toString());
        }
    }

    /**
     * The qualifiers give a 360 by 640 dp phone screen, so the visibility and size checks run
     * against a phone layout.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheCoursesTheCartAndCheckoutShowTheirRowsAndLabelledControls() throws Exception {
        Wait.clicksOn();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StoreFragment()).commitNow();
        ListView list = activity.findViewById(R.id.listView);
        Wait.until(() -> list.getChildCount() == 3);
        assertShown(list.getChildAt(0), null);
        assertShown(activity.findViewById(R.id.search), null);
        assertShown(activity.findViewById(R.id.tv_price), "价格");
        assertShown(activity.findViewById(R.id.tv_new), "最新");
        assertShown(activity.findViewById(R.id.tv_amount), "销量");
        // rv and lv_price are the city and price lists used in the first test, and both start
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_price).getVisibility());

        GoodsDetailActivityTest.login("13900000005");
        // The cart is put on the server after login and before ShopCarActivity is built, which
        // loads it. Both lines are checked, so both go to checkout.
        Shop.carts.put("13900000005", new ArrayList<>(Arrays.asList(
                StubServer.map("course_id", "101", "class_id", "1011", "num", 1, "checked", "1"),
                StubServer.map("course_id", "201", "class_id", "2011", "num", 1, "checked", "1"))));
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        ListView lines = cart.findViewById(R.id.listView);
        Wait.until(() -> lines.getChildCount() == 2);
        assertShown(lines.getChildAt(1), null);
        assertShown(lines.getChildAt(1).findViewById(R.id.ivCheckGood), null);
        assertShown(cart.findViewById(R.id.confirmBuy), "去结算");

        cart.findViewById(R.id.confirmBuy).performClick();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        // Waiting for the stored cart to empty shows that checkout has taken the checked lines.
        Wait.until(() -> Shop.carts.get("13900000005").isEmpty());
        assertShown(confirm.findViewById(R.id.toPay), "去支付");
    }
}
