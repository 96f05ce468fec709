/*
 * Drives the first-run path in Robolectric: the guide pager, a tap on its last page that moves on
 * to course selection, and choosing a course that moves on to the city screen. The single test
 * hands the Intent each activity starts to the next activity it builds. Along the way it checks
 * what SpUtil has stored.
 */
package com.pelvavex.android.pelvavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void theGuidePagesEndOnCourseSelection() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        View skip = guide.findViewById(R.id.skip);
        // The pager holds four pages. The skip control shows on the first page and is hidden once
        // page index 1 is current.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, skip.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, skip.getVisibility());
        pager.setCurrentItem(3);
        // Idling the main looper runs the work posted by the move to index 3 before the dot
        // indicator group is checked as gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, guide.findViewById(R.id.point_group).getVisibility());

        // the last page is the one that answers a tap
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Every child with a click listener is clicked instead of a fixed index, because the
            // order of a ViewPager's child views does not follow the order of its pages.
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(SelectCourseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Leaving the guide must also store isEntered as true in shared preferences.
        assertEquals(true, SpUtil.get(guide, "isEntered", false));

        // on the first run, a course without sub-courses is chosen and the city comes next
        SelectCourseActivity select = Robolectric.buildActivity(SelectCourseActivity.class, next).setup().get();
        // Two seconds of looper time are advanced so any work SelectCourseActivity posts with a
        // delay has run before its child views are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup courses = (ViewGroup) select.findViewById(R.id.activity_select_course);
        for (int i = 0; i < courses.getChildCount(); i++) {
            View v = courses.getChildAt(i);
            // The course is matched by its label among the root layout's direct TextView children
            // only. A label nested deeper would not be found, no click would happen, and the
            // following assertions would fail.
            if (v instanceof TextView && "事业单位".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        assertEquals("1001", SpUtil.get(select, "select_course", ""));
        assertEquals(CityActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertTrue(select.isFinishing());
    }
}
