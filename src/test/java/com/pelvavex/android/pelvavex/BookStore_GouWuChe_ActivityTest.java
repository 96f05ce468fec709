/*
 * Drives the bookstore's cart, checkout and order screens under Robolectric against a stub server
 * whose static maps hold carts by session id and the placed orders. shopWith seeds the cart before
 * the cart tab loads. The tests then click through the screens, forward each activity result by
 * hand with receiveResult, and assert on both the screen texts and the stub's maps. login sets the
 * app's user and signs the session in on the stub. Since the tests share the stub's static state,
 * each reads the last order or its own session's cart rather than assuming an empty store.
 */
package com.pelvavex.android.pelvavex;

import static com.pelvavex.android.pelvavex.BookStore_Main_ActivityTest.tab;
import static com.pelvavex.android.pelvavex.BookStore_Main_ActivityTest.text;
import static com.pelvavex.android.pelvavex.Index_ActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.stub.Bookstore;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BookStore_GouWuChe_ActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** The bookstore opened once the app has its session id, with books in the session's cart. */
    static BookStore_Main_Activity shopWith(String... idAndCount) throws Exception {
        MyPelvavex_Date_Application app = MyPelvavex_Date_Application.getInstance();
        // The cart is keyed by the session id, which is not there at once, so the wait must come
        // first.
        Wait.until(() -> app.getBook_store_sessionid() != null);
        BookStore_Main_Activity main = Robolectric.buildActivity(BookStore_Main_Activity.class).setup().get();
        tab(main, "a1", BookStore_CoreBook_Activity.class);
        Map<String, Integer> cart = new LinkedHashMap<>();
        // Arguments come as id and count pairs: ("501","2","502","1") becomes {501=2, 502=1} in
        // that order, and an odd count throws ArrayIndexOutOfBoundsException on the last id.
        for (int i = 0; i < idAndCount.length; i += 2) {
            cart.put(idAndCount[i], Integer.parseInt(idAndCount[i + 1]));
        }
        // Put after the main screen is up but before the cart tab opens, so the tab's first load
        // sees these books.
        Bookstore.bookCarts.put(app.getBook_store_sessionid(), cart);
        return main;
    }

    static void idle() throws InterruptedException {
        // The pause lets work on other threads post back before the main looper runs what is
        // queued.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quantitiesAndDeletingChangeTheTotalAndCheckingOutAsksForLogin() throws Exception {
        BookStore_Main_Activity main = shopWith("501", "2", "502", "1");
        // The same map object that was put into the stub, so the waits below see its quantities
        // change.
        Map<String, Integer> cart = Bookstore.bookCarts.get(MyPelvavex_Date_Application.getInstance().getBook_store_sessionid());
        BookStore_GouWuChe_Activity gwc = tab(main, "a3", BookStore_GouWuChe_Activity.class);
        LinearLayout content = gwc.findViewById(R.id.c_c_gwc_show_content);
        Wait.until(() -> content.getChildCount() == 2);
        // The totals imply 38.40 per copy of 501 and 39.20 for 502: 2×38.40+39.20 = 116.00 over 3
        // copies, and the main screen's badge shows the same count.
        assertEquals("3", text(gwc, R.id.c_c_gwc_show_count_all));
        assertEquals("116.00", text(gwc, R.id.c_c_gwc_show_money_all));
        assertEquals("3", ((TextView) main.findViewById(R.id.c_c_cart_count)).getText().toString());

        View first = content.getChildAt(0);
        // Plus on the first row, book 501 (the first key inserted); the wait sees the stub's count
        // reach 3 before the screen is checked.
        first.findViewById(R.id.iv_gwc_item_add).performClick();
        Wait.until(() -> cart.get("501") == 3);
        idle();
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_gwc_item_num)).getText().toString());
        // 3×38.40+39.20 = 154.40.
        assertEquals("154.40", text(gwc, R.id.c_c_gwc_show_money_all));
        first.findViewById(R.id.iv_gwc_item_cut).performClick();
        Wait.until(() -> cart.get("501") == 2);

        // Deleting the second row removes 502 altogether, leaving 2×38.40 = 76.80 over 2 copies
        // and a one-entry cart.
        content.getChildAt(1).findViewById(R.id.ll_gwc_delete).performClick();
        Wait.until(() -> content.getChildCount() == 1);
        assertEquals("2", text(gwc, R.id.c_c_gwc_show_count_all));
        assertEquals("76.80", text(gwc, R.id.c_c_gwc_show_money_all));
        assertEquals("2", ((TextView) main.findViewById(R.id.c_c_cart_count)).getText().toString());
        assertEquals(1, cart.size());

        // nobody logged in: checking out goes to the login first
        gwc.findViewById(R.id.c_c_gwc_show_jisuan).performClick();
        assertEquals("请您先登录", ShadowToast.getTextOfLatestToast());
        // Checkout without a user starts the login screen, which is told in an extra where it came
        // from.
        Intent login = shadowOf(gwc).getNextStartedActivity();
        assertEquals(Setting_User_logon_Activity.class.getName(), login.getComponent().getClassName());
        assertEquals("from_bookstore_gouwuce", login.getStringExtra("extra_to_login_activity"));
    }

    /** What the login screen leaves behind: the user in the app, the shops' sessions logged in on the server. */
    static void login(String email) {
        MyPelvavex_Date_Application app = MyPelvavex_Date_Application.getInstance();
        app.setUser_email(email);
        // Signs the app's bookstore session in on the stub as this user.
        Bookstore.signIn(email, app.getBook_store_sessionid());
    }

    @Test
    public void checkoutWithANewAddressAndADeliveryLeadsToThePayPage() throws Exception {
        BookStore_Main_Activity main = shopWith("501", "2");
        BookStore_GouWuChe_Activity gwc = tab(main, "a3", BookStore_GouWuChe_Activity.class);
        // Only two copies of 501 this time: 2×38.40 = 76.80 once the cart has loaded.
        Wait.until(() -> "76.80".equals(text(gwc, R.id.c_c_gwc_show_money_all)));
        gwc.findViewById(R.id.c_c_gwc_show_jisuan).performClick();
        Intent login = shadowOf(gwc).getNextStartedActivity();
        // The user is set up before the login's result is fed back, so the cart screen goes on to
        // the order confirmation screen.
        login("reader@example.com");
        shadowOf(gwc).receiveResult(login, 1000, null);
        BookStore_DingDanJieSuan_Activity js = next(gwc, BookStore_DingDanJieSuan_Activity.class);
        assertEquals("￥76.80", text(js, R.id.tv_should_pay_money));
        js.findViewById(R.id.tv_dd_tijiaodingdan).performClick();
        // With no address chosen yet, submitting is refused with a toast.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // no address yet: a new one (a short phone number is refused), then chosen
        js.findViewById(R.id.rl_dd_xinxiquren_item).performClick();
        // peek leaves the intent queued and keeps it, so the address screen's result can be routed
        // back later with receiveResult.
        Intent toSelect = shadowOf(js).peekNextStartedActivity();
        BookStore_Select_Address_Activity select = next(js, BookStore_Select_Address_Activity.class);
        Wait.until(() -> "您还没有收货地址，请新增收货地址".equals(ShadowToast.getTextOfLatestToast()));
        select.findViewById(R.id.tv_bs_select_address_add).performClick();
        Intent toAdd = shadowOf(select).peekNextStartedActivity();
        BookStore_Add_Address_Activity add = next(select, BookStore_Add_Address_Activity.class);
        TextView city = add.findViewById(R.id.tv_newAddress_city);
        Wait.until(() -> add.findViewById(R.id.tv_newAddress_province).hasOnClickListeners());
        add.findViewById(R.id.tv_newAddress_province).performClick();
        android.widget.ListView zones = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_coursea_select_banci_content);
        // Picks row 1 of the zone dialog; the idle runs the pick, which fills in the city and the
        // district.
        zones.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("济南", city.getText().toString());
        assertEquals("历下区", text(add, R.id.tv_newAddress_xianqu));
        ((TextView) add.findViewById(R.id.et_newAddress_name)).setText("张三");
        ((TextView) add.findViewById(R.id.et_newAddress_call)).setText("1390000");
        ((TextView) add.findViewById(R.id.et_newAddress_address)).setText("泉城路2号");
        ((TextView) add.findViewById(R.id.et_newAddress_youbian)).setText("250000");
        add.findViewById(R.id.et_newAddress_confirm).performClick();
        // A seven-digit phone number is refused; eleven digits pass.
        assertEquals("电话号码不正确", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_newAddress_call)).setText("13900001111");
        add.findViewById(R.id.et_newAddress_confirm).performClick();
        Wait.until(add::isFinishing);
        // At least one request reached the stub under the bookstore API key.
        assertTrue(StubServer.start().requests("https://m.bookstore.example/api.php") > 0);
        // Robolectric delivers no results by itself, so each finished screen's code and intent are
        // handed to the screen that started it.
        shadowOf(select).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        LinearLayout addresses = select.findViewById(R.id.ll_bs_select_address_content);
        Wait.until(() -> addresses.getChildCount() == 1);
        assertEquals("山东济南市历下区泉城路2号", ((TextView) addresses.findViewById(R.id.tv_bs_select_address_item_address)).getText().toString());
        // Choosing the new address finishes the select screen with it as the result.
        addresses.findViewById(R.id.ll_bs_select_address_item_info).performClick();
        shadowOf(js).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("张三 , 13900001111", text(js, R.id.tv_dd_xinxiquren_name));

        // the delivery and its cost
        js.findViewById(R.id.rl_dd_peisongfangshi_item).performClick();
        Intent toDeliver = shadowOf(js).peekNextStartedActivity();
        BookStore_SelectDeliverMethod_Activity deliver = next(js, BookStore_SelectDeliverMethod_Activity.class);
        LinearLayout methods = deliver.findViewById(R.id.ll_bs_select_deliver_content);
        // The stub offers two delivery methods, and the first costs 10.00.
        Wait.until(() -> methods.getChildCount() == 2);
        assertEquals("快递    运费 : 10.00元", ((TextView) methods.getChildAt(0).findViewById(R.id.tv_bs_select_deliver_item_title)).getText().toString());
        methods.getChildAt(0).performClick();
        shadowOf(js).receiveResult(toDeliver, shadowOf(deliver).getResultCode(), shadowOf(deliver).getResultIntent());
        // 76.80 for the books plus 10.00 for delivery gives 86.80.
        assertEquals("￥86.80", text(js, R.id.tv_should_pay_money));

        js.findViewById(R.id.rl_dd_zhifuqingdan_item).performClick();
        BookStore_ZhiFuQingDan_Activity list = next(js, BookStore_ZhiFuQingDan_Activity.class);
        // The payment list counts only the goods, 2 copies at 76.80, without the delivery.
        Wait.until(() -> text(list, R.id.tv_bs_zhifuqingdan_total).equals("共 2 件    合计 : ￥76.80"));

        // the order: unpaid, the cart emptied; the pay page of the order
        js.findViewById(R.id.tv_dd_tijiaodingdan).performClick();
        // Submitting finishes the confirmation screen and opens the pay screen.
        Wait.until(js::isFinishing);
        BookStore_Begin_Pay_Activity pay = next(js, BookStore_Begin_Pay_Activity.class);
        // The newest order in the shared list is the one just placed.
        Map<String, Object> order = Bookstore.orders.get(Bookstore.orders.size() - 1);
        assertEquals("86.80", order.get("total"));
        assertEquals(false, order.get("paid"));
        assertEquals("订单号: " + order.get("order_no"), text(pay, R.id.tv_dingdanhao));
        assertEquals("支付金额： ￥ 86.80", text(pay, R.id.tv_zhifujine));
        // Placing the order empties this session's cart on the stub.
        assertTrue(Bookstore.bookCarts.get(MyPelvavex_Date_Application.getInstance().getBook_store_sessionid()).isEmpty());
        pay.findViewById(R.id.tv_lijizhifu).performClick();
        Intent toPage = shadowOf(pay).peekNextStartedActivity();
        // Paying opens a WebView page that loads the shop's pay address for this order number.
        Coursea_Classes_Check_Activity page = next(pay, Coursea_Classes_Check_Activity.class);
        assertEquals("http://shop.example/checkout/paying/getPaying?order_no=" + order.get("order_no"),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_coursea_check)).getLastLoadedUrl());
        // Closing the page without paying returns to the pay screen, which finishes, and the order
        // stays unpaid.
        page.findViewById(R.id.head_menu).performClick();
        shadowOf(pay).receiveResult(toPage, shadowOf(page).getResultCode(), null);
        assertTrue(pay.isFinishing());
        assertEquals(false, order.get("paid"));
    }

    @Test
    public void ordersAreListedUnpaidUntilPaidAndOpen() throws Exception {
        BookStore_Main_Activity main = shopWith();
        org.robolectric.android.controller.ActivityController<BookStore_DingDan_Activity> c =
                Robolectric.buildActivity(BookStore_DingDan_Activity.class, new Intent(main, BookStore_DingDan_Activity.class));
        // Set before setup so the orders screen already has the main screen as its parent when
        // onCreate runs.
        shadowOf(c.get()).setParent(main);
        BookStore_DingDan_Activity orders = c.setup().get();
        // Nobody is signed in yet, so the login prompt is visible.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.bs_dingdan_to_logon).getVisibility());

        login("orders@example.com");
        // Seeded straight into the stub as an unpaid book order for this user, copied into a
        // LinkedHashMap so the stub can change it later.
        Bookstore.orders.add(new LinkedHashMap<>(StubServer.map("shop", "book", "email", "orders@example.com",
                "order_id", "880", "order_no", "20150301000880", "date_added", "2015-03-01 10:00:00", "total", "86.80",
                "paid", false, "products", java.util.List.of(StubServer.map("name", "申论高分范文100篇", "quantity", "2", "price", "38.40")),
                "firstname", "张三", "telephone", "13900001111", "address", "山东 济南 历下区 泉城路2号", "shipping_method", "快递 10.00元")));
        Consts.invalidate_myorder_bookstore = true; // as the login screen started from the orders leaves it
        // Replays leaving and returning, so onRestart, onStart and onResume run with the flag set.
        c.pause().stop().restart().start().resume();
        // A ScrollView holds a single child, the list shown at the moment.
        LinearLayout unpaid = (LinearLayout) ((android.widget.ScrollView) orders.findViewById(R.id.bs_dingdan_ScrollView)).getChildAt(0);
        Wait.until(() -> unpaid.findViewById(R.id.bs_dingdan_item_dingdanhao) != null);
        assertEquals("订  单  号 : 20150301000880", ((TextView) unpaid.findViewById(R.id.bs_dingdan_item_dingdanhao)).getText().toString());
        assertEquals("未支付", ((TextView) unpaid.findViewById(R.id.bs_dingdan_item_zhifutype)).getText().toString());

        // paid (a test's own call): after the pay page the order moves to the paid list
        assertTrue(Bookstore.pay("20150301000880"));
        // Runs whatever the payment posted to the main thread before the screen is refreshed.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Consts.invalidate_myorder_bookstore = true;
        Consts.isOrderPaid = true;
        c.pause().stop().restart().start().resume();
        // Taken again because the paid list replaces the scroll view's child; the wait also checks
        // that the old unpaid list has lost its row.
        LinearLayout paid = (LinearLayout) ((android.widget.ScrollView) orders.findViewById(R.id.bs_dingdan_ScrollView)).getChildAt(0);
        Wait.until(() -> paid.findViewById(R.id.bs_dingdan_item_dingdanhao) != null && unpaid.findViewById(R.id.bs_dingdan_item_dingdanhao) == null);
        assertEquals("已支付", ((TextView) paid.findViewById(R.id.bs_dingdan_item_zhifutype)).getText().toString());
        // The first row of the paid list opens the order's detail screen.
        paid.getChildAt(0).performClick();
        Bookstore_DingDan_Detial_Activity detail = next(orders, Bookstore_DingDan_Detial_Activity.class);
        assertEquals("订单状态 : 已支付", text(detail, R.id.tv_bs_dd_detail_status));
        // A paid order has no pay button.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_bs_dd_detail_pay).getVisibility());
        // The shipping line fills in after a later load, hence the wait.
        Wait.until(() -> text(detail, R.id.tv_bs_dd_detail_shipping).equals("配送方式 : 快递 10.00元"));
        assertEquals("收货信息 : 张三 , 13900001111\n山东 济南 历下区 泉城路2号", text(detail, R.id.tv_bs_dd_detail_address));
        assertEquals("申论高分范文100篇  x 2    ￥38.40",
                ((TextView) ((LinearLayout) detail.findViewById(R.id.ll_bs_dd_detail_books)).getChildAt(0)).getText().toString());
    }
}
