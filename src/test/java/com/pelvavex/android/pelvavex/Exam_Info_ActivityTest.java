/*
 * Checks two tabbed article lists and the article screen under Robolectric against a stub server
 * started once for the class: the exam info column list, the teacher coaching lists by course, and
 * an advert article opened by its id alone. In both lists the first page of the ViewPager is a
 * ListView, and a row click starts Infos_Info_Activity with an infos_type extra that differs by
 * source.
 */
package com.pelvavex.android.pelvavex;

import static com.pelvavex.android.pelvavex.Exam_List_Daily_Practice_ActivityTest.papers;
import static com.pelvavex.android.pelvavex.Exam_List_Daily_Practice_ActivityTest.text;
import static com.pelvavex.android.pelvavex.Screens.open;
import static com.pelvavex.android.pelvavex.Screens.started;
import static com.pelvavex.android.pelvavex.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Exam_Info_ActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void subscribedColumnListsNewestInformationAndOpensIt() throws Exception {
        Exam_Info_Activity info = Robolectric.buildActivity(Exam_Info_Activity.class).setup().get();
        // Only one column is subscribed, so the tag strip shows a single label.
        assertEquals("头条\n", texts(info.findViewById(R.id.info_tag_hs_linearlayout)));
        ListView lv = (ListView) ((ViewPager) info.findViewById(R.id.viewpager)).getChildAt(0);
        Wait.until(() -> papers(lv).getCount() == 3);
        assertTrue(texts(papers(lv).getView(0, null, lv)).startsWith("国考报名人数统计\n"));
        // Clicking position 2 opens the article whose title heads row 0 above.
        lv.performItemClick(null, 2, 0);
        Intent intent = started(info, Infos_Info_Activity.class);
        assertEquals("zixun_content", intent.getStringExtra("infos_type"));
        Infos_Info_Activity article = open(intent, Infos_Info_Activity.class);
        assertEquals("国考报名人数统计", text(article, R.id.infos_info_title));
        assertEquals("报名首日通过审核人数过万。", text(article, R.id.infos_info_content));

        // nothing older than what came
        lv.findViewWithTag("tvMore0").performClick();
        Wait.until(() -> "已经没有更多了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void teacherCoachingByCourseAndAdvertContent() throws Exception {
        Teacher_Coach_Activity coach = Robolectric.buildActivity(Teacher_Coach_Activity.class).setup().get();
        // The coaching screen shows four course columns in this order.
        assertEquals("行政能力测验\n申论\n面试\n公共基础\n", texts(coach.findViewById(R.id.info_tag_hs_linearlayout)));
        ViewPager pager = (ViewPager) coach.findViewById(R.id.viewpager);
        ListView lv = (ListView) pager.getChildAt(0);
        Wait.until(() -> papers(lv).getCount() == 2);
        lv.performItemClick(null, 2, 0);
        Intent intent = started(coach, Infos_Info_Activity.class);
        assertEquals("fudao_content", intent.getStringExtra("infos_type"));
        // The title comes from the intent's "infos_title" extra, so no fetch is waited for here.
        assertEquals("行测：图形推理的规律", open(intent, Infos_Info_Activity.class).getIntent().getStringExtra("infos_title"));

        // an advert's article comes by its id
        Intent ad = new Intent().putExtra("infos_id", "1502").putExtra("infos_type", "pelvavex_ad_content");
        Infos_Info_Activity article = Robolectric.buildActivity(Infos_Info_Activity.class, ad).setup().get();
        Wait.until(() -> "行测专项班".equals(text(article, R.id.infos_info_title)));
        assertEquals("行测专项突破班开课。", text(article, R.id.infos_info_content));
    }
}
