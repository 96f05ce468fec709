/*
 * Tests the start of the program and the app-wide state its screens share, under Robolectric with
 * StubServer started once for the class. The splash loads zones and exam types into the
 * MyPelvavex_Date_Application singleton and into a file, then after a delay opens the index. From
 * the index the school pages are reached, and their side menus read the province list from the
 * same singleton. The second test clears the bookstore session id held by the singleton and checks
 * that a new bookstore screen ends up with the same id again.
 */
package com.pelvavex.android.pelvavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.adapter.zone_type.Zone_ExamType;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Index_ActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Does what Screens.started does and also sets up the started activity; getNextStartedActivity
     * removes the intent it returns, so each call takes the next screen started.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void splashLoadsZonesThenIndexAndSideMenusUseTheSharedState() throws Exception {
        MyPelvavex_Date_Application app = MyPelvavex_Date_Application.getInstance();
        Index_Activity splash = Robolectric.buildActivity(Index_Activity.class).setup().get();
        // The loader sets the shared zones and exam types asynchronously, so they are waited for
        // before being read.
        Wait.until(() -> app.getZone_ExamType() != null);
        Zone_ExamType ze = app.getZone_ExamType();
        assertEquals("北京", ze.getZones().get(0).getMeta_keyword());
        assertEquals("公务员", ze.getExamTypes().get(0).getMeta_keyword());
        // the loader keeps them in a file too, written on its own thread after the state is set
        Wait.until("the saved zones", () -> File_Tool.readFileSdcardFile("classZoneType.off").contains("事业单位"));

        // after its delay the splash goes on to the index and closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        Base_Index_Activity index = next(splash, Base_Index_Activity.class);

        // index_x1y1 opens the school selection.
        index.findViewById(R.id.index_x1y1).performClick();
        SelectSchool_Activity schools = next(index, SelectSchool_Activity.class);
        LinearLayout list = (LinearLayout) schools.findViewById(R.id.s_s_p_list);
        // Waits for both the list rows and the shared province list, because the right menu below
        // is built from that list.
        Wait.until(() -> list.getChildCount() == 3 && app.getSelectSchool_province_list().size() == 2);

        // the left menu opens, and its entries start their screens
        schools.findViewById(R.id.head_menu).performClick();
        // -1 is the state the side view reports with the left menu open (1 with the right one,
        // below), and the app records the left menu as shown.
        assertEquals(-1, schools.sideview.getViewShowState());
        assertEquals(1, app.getLeft_show());
        schools.findViewById(R.id.left_menu_setting).performClick();
        next(schools, Setting_Index_Activity.class);

        // a province leads to its cities; the right menu lists the provinces the app state holds
        LinearLayout shandong = (LinearLayout) ((LinearLayout) list.getChildAt(2)).getChildAt(2);
        shandong.performClick();
        SelectSchool_CityList_Activity cities = next(schools, SelectSchool_CityList_Activity.class);
        cities.findViewById(R.id.head_right).performClick();
        assertEquals(1, cities.sideview.getViewShowState());
        LinearLayout right = (LinearLayout) cities.findViewById(R.id.m_r_v_body);
        // One entry for each of the two provinces held in the shared state.
        assertEquals(2, right.getChildCount());
        TextView first = (TextView) right.getChildAt(0).findViewById(R.id.m_r_v_diqu_list);
        assertEquals("北京", first.getText().toString());
        right.getChildAt(0).performClick();
        Intent other = shadowOf(cities).getNextStartedActivity();
        // The first entry starts a screen for its province with the code extra beijing.
        assertEquals("beijing", other.getStringExtra("code"));

        // leaving the program closes the recorded screens; the next start clears the mark
        schools.onOptionsItemSelected(null);
        assertTrue(MyPelvavex_Date_Application.isProgramExit());
        assertTrue(schools.isFinishing());
        // Setting up a new splash clears the exit mark.
        Robolectric.buildActivity(Index_Activity.class).setup();
        assertFalse(MyPelvavex_Date_Application.isProgramExit());
    }

    @Test
    public void bookstoreSessionIdIsAskedForOnceThenKept() throws Exception {
        MyPelvavex_Date_Application app = MyPelvavex_Date_Application.getInstance();
        // The session id is set at app start and is waited for before the first bookstore screen.
        Wait.until(() -> app.getBook_store_sessionid() != null);
        Robolectric.buildActivity(BookStore_CoreBook_Activity.class).setup();
        String sid = app.getBook_store_sessionid();
        // With the id cleared, a second bookstore screen must leave the singleton holding the same
        // id as before.
        app.setBook_store_sessionid(null);
        Robolectric.buildActivity(BookStore_CoreBook_Activity.class).setup();
        assertEquals(sid, app.getBook_store_sessionid());
    }
}
