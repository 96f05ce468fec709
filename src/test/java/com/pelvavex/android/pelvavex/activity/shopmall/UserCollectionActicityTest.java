/*
 * Plants two collected course ids for a logged-in phone in Shop.collections and checks that the
 * collection screen lists both and shows a name for the first.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.Shop;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserCollectionActicityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void showsTheCollectedCourses() throws Exception {
        GoodsDetailActivityTest.login("13900000004");
        Shop.collections.put("13900000004", new ArrayList<>(Arrays.asList("103", "201")));
        UserCollectionActicity activity = Robolectric.buildActivity(UserCollectionActicity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_course);
        // The adapter is set only once the collection request answers.
        Wait.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is built straight from the adapter, so the check does not depend on layout.
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tvItemTitle);
        assertEquals("结构化面试封闭集训", name.getText().toString());
    }
}
