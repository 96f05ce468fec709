/*
 * Checks that opening the order confirmation screen turns the checked lines of a user's cart into
 * one unpaid order on StubServer. Unchecked lines stay in the cart, and the pay button leads to
 * PayOderActivity. Cart rows come from ShopCarActivityTest.line, the session from
 * GoodsDetailActivityTest.login, and orders are read straight from Shop.orders.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.Shop;
import com.pelvavex.stub.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void reenableClicks() {
        // Runs pending main-looper work so the next test's clicks are not ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Filters one phone's orders while holding the Shop.orders lock; the collector builds a new
     * list, so the caller can read it after the lock is released.
     */
    static List<Map<String, Object>> ordersOf(String phone) {
        synchronized (Shop.orders) {
            return Shop.orders.stream().filter(o -> o.get("phone").equals(phone)).collect(Collectors.toList());
        }
    }

    @Test
    public void confirmingMakesAnUnpaidOrderOfTheCheckedCoursesAndGoesToPay() throws Exception {
        GoodsDetailActivityTest.login("13900000003");
        // Course 201 is left unchecked and must stay behind; course 101 is checked at two units.
        Map<String, Object> unchecked = ShopCarActivityTest.line("201", "2011");
        unchecked.put("checked", "0");
        Map<String, Object> twice = ShopCarActivityTest.line("101", "1011");
        twice.put("num", 2);
        Shop.carts.put("13900000003", new ArrayList<>(Arrays.asList(twice, unchecked)));

        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class).setup().get();
        // The screen places the order on its own during setup and the answer comes back later, so
        // the test polls until it appears.
        Wait.until(() -> ordersOf("13900000003").size() == 1);
        Map<String, Object> order = ordersOf("13900000003").get(0);
        // 9600 is course 101's unit price of 4800 (see ShopCarActivityTest) taken twice; the
        // unchecked 201 line adds nothing.
        assertEquals("9600", order.get("order_amount"));
        assertEquals(1, order.get("state"));
        // Afterwards the cart holds only the unchecked line.
        assertEquals(Arrays.asList(unchecked), Shop.carts.get("13900000003"));

        activity.findViewById(R.id.toPay).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOderActivity.class.getName(), next.getComponent().getClassName());
        // Setting up the pay screen with the forwarded intent shows it can start from what
        // confirmation passed it.
        Robolectric.buildActivity(PayOderActivity.class, next).setup();
    }
}
