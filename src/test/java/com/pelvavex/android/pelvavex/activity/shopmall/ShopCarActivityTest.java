/*
 * Checks that the cart screen totals the checked lines, that raising a quantity or deleting a line
 * changes the total, and that a deletion reaches the server's cart. line builds one row for
 * Shop.carts and is reused by ConfirmOrderActivityTest.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopCarActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void reenableClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Map<String, Object> line(String courseId, String classId) {
        // Copied into a LinkedHashMap so callers can change num or checked; each row starts at one
        // unit and checked "1".
        return new LinkedHashMap<>(StubServer.map("course_id", courseId, "class_id", classId, "num", 1, "checked", "1"));
    }

    @Test
    public void quantitiesAndDeletingChangeTheTotal() throws Exception {
        GoodsDetailActivityTest.login("13900000002");
        // Two checked lines, courses 101 and 201, at one unit each.
        Shop.carts.put("13900000002", new ArrayList<>(Arrays.asList(line("101", "1011"), line("201", "2011"))));
        ShopCarActivity activity = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.tvTotalPrice);
        ListView list = activity.findViewById(R.id.listView);
        // The list and the total both come from a request, so the test waits for the total and the
        // two rows.
        Wait.until(() -> "8600".equals(total.getText().toString()) && list.getChildCount() == 2);

        ViewGroup number = list.getChildAt(0).findViewById(R.id.numberAddSeubView);
        // Child 2 of the quantity widget is the plus button and child 1 shows the count, as the
        // next assertion reads it.
        number.getChildAt(2).performClick();
        // Going from 8600 to 13400 means one more unit of the first row adds 4800, which leaves
        // 3800 for the second row.
        Wait.until(() -> "13400".equals(total.getText().toString()));
        assertEquals("2", ((TextView) number.getChildAt(1)).getText().toString());

        ArrayList<View> delete = new ArrayList<>();
        // The delete control is found by its content description 删除, not by id.
        list.getChildAt(1).findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        delete.get(0).performClick();
        // 9600 is the remaining first row at two units of 4800.
        Wait.until(() -> "9600".equals(total.getText().toString()) && list.getChildCount() == 1);
        assertEquals(1, Shop.carts.get("13900000002").size());
    }
}
