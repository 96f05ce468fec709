/*
 * Exercises the exam calendar, its screens for following exams by province and type, and the exam
 * point pages under Robolectric against a stub server started once for the class. Following and
 * unfollowing goes from the calendar to the sort screen to the subscription editor and back;
 * because results are not passed back by themselves, each return is delivered with receiveResult
 * using the child's result code and intent. The calendar then lists the exams of the followed type
 * in one list and all exams in the other.
 */
package com.pelvavex.android.pelvavex;

import static com.pelvavex.android.pelvavex.Exam_List_Daily_Practice_ActivityTest.papers;
import static com.pelvavex.android.pelvavex.Exam_List_Daily_Practice_ActivityTest.text;
import static com.pelvavex.android.pelvavex.Screens.open;
import static com.pelvavex.android.pelvavex.Screens.started;
import static com.pelvavex.android.pelvavex.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Exam_Calendar_ActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void examsFollowedByProvinceAndTypeAreListedAndUnfollowed() throws Exception {
        Exam_Calendar_Activity cal = Robolectric.buildActivity(Exam_Calendar_Activity.class).setup().get();
        View none = cal.findViewById(R.id.e_c_i_body);
        // The empty-state body must be VISIBLE and the stored type data must contain "v":"3"
        // before the test goes on.
        Wait.until(() -> none.getVisibility() == View.VISIBLE
                && File_Tool.readFileSdcardFile("Exam_Calendar/Exam_Calendar_Type_Data").contains("\"v\":\"3\""));
        cal.findViewById(R.id.e_c_i_b_add).performClick();
        Intent sortIntent = started(cal, Exam_Calendar_Sort_Activity.class);
        Exam_Calendar_Sort_Activity sort = open(sortIntent, Exam_Calendar_Sort_Activity.class);
        ListView provinces = (ListView) sort.findViewById(R.id.e_c_sort_left_lv);
        ListView types = (ListView) sort.findViewById(R.id.e_c_sort_right_lv);
        // The province list has two rows; choosing row 1 fills the type list, whose row 1 reads
        // 教师招聘.
        Wait.until(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 2);
        provinces.performItemClick(null, 1, 1);
        assertEquals("教师招聘\n", texts(types.getAdapter().getView(1, null, types)));
        types.performItemClick(null, 0, 0);
        // Following type 0 puts the count 1 into the header's edit label.
        assertEquals("编辑 ( 1 )", text(sort, R.id.head_right_TV));

        // the followed types can be dropped again
        sort.findViewById(R.id.head_right_TV).performClick();
        Intent editIntent = started(sort, Exam_Calendar_Sort_Subscription_Activity.class);
        Exam_Calendar_Sort_Subscription_Activity edit = open(editIntent, Exam_Calendar_Sort_Subscription_Activity.class);
        ViewGroup followed = (ViewGroup) edit.findViewById(R.id.fg_setting_subscription);
        assertEquals("山东公务员\n", texts(followed));
        followed.getChildAt(0).performClick();
        // Clicking the only followed entry removes it, leaving the editor empty.
        assertEquals(0, followed.getChildCount());
        edit.findViewById(R.id.head_menu).performClick();
        shadowOf(sort).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // With nothing followed the header label is empty.
        assertEquals("", text(sort, R.id.head_right_TV));
        // Following row 1 of the same province, the 教师招聘 type, decides what the calendar lists
        // below.
        types.performItemClick(null, 1, 1);
        sort.findViewById(R.id.head_menu).performClick();
        shadowOf(cal).receiveResult(sortIntent, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());

        // my exams: those of the followed type, each with its page
        ListView mine = (ListView) cal.findViewById(R.id.lv_exam_calendar_left);
        Wait.until(() -> papers(mine).getCount() == 1);
        // The one listed exam is the one of the followed type.
        assertTrue(texts(papers(mine).getView(0, null, mine)).startsWith("山东省教师招聘考试\n报名时间：\n2013-06-01"));
        mine.performItemClick(null, 1, 0);
        Intent page = started(cal, Exam_Point_WebView_Activity.class);
        assertEquals("考试详情", page.getStringExtra("title"));
        // The detail page opens in the shared web screen with the exam's id 9004 in its URL.
        assertTrue(page.getStringExtra("url").startsWith("http://exam-calendar.example/api/phone/return_url.php?id=9004&request_type=show_course"));

        // looking around: all exams, an exam without its date yet shows 待定
        cal.findViewById(R.id.rl_right).performClick();
        ListView all = (ListView) cal.findViewById(R.id.lv_exam_calendar_right);
        Wait.until(() -> papers(all).getCount() == 4);
        // Row 1 of the four exams has no exam time yet, so 待定 stands in its place.
        assertTrue(texts(papers(all).getView(1, null, all)).contains("考试时间：\n待定"));
    }

    @Test
    public void examPointsOpenTheirPage() {
        Exam_Point_Activity points = Robolectric.buildActivity(Exam_Point_Activity.class).setup().get();
        points.findViewById(R.id.exam_point_sl).performClick();
        Intent intent = started(points, Exam_Point_WebView_Activity.class);
        assertEquals("申论", intent.getStringExtra("title"));
        String url = intent.getStringExtra("url");
        // The version parameter is exactly 32 lowercase hex digits.
        assertTrue(url.matches("http://app\\.exam-portal\\.example/kaodian/sl\\.php\\?version=[0-9a-f]{32}"));
        Exam_Point_WebView_Activity page = open(intent, Exam_Point_WebView_Activity.class);
        assertEquals("申论", text(page, R.id.head_title));
        // The web screen loads the same URL it was given, under the title from the intent.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_oauth)).getLastLoadedUrl());
    }
}
