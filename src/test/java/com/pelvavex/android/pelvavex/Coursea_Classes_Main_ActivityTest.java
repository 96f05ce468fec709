/*
 * Drives the course shop under Robolectric against the same stub. The tests browse classes by
 * filter and by keyword, choose a branch and a session and add the class or a suit to the cart,
 * change the cart and check it out with a coupon, and read the user's orders. Carts live in the
 * stub's classCarts, keyed by the app's course-shop session id, and orders live in its shared
 * orders list, so the tests seed and read those directly. Requests are checked by their URL plus
 * the parameter names the stub logged.
 */
package com.pelvavex.android.pelvavex;

import static com.pelvavex.android.pelvavex.BookStore_Main_ActivityTest.click;
import static com.pelvavex.android.pelvavex.BookStore_Main_ActivityTest.tab;
import static com.pelvavex.android.pelvavex.BookStore_Main_ActivityTest.text;
import static com.pelvavex.android.pelvavex.BookStore_Main_ActivityTest.texts;
import static com.pelvavex.android.pelvavex.Index_ActivityTest.next;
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
        // findViewsWithText matches any view whose text contains the string, ignoring case, so the
        // loop keeps only an exact match; the first one wins, and every match is cast to TextView.
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                return;
            }
        }
        // Without an exact match the calling test fails.
        throw new AssertionError("no view shows " + text);
    }

    @Test
    public void classesByZoneAndTypeAndByKeyword() throws Exception {
        Coursea_Classes_Main_Activity main = Robolectric.buildActivity(Coursea_Classes_Main_Activity.class).setup().get();
        Coursea_Classes_FenLei_Activity fenlei = tab(main, "c2", Coursea_Classes_FenLei_Activity.class);
        // One zone row means the filters have loaded.
        Wait.until(() -> ((android.view.ViewGroup) fenlei.findViewById(R.id.ll_coursea_fenlei_root_diqu)).getChildCount() == 1);
        ListView list = fenlei.findViewById(R.id.lv_coursea_fenlei_show_result);
        // Confirming the untouched filters lists two classes and hides the filter panel.
        fenlei.findViewById(R.id.iv_coursea_fenlei_queding).performClick();
        Wait.until(() -> texts(list, R.id.c_c_b_item_title).equals("北京公务员笔试精品班|北京公务员面试冲刺班|"));
        assertEquals(View.INVISIBLE, fenlei.findViewById(R.id.ll_coursea_fenlei_main).getVisibility());
        click(list, 1);
        Intent info = shadowOf(fenlei).getNextStartedActivity();
        // The row's link to its info page is carried in the href extra.
        assertEquals("http://m.courses.example/api.php?route=app/app/info&category_id=601", info.getStringExtra("href"));

        // back to the filters: 山东, 事业单位
        fenlei.findViewById(R.id.head_menu).performClick();
        // The back button brought the filters back; picking 山东 and then 事业单位 leaves one class.
        clickText(fenlei, "山东");
        clickText(fenlei, "事业单位");
        fenlei.findViewById(R.id.iv_coursea_fenlei_queding).performClick();
        Wait.until(() -> texts(list, R.id.c_c_b_item_title).equals("山东事业单位网校班|"));

        // a zone with no classes
        fenlei.findViewById(R.id.head_menu).performClick();
        clickText(fenlei, "江苏");
        fenlei.findViewById(R.id.iv_coursea_fenlei_queding).performClick();
        // A zone without classes only toasts: the filter panel stays up and no loading dialog is
        // left showing.
        Wait.until(() -> "未查询到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, fenlei.findViewById(R.id.ll_coursea_fenlei_main).getVisibility());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // by keyword; an empty one starts no search
        fenlei.findViewById(R.id.head_right).performClick();
        // The search screen is reached through the header's right button.
        Coursea_Classes_Search_Activity search = next(fenlei, Coursea_Classes_Search_Activity.class);
        // The log size before and after the empty search shows that no request was sent.
        int requests = StubServer.start().log.size();
        search.findViewById(R.id.iv_search_coursea_search).performClick();
        assertEquals("请输入您要搜索的课程", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, StubServer.start().log.size());
        ((EditText) search.findViewById(R.id.et_key_word_coursea_search)).setText("面试");
        search.findViewById(R.id.iv_search_coursea_search).performClick();
        ListView found = search.findViewById(R.id.lv_show_list_coursea_search);
        Wait.until(() -> texts(found, R.id.c_c_b_item_title).equals("北京公务员面试冲刺班|"));
        // With a result found, the empty-result view stays hidden.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.ll_nothing_coursea_search).getVisibility());
        click(found, 1);
        assertTrue(shadowOf(search).getNextStartedActivity().getStringExtra("href").endsWith("category_id=602"));
    }

    /** The course shop opened once the app has its session id. */
    static Coursea_Classes_Main_Activity shop() throws Exception {
        MyPelvavex_Date_Application app = MyPelvavex_Date_Application.getInstance();
        // Carts are keyed by this session id, so nothing may run before it exists.
        Wait.until(() -> app.getCoursea_classes_sessionid() != null);
        Coursea_Classes_Main_Activity main = Robolectric.buildActivity(Coursea_Classes_Main_Activity.class).setup().get();
        return main;
    }

    /** Picks the row of the latest dialog's list (班次, 分校). */
    static void pick(int position) {
        // Both the session choice and the branch choice open a dialog with this same list id.
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_coursea_select_banci_content);
        items.performItemClick(null, position, position);
        // Runs the pick's follow-up on the main thread before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSessionWithItsOptionsAndASuitGoIntoTheCart() throws Exception {
        Coursea_Classes_Main_Activity main = shop();
        String sid = MyPelvavex_Date_Application.getInstance().getCoursea_classes_sessionid();
        Intent intent = new Intent(main, Coursea_Classes_Infomation_Activity.class)
                .putExtra("href", "http://m.courses.example/api.php?route=app/app/info&category_id=601");
        Coursea_Classes_Infomation_Activity info = Robolectric.buildActivity(Coursea_Classes_Infomation_Activity.class, intent).setup().get();
        // The info page loads after setup, so the test waits for its title.
        Wait.until(() -> text(info, R.id.tv_coursea_info_title).equals("北京公务员笔试精品班"));
        assertEquals("2480.00", text(info, R.id.tv_realprice));
        assertEquals("北京海淀分校", text(info, R.id.tv_coursea_info_fenxiao_name));
        assertEquals("周末班", text(info, R.id.tv_coursea_info_banci));
        info.findViewById(R.id.ll_coursea_info_select_class).performClick();
        // Row 1 of the session dialog switches to another session, which has its own start date.
        pick(1);
        assertEquals("脱产班", text(info, R.id.tv_coursea_info_banci));
        assertEquals("2015-03-10开课", text(info, R.id.tv_coursea_info_kaikeshijian_info));

        // another branch: its sessions
        info.findViewById(R.id.ll_coursea_info_select_fenxiao).performClick();
        // A new branch reloads its sessions, so the test waits for the session name before reading
        // the branch and the start date.
        pick(1);
        Wait.until(() -> text(info, R.id.tv_coursea_info_banci).equals("晚班"));
        assertEquals("北京朝阳分校", text(info, R.id.tv_coursea_info_fenxiao_name));
        assertEquals("2015-03-05开课", text(info, R.id.tv_coursea_info_kaikeshijian_info));
        info.findViewById(R.id.ll_zhusu_content).performClick();
        info.findViewById(R.id.iv_coursea_info_jiaru_cart).performClick();
        Wait.until(() -> "商品已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // Adding sent the product, its option and the session id.
        assertTrue(StubServer.start().requests("https://m.courses.example/api.php [route, product_id, option, sid]") > 0);
        Map<String, Object> line = Bookstore.classCarts.get(sid).get(0);
        // The stub stores the added class as the session's first cart line, under this key.
        assertEquals("7003_601,0_1_0", line.get("key"));

        // the suits holding the class: one chosen, the session of each class, bought whole
        info.findViewById(R.id.ll_coursea_info_youhui).performClick();
        Coursea_Classes_TaoZhuang_Activity suits = next(info, Coursea_Classes_TaoZhuang_Activity.class);
        ListView list = suits.findViewById(R.id.lv_coursea_taozhuang_show);
        // Exactly one suit holds this class.
        Wait.until(() -> texts(list, R.id.tv_coursea_taozhuang_item_name).equals("北京公务员笔试面试全程套装|"));
        click(list, 0);
        Coursea_Classes_TaoZhuang_Detail_Activity detail = next(suits, Coursea_Classes_TaoZhuang_Detail_Activity.class);
        // The same suit price that the cart test's totals imply.
        assertEquals("3980.00", text(detail, R.id.tv_c_t_detail_taozhuang_price));
        assertEquals("4460.0", text(detail, R.id.tv_c_t_detail_zhenshi_price));
        detail.findViewById(R.id.tv_c_t_detail_goumaitaozhuang).performClick();
        // Buying adds the suit and then shows a dialog with a go-to-cart button, and the wait
        // needs that button to exist.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_tocart) != null);
        Map<String, Object> suit = Bookstore.classCarts.get(sid).get(1);
        assertEquals("901", suit.get("valuebox_id"));
        // The suit goes in as the second line, carrying both of its classes.
        assertEquals(2, ((java.util.List<?>) suit.get("products")).size());
        assertTrue(StubServer.start().requests("https://m.kc.pelvavex.com/api.php") > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_tocart).performClick();
        // Going to the cart opens the main shop screen and records the target in
        // Consts.to_which_activity.
        assertEquals(Coursea_Classes_Main_Activity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, com.pelvavex.android.pelvavex.utils.Consts.to_which_activity);
    }

    static Map<String, Object> line(Object... kv) {
        // A mutable, insertion-ordered copy, so the stub can change the line.
        return new java.util.LinkedHashMap<>(StubServer.map(kv));
    }

    @Test
    public void theCartChangesAndChecksOutWithACoupon() throws Exception {
        Coursea_Classes_Main_Activity main = shop();
        MyPelvavex_Date_Application app = MyPelvavex_Date_Application.getInstance();
        // Seeds one class line and one suit directly, without the add screens.
        Bookstore.classCarts.put(app.getCoursea_classes_sessionid(), new ArrayList<>(java.util.List.of(
                line("key", "7003_601,0_1_0", "product_id", "7003", "category_id", "601", "option", "0_1_0", "quantity", 1),
                line("valuebox_id", "901", "name", "北京公务员笔试面试全程套装", "quantity", 1, "products", java.util.List.of()))));
        Coursea_Classes_GouWuChe_Activity gwc = tab(main, "c3", Coursea_Classes_GouWuChe_Activity.class);
        android.widget.LinearLayout content = gwc.findViewById(R.id.c_c_gwc_show_content);
        Wait.until(() -> content.getChildCount() == 2);
        assertEquals("2", text(gwc, R.id.c_c_gwc_show_count_all));
        // The totals imply 3280 per unit of the class line: 3280 plus 3980 for the suit gives
        // 7260.00.
        assertEquals("7260.00", text(gwc, R.id.c_c_gwc_show_money_all));
        assertEquals("(包含住宿费)", ((TextView) content.getChildAt(0).findViewById(R.id.tv_gwc_item_other_money)).getText().toString());
        content.getChildAt(0).findViewById(R.id.iv_gwc_item_add).performClick();
        Wait.until(() -> "10540.0".equals(text(gwc, R.id.c_c_gwc_show_money_all)));
        content.getChildAt(1).findViewById(R.id.ll_gwc_delete).performClick();
        Wait.until(() -> content.getChildCount() == 1);
        assertEquals("2", text(gwc, R.id.c_c_gwc_show_count_all));
        // Deleting the suit leaves 2×3280 = 6560 over 2 units, and the main badge follows.
        assertEquals("6560.0", text(gwc, R.id.c_c_gwc_show_money_all));
        assertEquals("2", ((TextView) main.findViewById(R.id.c_c_cart_count)).getText().toString());
        // the cart is read, changed and cleared over https, since each request carries the session
        for (String keys : new String[] {"[route, sid]", "[route, d, qyt, sid]", "[route, d, sid]"}) {
            // The key list doubles as the failure message, so a missing request names itself.
            assertTrue(keys, StubServer.start().requests("https://m.kc.example/api.php " + keys) > 0);
        }

        gwc.findViewById(R.id.c_c_gwc_show_jisuan).performClick();
        Coursea_Classes_DingDan_Activity order = next(gwc, Coursea_Classes_DingDan_Activity.class);
        // The order screen starts from the cart total of 6560.00.
        Wait.until(() -> text(order, R.id.tv_cc_dingdan_money).equals("合计 : ￥6560.00"));
        // a coupon: a wrong code is refused, a right one taken
        order.findViewById(R.id.tv_cc_dingdan_item_youhui).performClick();
        android.app.Dialog pop = ShadowDialog.getLatestDialog();
        android.widget.LinearLayout codes = pop.findViewById(R.id.ll_coursea_youhui_item_content);
        // There are two code rows, and only the first is used.
        assertEquals(2, codes.getChildCount());
        ((EditText) codes.getChildAt(0).findViewById(R.id.et_cc_youhui_item_code)).setText("YH999");
        codes.getChildAt(0).findViewById(R.id.tv_cc_youhui_item_check).performClick();
        TextView checked = codes.getChildAt(0).findViewById(R.id.tv_cc_youhui_item_show_info);
        // A wrong code is reported in its row and is not applied.
        Wait.until(() -> checked.getText().toString().equals("优惠券密码无效"));
        ((EditText) codes.getChildAt(0).findViewById(R.id.et_cc_youhui_item_code)).setText("YH100");
        codes.getChildAt(0).findViewById(R.id.tv_cc_youhui_item_check).performClick();
        Wait.until(() -> checked.getText().toString().equals("您可以优惠100元"));
        // Checking a code sends it with pid and the session id.
        assertTrue(StubServer.start().requests("https://m.courses.example/api.php [route, code, pid, sid]") > 0);
        pop.findViewById(R.id.tv_coursea_youhui_sure_use).performClick();

        order.findViewById(R.id.tv_cc_dingdan_submit).performClick();
        // Submitting needs a user, so the first try only toasts.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        app.setUser_email("student@example.com");
        Bookstore.signIn("student@example.com", app.getCoursea_classes_sessionid());
        ((EditText) order.findViewById(R.id.et_cc_dingdan_name)).setText("李四");
        ((EditText) order.findViewById(R.id.et_cc_dingdan_tel)).setText("1380000");
        // A seven-digit phone fails the check; eleven digits together with an id number go
        // through.
        order.findViewById(R.id.tv_cc_dingdan_submit).performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.et_cc_dingdan_tel)).setText("13800001111");
        ((EditText) order.findViewById(R.id.et_cc_dingdan_ic)).setText("110101199001011234");
        order.findViewById(R.id.tv_cc_dingdan_submit).performClick();
        Wait.until(order::isFinishing);
        // Submitting finishes the order screen and opens the order's info screen.
        MyOrders_Info_Activity info = next(order, MyOrders_Info_Activity.class);
        Map<String, Object> placed = Bookstore.orders.get(Bookstore.orders.size() - 1);
        // 6560.00 minus the 100 coupon gives 6460.00.
        assertEquals("6460.00", placed.get("total"));
        assertTrue(Bookstore.classCarts.get(app.getCoursea_classes_sessionid()).isEmpty());
        // The info screen shows the order id, not the order number.
        assertEquals("订单号 : " + placed.get("order_id"), text(info, R.id.myorders_yi_text));
        Wait.until(() -> info.findViewById(R.id.myorders_infos_zhifutype_text) != null);
        // A fresh order is unpaid.
        assertEquals("未支付", text(info, R.id.myorders_infos_zhifutype_text));
        // The pay image opens the WebView pay page, whose URL carries the order id.
        info.findViewById(R.id.myorders_infos_zhifutype_img).performClick();
        Coursea_Classes_Check_Activity page = next(info, Coursea_Classes_Check_Activity.class);
        assertEquals("http://m.classstore.example/checkout/paying/getPaying?order_id=" + placed.get("order_id") + "&t=1",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_coursea_check)).getLastLoadedUrl());
    }

    @Test
    public void myOrdersListUnpaidAndPaidOrdersAndOpenOne() throws Exception {
        Coursea_Classes_Main_Activity main = shop();
        MyPelvavex_Date_Application app = MyPelvavex_Date_Application.getInstance();
        // Signed in first, so the orders tab lists this user's orders.
        app.setUser_email("mine@example.com");
        Bookstore.signIn("mine@example.com", app.getCoursea_classes_sessionid());
        // Two orders for this user: an unpaid one with two package lines under zh, and a paid one
        // with its class, state and place set.
        Bookstore.orders.add(line("shop", "class", "email", "mine@example.com", "order_id", "990", "order_no", "990",
                "date_added", "2015-03-02 09:30:00", "total", "3980.00", "paid", false, "name", "", "class_state", "",
                "product_adde", "", "zh", java.util.List.of(StubServer.map("name", "北京公务员笔试精品班 晚班"),
                        StubServer.map("name", "北京公务员面试冲刺班 冲刺班")),
                "username", "王五", "tel", "13700001111", "ic", "110101199001015678", "note", ""));
        Bookstore.orders.add(line("shop", "class", "email", "mine@example.com", "order_id", "991", "order_no", "991",
                "date_added", "2015-02-01 08:00:00", "total", "580.00", "paid", true, "name", "山东事业单位网校班 网校班",
                "class_state", "随报随学", "product_adde", "济南市历下区泉城路2号", "zh", java.util.List.of(),
                "username", "王五", "tel", "13700001111", "ic", "110101199001015678", "note", ""));
        MyOrders_Activity orders = tab(main, "c4", MyOrders_Activity.class);
        android.widget.ScrollView sv = orders.findViewById(R.id.myorders_ScrollView);
        Wait.until(() -> sv.findViewById(R.id.myorder_item_dingdanhao) != null);
        // The unpaid list is shown first.
        assertEquals("订  单  号 : 990", text(orders, R.id.myorder_item_dingdanhao));
        assertEquals("未支付", text(orders, R.id.myorder_item_zhifutype));
        // Only the day part of date_added is shown.
        assertEquals("下单时间 : 2015-03-02", text(orders, R.id.myorder_item_time));
        // Each zh entry is listed under the 套餐 heading, indented by four spaces.
        assertTrue(shows(sv, "套餐 : ", "    北京公务员笔试精品班 晚班"));

        // This tab switches to the paid list, which replaces the row texts.
        orders.findViewById(R.id.myorders_yi).performClick();
        Wait.until(() -> text(orders, R.id.myorder_item_dingdanhao).equals("订  单  号 : 991"));
        assertEquals("已支付", text(orders, R.id.myorder_item_zhifutype));
        ((android.view.ViewGroup) sv.getChildAt(0)).getChildAt(0).performClick();
        // Tapping the first row of the list inside the scroll view opened this order's info
        // screen.
        MyOrders_Info_Activity info = next(orders, MyOrders_Info_Activity.class);
        Wait.until(() -> info.findViewById(R.id.myorders_infos_zhifutype_text) != null);
        assertEquals("已支付", text(info, R.id.myorders_infos_zhifutype_text));
        // The order is paid, so there is no pay button.
        assertEquals(View.GONE, info.findViewById(R.id.myorders_infos_zhifutype_img).getVisibility());
        assertTrue(shows(info.findViewById(R.id.myorders_ScrollView), "学员姓名 : 王五", "班级名称 : 山东事业单位网校班 网校班",
                "上课地点 : 济南市历下区泉城路2号"));
    }

    /** Whether the view shows each of these texts. */
    static boolean shows(View root, String... expected) {
        // Matching is by substring, ignoring case, so a longer text containing the expected one
        // passes; the first missing text returns false, and an empty argument list returns true.
        for (String t : expected) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, t, View.FIND_VIEWS_WITH_TEXT);
            if (found.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
