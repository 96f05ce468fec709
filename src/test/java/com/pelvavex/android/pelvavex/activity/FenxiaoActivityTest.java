/*
 * Tests the branch list FenxiaoActivity for a city name: viewing its branches, opening one's
 * address in MapActivity and the route in WebLocationActivity, and calling a branch from the popup
 * of its numbers. clicksOn runs before each test to turn ButterKnife clicks back on, and
 * branchesOf builds the screen and waits until its list has rows. Each next screen is built from
 * the intent Robolectric recorded.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FenxiaoActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void clicksOn() throws Exception {
        Wait.clicksOn();
    }

    /**
     * The rows come from StubServer's answer, so the wait ends once at least one has been laid
     * out; the city reaches the activity in the fenxiaoName extra.
     */
    private FenxiaoActivity branchesOf(String city) throws Exception {
        // as the city search of the find tab starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FenxiaoActivity.class).putExtra("fenxiaoName", city);
        FenxiaoActivity activity = Robolectric.buildActivity(FenxiaoActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        Wait.until(() -> list.getChildCount() > 0);
        return activity;
    }

    @Test
    public void seeTheBranchesOfACityAndOpenOneOnTheMap() throws Exception {
        FenxiaoActivity branches = branchesOf("beijing");
        ListView list = branches.findViewById(R.id.listview);
        assertEquals(2, list.getChildCount());
        assertEquals("北京朝阳分校", ((TextView) list.getChildAt(1).findViewById(R.id.fenxiaoName)).getText().toString());
        // Clicking the address records an intent for MapActivity, which is built from it next.
        list.getChildAt(0).findViewById(R.id.llFenxiaoAddress).performClick();

        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(branches).getNextStartedActivity()).setup().get();
        assertEquals("北京市海淀区中关村大街1号", ((TextView) map.findViewById(R.id.fenxiaoLocation)).getText().toString());
        map.findViewById(R.id.fenxiaoMap).performClick();
        // With no stored position, the map click only shows a toast asking for location
        // permission.
        assertEquals("请先允许定位权限", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString());

        // where the location service has stored the user's position, the route opens in the web map
        SpUtil.put(map, "Latitude", 39.9);
        SpUtil.put(map, "Longitude", 116.4);
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.fenxiaoMap).performClick();
        WebLocationActivity route = Robolectric.buildActivity(WebLocationActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) route.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://m.amap.com/navi/?start=116.4,39.9&dest=116.316833,39.998877&"));
    }

    @Test
    public void callABranchWithSeveralNumbers() throws Exception {
        FenxiaoActivity branches = branchesOf("haidian");
        ListView list = branches.findViewById(R.id.listview);
        list.getChildAt(0).findViewById(R.id.fenxiaoPhone).performClick();
        // Robolectric keeps the latest popup window on the application's shadow, which is how the
        // popup of numbers is reached.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView second = popup.getContentView().findViewById(R.id.phoneNum2);
        assertEquals("010-62000002", second.getText().toString());
        second.performClick();
        // Clicking a number starts an intent whose data is a tel: URI of that number.
        assertEquals("tel:010-62000002", shadowOf(branches).getNextStartedActivity().getDataString());
    }
}
