/*
 * Checks the live screen's two tabs against data from StubServer. The first tab lists today's
 * lectures, and one of them opens its room. The second tab lists free courses, and signing up for
 * one then shows it under MyCourseActivity. Each screen is built from the Intent the previous one
 * started. The second test uses helpers from CourseDetailActivityTest to set a logged-in user and
 * a Wi-Fi connection first.
 */
package com.pelvavex.android.pelvavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.Wait;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void todaysLecturesAreListedAndOneOpensItsRoom() throws Exception {
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, new Intent()).setup().get();
        ListView list = null;
        // Polls for up to five seconds in 50 ms steps and runs the main looper each time, because
        // the list fills from a network reply. If it never fills, list may still be null or empty,
        // and the steps below fail.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            list = (ListView) activity.findViewById(R.id.listView);
            if (list != null && list.getChildCount() > 0) {
                break;
            }
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.liveTitle)).getText().toString());
        }
        // Passing the titles as the message prints the whole list if the check fails.
        assertTrue(titles.toString(), titles.contains("行测数量关系：工程问题"));
        assertTrue(titles.contains("事业单位公基：法律常识"));
        assertTrue("tomorrow's lecture is not today's", !titles.contains("行测判断推理：图形推理"));
        assertTrue("a paid course's lecture is not free", !titles.contains("申论精讲：大作文"));

        // The row is looked up by its title, since the test does not assert the order of the
        // lectures.
        View first = list.getChildAt(titles.indexOf("行测数量关系：工程问题"));
        assertEquals("直播中", ((TextView) first.findViewById(R.id.liveStatus)).getText().toString());
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivingActivityNew.class.getName(), next.getComponent().getClassName());
        // The room and course ids travel as String extras.
        assertEquals("7001", next.getStringExtra("roomId"));
        assertEquals("3001", next.getStringExtra("course_id"));
    }

    @Test
    public void aFreeCourseOpensSignsUpAndIsUnderMyCourses() throws Exception {
        // Login and Wi-Fi state are set before the activity is built, so they are already in place
        // when setup() runs its lifecycle.
        CourseDetailActivityTest.loggedIn("13900000003");
        CourseDetailActivityTest.onWifi();
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, new Intent()).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The course list sits in the second fragment of the support FragmentManager, which the
        // tab selection above brings up.
        ListView courses = (ListView) activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listView);
        Wait.until(() -> courses.getChildCount() == 2);
        assertEquals("公务员行测免费公开课", ((TextView) courses.getChildAt(0).findViewById(R.id.liveTitle)).getText().toString());
        courses.getChildAt(0).performClick();

        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        CourseDetailActivity detail = controller.get();
        // Waiting for the bottom bar to become visible gives the detail time to load before its
        // title is read.
        Wait.until(() -> detail.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
        assertEquals("公务员行测免费公开课", ((TextView) detail.findViewById(R.id.courseTitle)).getText().toString());
        detail.findViewById(R.id.immdiateSign).performClick();
        // After signing up, updateBottom becomes visible, and the toast must report success.
        Wait.until(() -> detail.findViewById(R.id.updateBottom).getVisibility() == View.VISIBLE);
        assertEquals("报名成功", CourseDetailActivityTest.toast());
        controller.destroy();

        MyCourseActivity mine = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.lv);
        // The row is read through the adapter's getView instead of a child view, which works even
        // if the ListView has not laid out its rows.
        Wait.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("公务员行测免费公开课", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_course_title)).getText().toString());
    }
}
