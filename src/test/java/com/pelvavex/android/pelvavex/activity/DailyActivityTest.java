/*
 * Opens the daily tip from the first cell of MainActivity's column grid, reads the tip of the day,
 * switches to an earlier tip from the list below it, and follows the tip's image to a WebActivity.
 * Both preferences are written before MainActivity is set up, and the started intents that
 * Robolectric records are used to build the next screens by hand.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void readTheDailyTipAnEarlierOneAndItsOffer() throws Exception {
        // from the first cell of the home tab's column grid: today's tip, or the latest before it
        SpUtil.put(RuntimeEnvironment.getApplication(), "select_course", "1");
        SpUtil.put(RuntimeEnvironment.getApplication(), "city_region_code", "110000");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        GridView columns = (GridView) main.findViewById(R.id.myGridView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("每日点拨", ((TextView) columns.getChildAt(0).findViewById(R.id.examTypeName)).getText().toString());
        columns.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching the screen, so it is handed
        // to a new DailyActivity here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        DailyActivity daily = Robolectric.buildActivity(DailyActivity.class, intent).setup().get();
        TextView title = daily.findViewById(R.id.dailyTitle);
        // The title is only set once the server's answer arrives, so the wait ends at its first
        // non-empty text.
        Wait.until(() -> title.getText().length() > 0);
        assertEquals("常识判断：宪法要点", title.getText().toString());

        ListView earlier = daily.findViewById(R.id.lv_knowledge);
        // Two earlier tips are listed after the headers; position getHeaderViewsCount() is the
        // first of them.
        assertEquals(2, earlier.getCount() - earlier.getHeaderViewsCount());
        int first = earlier.getHeaderViewsCount();
        // Clicking the first earlier tip reloads the title asynchronously, hence the wait for the
        // new text rather than an immediate assertion.
        earlier.performItemClick(earlier.getChildAt(first), first, 0);
        Wait.until(() -> title.getText().toString().equals("行测数量关系：工程问题"));

        daily.findViewById(R.id.dailyImage).performClick();
        Intent web = shadowOf(daily).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("每日点拨", web.getStringExtra("titleName"));
        assertEquals("http://www.site.example/daily/package.html", web.getStringExtra("url"));
    }
}
