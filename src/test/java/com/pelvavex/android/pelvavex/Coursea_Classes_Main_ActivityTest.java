package com.pelvavex.android.pelvavex;

import static com.pelvavex.android.pelvavex.BookStore_Main_ActivityTest.click;
import static com.pelvavex.android.pelvavex.BookStore_Main_ActivityTest.tab;
import static com.pelvavex.android.pelvavex.BookStore_Main_ActivityTest.text;
import static com.pelvavex.android.pelvavex.BookStore_Main_ActivityTest.texts;
import static com.pelvavex.android.pelvavex.Index_ActivityTest.next;
import static com.pelvavex.android.pelvavex.Index_ActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.stub.Bookstore;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class Coursea_Classes_Main_ActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Clicks the view inside the screen that shows exactly this text. */
    static void clickText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    @Test
    public void classesByZoneAndTypeAndByKeyword() throws Exception {
        Coursea_Classes_Main_Activity main = Robolectric.buildActivity(Coursea_Classes_Main_Activity.class).setup().get();
        Coursea_Classes_FenLei_Activity fenlei = tab(main, "c2", Coursea_Classes_FenLei_Activity.class);
        waitFor(() -> ((android.view.ViewGroup) fenlei.findViewById(R.id.ll_coursea_fenlei_root_diqu)).getChildCount() == 1);
        ListView list = fenlei.findViewById(R.id.lv_coursea_fenlei_show_result);
        fenlei.findViewById(R.id.iv_coursea_fenlei_queding).performClick();
        waitFor(() -> texts(list, R.id.c_c_b_item_title).equals("北京公务员笔试精品班|北京公务员面试冲刺班|"));
        assertEquals(View.INVISIBLE, fenlei.findViewById(R.id.ll_coursea_fenlei_main).getVisibility());
        click(list, 1);
        Intent info = shadowOf(fenlei).getNextStartedActivity();
        assertEquals("http://m.courses.example/api.php?route=app/app/info&category_id=601", info.getStringExtra("href"));

        // back to the filters: 山东, 事业单位
        fenlei.findViewById(R.id.head_menu).performClick();
        clickText(fenlei, "山东");
        clickText(fenlei, "事业单位");
        fenlei.findViewById(R.id.iv_coursea_fenlei_queding).performClick();
        waitFor(() -> texts(list, R.id.c_c_b_item_title).equals("山东事业单位网校班|"));

        // by keyword; an empty one starts no search
        fenlei.findViewById(R.id.head_right).performClick();
        Coursea_Classes_Search_Activity search = next(fenlei, Coursea_Classes_Search_Activity.class);
        int requests = StubServer.start().log.size();
        search.findViewById(R.id.iv_search_coursea_search).performClick();
        assertEquals("请输入您要搜索的课程", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, StubServer.start().log.size());
        ((EditText) search.findViewById(R.id.et_key_word_coursea_search)).setText("面试");
        search.findViewById(R.id.iv_search_coursea_search).performClick();
        ListView found = search.findViewById(R.id.lv_show_list_coursea_search);
        waitFor(() -> texts(found, R.id.c_c_b_item_title).equals("北京公务员面试冲刺班|"));
        assertEquals(View.INVISIBLE, search.findViewById(R.id.ll_nothing_coursea_search).getVisibility());
        click(found, 1);
        assertTrue(shadowOf(search).getNextStartedActivity().getStringExtra("href").endsWith("category_id=602"));
    }

    /** The course shop opened: its session id asked for. */
    static Coursea_Classes_Main_Activity shop() throws Exception {
        MyPelvavex_Date_Application app = MyPelvavex_Date_Application.getInstance();
        Coursea_Classes_Main_Activity main = Robolectric.buildActivity(Coursea_Classes_Main_Activity.class).setup().get();
        waitFor(() -> app.getCoursea_classes_sessionid() != null);
        return main;
    }

    /** Picks the row of the latest dialog's list (班次, 分校). */
    static void pick(int position) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_coursea_select_banci_content);
        items.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSessionWithItsOptionsAndASuitGoIntoTheCart() throws Exception {
        Coursea_Classes_Main_Activity main = shop();
        String sid = MyPelvavex_Date_Application.getInstance().getCoursea_classes_sessionid();
        Intent intent = new Intent(main, Coursea_Classes_Infomation_Activity.class)
                .putExtra("href", "http://m.courses.example/api.php?route=app/app/info&category_id=601");
        Coursea_Classes_Infomation_Activity info = Robolectric.buildActivity(Coursea_Classes_Infomation_Activity.class, intent).setup().get();
        waitFor(() -> text(info, R.id.tv_coursea_info_title).equals("北京公务员笔试精品班"));
        assertEquals("2480.00", text(info, R.id.tv_realprice));
        assertEquals("北京海淀分校", text(info, R.id.tv_coursea_info_fenxiao_name));
        assertEquals("周末班", text(info, R.id.tv_coursea_info_banci));

        // another branch: its sessions
        info.findViewById(R.id.ll_coursea_info_select_fenxiao).performClick();
        pick(1);
        waitFor(() -> text(info, R.id.tv_coursea_info_banci).equals("晚班"));
        assertEquals("北京朝阳分校", text(info, R.id.tv_coursea_info_fenxiao_name));
        assertEquals("2015-03-05开课", text(info, R.id.tv_coursea_info_kaikeshijian_info));
        info.findViewById(R.id.ll_zhusu_content).performClick();
        info.findViewById(R.id.iv_coursea_info_jiaru_cart).performClick();
        waitFor(() -> "商品已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> line = Bookstore.classCarts.get(sid).get(0);
        assertEquals("7003_601,0_1_0", line.get("key"));

        // the suits holding the class: one chosen, the session of each class, bought whole
        info.findViewById(R.id.ll_coursea_info_youhui).performClick();
        Coursea_Classes_TaoZhuang_Activity suits = next(info, Coursea_Classes_TaoZhuang_Activity.class);
        ListView list = suits.findViewById(R.id.lv_coursea_taozhuang_show);
        waitFor(() -> texts(list, R.id.tv_coursea_taozhuang_item_name).equals("北京公务员笔试面试全程套装|"));
        click(list, 0);
        Coursea_Classes_TaoZhuang_Detail_Activity detail = next(suits, Coursea_Classes_TaoZhuang_Detail_Activity.class);
        assertEquals("3980.00", text(detail, R.id.tv_c_t_detail_taozhuang_price));
        assertEquals("4460.0", text(detail, R.id.tv_c_t_detail_zhenshi_price));
        detail.findViewById(R.id.tv_c_t_detail_goumaitaozhuang).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_tocart) != null);
        Map<String, Object> suit = Bookstore.classCarts.get(sid).get(1);
        assertEquals("901", suit.get("valuebox_id"));
        assertEquals(2, ((java.util.List<?>) suit.get("products")).size());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_tocart).performClick();
        assertEquals(Coursea_Classes_Main_Activity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, com.pelvavex.android.pelvavex.utils.Consts.to_which_activity);
    }
}
