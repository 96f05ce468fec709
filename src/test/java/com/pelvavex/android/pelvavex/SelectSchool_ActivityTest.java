/*
 * Walks the school-finding pages under Robolectric against StubServer. The headquarters row opens
 * its school page. A province's city list, built from an intent carrying name and code, leads to a
 * city's schools and to one school's details. The map button then passes that school's coordinates
 * to the map screen. Every list loads after setup, so its rows are waited for by text.
 */
package com.pelvavex.android.pelvavex;

import static com.pelvavex.android.pelvavex.Exam_List_Daily_Practice_ActivityTest.text;
import static com.pelvavex.android.pelvavex.Screens.open;
import static com.pelvavex.android.pelvavex.Screens.started;
import static com.pelvavex.android.pelvavex.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectSchool_ActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Returns the first child whose visible texts start with the text, or null if none does;
     * matching a prefix lets a city row be found by its name alone, without the campus count it
     * also shows.
     */
    static View row(LinearLayout list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).startsWith(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void headquartersAndACitysSchoolShowTheirDetailsAndMap() throws Exception {
        SelectSchool_Activity provinces = Robolectric.buildActivity(SelectSchool_Activity.class).setup().get();
        LinearLayout list = (LinearLayout) provinces.findViewById(R.id.s_s_p_list);
        Wait.until(() -> row(list, "总部") != null);
        row(list, "总部").performClick();
        SelectSchool_School_Activity hq = open(started(provinces, SelectSchool_School_Activity.class), SelectSchool_School_Activity.class);
        assertEquals("地址 :  北京市海淀区学院路 1 号", text(hq, R.id.s_s_s_address));

        // A hand-built intent carries the extras the city list reads, the display name and the
        // code.
        Intent shandong = new Intent().putExtra("city_name", "山东").putExtra("code", "shandong");
        SelectSchool_CityList_Activity cities = Robolectric.buildActivity(SelectSchool_CityList_Activity.class, shandong).setup().get();
        LinearLayout cityList = (LinearLayout) cities.findViewById(R.id.s_s_c_list);
        // The wait uses the row's full text with the campus count, and the click then matches the
        // name prefix.
        Wait.until(() -> row(cityList, "青岛 ( 共1个校区 )") != null);
        row(cityList, "青岛").performClick();
        SelectSchool_SchoolList_Activity schools = open(started(cities, SelectSchool_SchoolList_Activity.class),
                SelectSchool_SchoolList_Activity.class);
        // The school list is titled with the city name.
        assertEquals("青岛", text(schools, R.id.head_title));
        LinearLayout schoolList = (LinearLayout) schools.findViewById(R.id.s_s_c_list);
        Wait.until(() -> row(schoolList, "青岛分校") != null);
        row(schoolList, "青岛分校").performClick();
        SelectSchool_School_Activity school = open(started(schools, SelectSchool_School_Activity.class), SelectSchool_School_Activity.class);
        assertEquals("地址 :  青岛市市南区香港中路 9 号", text(school, R.id.s_s_s_address));
        assertEquals("0532-80000003", text(school, R.id.s_s_s_phone1_val));
        assertEquals("网址 :  qd.site.example", text(school, R.id.s_s_s_www));
        assertEquals("微博 :  pelvavex_qd", text(school, R.id.s_s_s_weibo));

        school.findViewById(R.id.s_s_s_map).performClick();
        Intent map = started(school, SelectSchool_School_Map_Activity.class);
        // The map intent carries x and y as one comma-separated string.
        assertEquals("120.383,36.067", map.getStringExtra("map_xy"));
        assertEquals("青岛分校", text(open(map, SelectSchool_School_Map_Activity.class), R.id.head_title));
    }
}
