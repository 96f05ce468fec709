/*
 * Drives the city picker under Robolectric and checks three ways of choosing a city: a cell of the
 * hot-city grid, a letter on the side index followed by a list row, and the search box. Each path
 * ends in assertChosen, which reads the city name and region code back from SpUtil preferences and
 * requires the activity to be finishing. The setup stores "is_first" as false before the activity
 * is built, so every test starts from the same prior state.
 */
package com.pelvavex.android.pelvavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.view.QuickIndex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {
    private CityActivity activity;
    private RecyclerView rv;

    @Before
    public void open() {
        // the app has been used before: the city is changed from the home tab's title
        SpUtil.put(RuntimeEnvironment.getApplication(), "is_first", false);
        activity = Robolectric.setupActivity(CityActivity.class);
        rv = activity.findViewById(R.id.rv);
        // Idling runs the work the activity posted during setup, so the grid and list have their
        // children before any test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only rows the RecyclerView has laid out as children are searched, so a city scrolled off the
     * screen fails with the AssertionError below. Idling first lets a pending adapter change lay
     * out its rows. The name TextView itself is returned, so performClick lands on that view.
     */
    private View row(String city) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tvCity);
            if (name != null && city.equals(name.getText().toString())) {
                return name;
            }
        }
        throw new AssertionError(city + " is not on the screen");
    }

    /**
     * The empty-string defaults make a missing preference fail the equality check instead of
     * returning null.
     */
    private void assertChosen(String city, String code) {
        assertEquals(city, SpUtil.get(activity, "city_content", ""));
        assertEquals(code, SpUtil.get(activity, "city_region_code", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickAHotCity() {
        GridView hot = activity.findViewById(R.id.hot_grid_view);
        assertEquals("成都", ((TextView) hot.getChildAt(2).findViewById(R.id.btn_hot_city)).getText().toString());
        hot.getChildAt(2).findViewById(R.id.btn_hot_city).performClick();
        assertChosen("成都", "510100");
    }

    @Test
    public void pickACityFromTheListByItsIndexLetter() {
        QuickIndex index = activity.findViewById(R.id.quick_index);
        // The index is treated as 26 equal bands from A to Z, and y is the middle of the band for
        // the letter: 'Q' - 'A' is 16, so y = height / 26 * 16.5.
        float y = index.getHeight() / 26f * ("Q".charAt(0) - 'A' + 0.5f);
        long now = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("Q", ((TextView) activity.findViewById(R.id.tv_main_word)).getText().toString());
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));

        row("青海").performClick();
        assertChosen("青海", "630000");
    }

    @Test
    public void searchForACity() {
        EditText search = activity.findViewById(R.id.et_city_search);
        search.setText("火星");
        // Enter submits the search. A name with no match only raises the toast checked next, and
        // the list is left for the second search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("没有此城市", ShadowToast.getTextOfLatestToast());

        search.setText("福建");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        row("福建").performClick();
        assertChosen("福建", "350000");
    }
}
