/*
 * Opens the find tab of MainActivity and follows three paths from it. These are the nearby branch
 * list, the banner that opens a web page, and the city search that leads to a city's branches. The
 * branch check relies on the location client reporting no position, so the list falls back to a
 * default district.
 */
package com.pelvavex.android.pelvavex.fragment;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.FenxiaoActivity;
import com.pelvavex.android.pelvavex.activity.MainActivity;
import com.pelvavex.android.pelvavex.activity.SearchCityActivity;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void clicksOn() throws Exception {
        Wait.clicksOn();
    }

    @Test
    public void seeTheBranchesNearbyOpenTheOfferPageAndSearchAnotherCity() throws Exception {
        // The value is stored before MainActivity is created, so it is in place when the activity
        // starts up.
        SpUtil.put(RuntimeEnvironment.getApplication(), "select_course", "1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rl_find).performClick();
        // Runs the pending main-thread work, including the fragment switch that the click started.
        shadowOf(Looper.getMainLooper()).idle();
        FindFragment find = null;
        // Keeps the last FindFragment among the added fragments. If there is none, find stays null
        // and the next line fails.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            find = f instanceof FindFragment ? (FindFragment) f : find;
        }
        ListView branches = find.getView().findViewById(R.id.listview);
        // no position from the location service: the branches of its default district, 海淀区
        Wait.until(() -> branches.getChildCount() == 1);
        assertEquals("北京海淀分校", ((TextView) branches.getChildAt(0).findViewById(R.id.fenxiaoName)).getText().toString());

        find.getView().findViewById(R.id.iv_top).performClick();
        // getNextStartedActivity consumes the intent, so the search click below reads a fresh one.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("http://app.coursehub.example/ad/103.html", page.getStringExtra("url"));

        shadowOf(Looper.getMainLooper()).idle();
        find.getView().findViewById(R.id.et_find_search).performClick();
        SearchCityActivity search = Robolectric.buildActivity(SearchCityActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText text = search.findViewById(R.id.et_city_search);
        text.setText("成都");
        // Enter on the search field submits 成都, and idling then lets the result list bind before
        // its first row is read.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cities = search.findViewById(R.id.rv);
        TextView first = cities.getChildAt(0).findViewById(R.id.tvCity);
        assertEquals("成都", first.getText().toString());
        first.performClick();
        Intent branchesThere = shadowOf(search).getNextStartedActivity();
        assertEquals(FenxiaoActivity.class.getName(), branchesThere.getComponent().getClassName());
        // The city is handed on as "chengdu", not as the 成都 shown in the row.
        assertEquals("chengdu", branchesThere.getStringExtra("fenxiaoName"));
    }
}
