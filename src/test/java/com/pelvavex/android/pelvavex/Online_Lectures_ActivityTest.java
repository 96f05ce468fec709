/*
 * Checks the online lectures screen against StubServer. After the third tab button is clicked, the
 * pager shows today's lecture, the preview and the past lectures, with dates relative to the day
 * of the run. The help button then starts the help screen.
 */
package com.pelvavex.android.pelvavex;

import static com.pelvavex.android.pelvavex.Screens.started;
import static com.pelvavex.android.pelvavex.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class Online_Lectures_ActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void todayPreviewAndPastLecturesByDate() throws Exception {
        Online_Lectures_Activity lectures = Robolectric.buildActivity(Online_Lectures_Activity.class).setup().get();
        ViewPager pager = (ViewPager) lectures.findViewById(R.id.pager);
        // btn3 is clicked at once, and the wait covers the loading of all three pages.
        lectures.findViewById(R.id.btn3).performClick();
        Wait.until(() -> pager.getChildCount() == 3 && texts(pager.getChildAt(2)).contains("常识判断串讲"));
        // Expected dates follow the run day: today at 19:30, two days ahead at 20:00, and three
        // days back for the past list.
        LocalDate today = LocalDate.now();
        assertEquals("行测数量关系速解\n 主 讲 :  王老师\n类型  :  行测\n时间  :  " + today + " 19:30\n", texts(pager.getChildAt(0)));
        assertEquals("申论大作文写作\n" + today.plusDays(2) + " 20:00\n", texts(pager.getChildAt(1)));
        assertEquals(today.minusDays(3) + "\n面试礼仪\n赵老师\n 时长 : 60分钟\n常识判断串讲\n王老师\n 时长 : 45分钟\n",
                texts(pager.getChildAt(2)));

        lectures.findViewById(R.id.head_right).performClick();
        started(lectures, Online_Lectures_Yy_help_Activity.class);
    }
}
