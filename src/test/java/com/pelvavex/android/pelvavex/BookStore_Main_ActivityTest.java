/*
 * Drives the bookstore's browsing screens under Robolectric against the stub server: the core
 * books and adverts, the categories filtered by province, a book's page with its details, pictures
 * and packages, and the search. The helpers are shared with the cart tests. tab starts a tab's
 * screen as the tab host would, texts and click read and tap list rows, text reads a view's text,
 * book opens a book's page by product id, and wifi reports a connected network. Each test waits
 * for a list or text to come back from the stub, then checks what it shows or which book page a
 * tap would start.
 */
package com.pelvavex.android.pelvavex;

import static com.pelvavex.android.pelvavex.Index_ActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.adapter.ChildViewPager;
import com.pelvavex.stub.Bookstore;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * A ListView's children are only its laid-out rows, and texts and click read children, so the tall
 * screen qualifier lets more rows be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class BookStore_Main_ActivityTest {

    @BeforeClass
    public static void server() {
        // Starts the stub server before any screen of the class loads its data.
        StubServer.start();
    }

    /** Starts the screen a tab of a shop's main screen holds, as the tab host starts it (the main screen its parent). */
    static <T extends Activity> T tab(Activity main, String tag, Class<T> cls) {
        TabHost host = main.findViewById(R.id.tabhost);
        // Reads the intent the tab spec with this tag would launch. The assert fails at once if
        // the tag leads to another screen.
        Intent intent = shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        // The parent is set before setup, so the screen has the main screen as parent from
        // onCreate on, as under the tab host.
        shadowOf(c.get()).setParent(main);
        return c.setup().get();
    }

    /** The texts of the list's rows that hold the view id (the book names, ...). */
    static String texts(ListView list, int id) {
        // Rows lacking the id are skipped, and each found text ends with '|'. Three books give
        // "a|b|c|", and a list with no such rows gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null) {
                sb.append(tv.getText()).append('|');
            }
        }
        return sb.toString();
    }

    static void click(ListView list, int position) {
        // Turns the adapter position into a child index by subtracting the first visible position.
        // In the book lists, position 0 is a row with no book name, so position 3 is the third
        // named book.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
    }

    static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network through the app's ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void coreBooksAndAnAdvertLeadToABook() throws Exception {
        wifi();
        BookStore_Main_Activity main = Robolectric.buildActivity(BookStore_Main_Activity.class).setup().get();
        BookStore_CoreBook_Activity core = tab(main, "a1", BookStore_CoreBook_Activity.class);
        ListView list = core.findViewById(R.id.lv_core_classes);
        Wait.until(() -> texts(list, R.id.tv_book_item_name).equals("申论高分范文100篇|行政职业能力测验专项题库|山东公务员面试一本通|"));

        ChildViewPager adverts = core.findViewById(R.id.vp_advert);
        // The test waits until the adverts pager has an adapter holding two adverts.
        Wait.until(() -> adverts.getAdapter() != null && adverts.getAdapter().getCount() == 2);
        // A single touch on the pager opens the advert's detail screen.
        adverts.onSingleTouch();
        BookStore_AdvertDetail_Activity detail = next(core, BookStore_AdvertDetail_Activity.class);
        ListView books = detail.findViewById(R.id.lv_core_classes_advert);
        Wait.until(() -> texts(books, R.id.tv_book_item_name).equals("申论高分范文100篇|行政职业能力测验专项题库|北京公务员笔试套装|"));
        // Position 3 is the third named book, product 509, and its id ends the href of the book
        // page the tap starts.
        click(books, 3);
        Intent info = shadowOf(detail).getNextStartedActivity();
        assertTrue(info.getStringExtra("href").endsWith("route=app/app/info&product_id=509"));
    }

    @Test
    public void categoryBooksFilterByProvince() throws Exception {
        BookStore_Main_Activity main = Robolectric.buildActivity(BookStore_Main_Activity.class).setup().get();
        BookStore_FenLei_Activity fenlei = tab(main, "a2", BookStore_FenLei_Activity.class);
        ListView categories = fenlei.findViewById(R.id.lv_coursea_fenlei_show_result);
        Wait.until(() -> texts(categories, R.id.tv_bookstore_category_item).equals("公务员考试|事业单位考试|教师招聘|"));
        // The category list has no unnamed row: position 0 is the first category, and its name
        // becomes the title.
        click(categories, 0);
        TextView title = fenlei.findViewById(R.id.head_title);
        assertEquals("公务员考试", title.getText().toString());
        ListView books = fenlei.findViewById(R.id.lv_show_list_coursea_search);
        Wait.until(() -> texts(books, R.id.tv_book_item_name).equals("申论高分范文100篇|行政职业能力测验专项题库|山东公务员面试一本通|北京公务员笔试套装|"));

        // 省份: 山东, then the books of that province
        fenlei.findViewById(R.id.tv_newAddress_province).performClick();
        GridView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.my_gridView);
        assertEquals(3, provinces.getCount());
        // The dialog's grid holds 3 provinces, and tapping index 2 sets the one then shown on the
        // province view.
        provinces.performItemClick(provinces.getChildAt(2), 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("山东", ((TextView) fenlei.findViewById(R.id.tv_newAddress_province)).getText().toString());
        fenlei.findViewById(R.id.et_newAddress_confirm).performClick();
        // Confirming the filter leaves one book, 503, which is at position 1 for the click.
        Wait.until(() -> texts(books, R.id.tv_book_item_name).equals("山东公务员面试一本通|"));
        click(books, 1);
        Intent info = shadowOf(fenlei).getNextStartedActivity();
        assertTrue(info.getStringExtra("href").endsWith("product_id=503"));

        // back: the categories again
        fenlei.findViewById(R.id.head_menu).performClick();
        // The head menu returns to the categories, restoring the title and the list.
        assertEquals("图书分类", title.getText().toString());
        assertEquals(View.VISIBLE, categories.getVisibility());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static BookStore_Information_Activity book(Activity from, String id) {
        // Opens a book's page directly, with the href the lists pass and the product id appended
        // to its query.
        Intent intent = new Intent(from, BookStore_Information_Activity.class)
                .putExtra("href", "http://m.books.example/api.php?route=app/app/info&product_id=" + id);
        return Robolectric.buildActivity(BookStore_Information_Activity.class, intent).setup().get();
    }

    @Test
    public void aBookItsDetailsPicturesAndPackageGoIntoTheCart() throws Exception {
        MyPelvavex_Date_Application app = MyPelvavex_Date_Application.getInstance();
        // The cart the test checks is keyed by the session id, so the test waits for one.
        Wait.until(() -> app.getBook_store_sessionid() != null);
        BookStore_Main_Activity main = Robolectric.buildActivity(BookStore_Main_Activity.class).setup().get();
        tab(main, "a1", BookStore_CoreBook_Activity.class);

        BookStore_Information_Activity info = book(main, "501");
        Wait.until(() -> text(info, R.id.tv_bs_info_name).equals("申论高分范文100篇"));
        assertEquals("￥38.40   (8.0折)", text(info, R.id.tv_bs_info_shangchengjia_price));
        assertEquals("有库存", text(info, R.id.tv_book_info_kucun));
        info.findViewById(R.id.tv_bs_info_addtocart).performClick();
        Wait.until(() -> "商品已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // One copy of 501 lands in the session's cart, and the main screen's badge shows 1.
        assertEquals(1, (int) Bookstore.bookCarts.get(app.getBook_store_sessionid()).get("501"));
        assertEquals("1", ((TextView) main.findViewById(R.id.c_c_cart_count)).getText().toString());

        info.findViewById(R.id.ll_bs_info_jibenxinxi).performClick();
        BookStore_Info_Detail_Activity detail = next(info, BookStore_Info_Detail_Activity.class);
        assertEquals("基本信息", text(detail, R.id.head_title));
        assertTrue(text(detail, R.id.tv_bs_info_detail_content).contains("作        者 : 李明"));

        info.findViewById(R.id.vp_bs_info_pic).performClick();
        BookStore_Infomation_Popup_Image_Activity pictures = next(info, BookStore_Infomation_Popup_Image_Activity.class);
        // The pictures screen's title shows the current picture out of the total, 1 of 2.
        assertEquals("1/2", text(pictures, R.id.head_title));

        // the package holding the book, bought whole
        info.findViewById(R.id.ll_bs_info_youhuitaocan).performClick();
        BookStore_TaoCan_Activity packages = next(info, BookStore_TaoCan_Activity.class);
        LinearLayout content = packages.findViewById(R.id.ll_bs_taocan_content);
        assertEquals(1, content.getChildCount());
        assertEquals("北京公务员笔试套装", ((TextView) content.findViewById(R.id.tv_bs_taocan_item_name)).getText().toString());
        assertEquals("立省 : ￥7.20", ((TextView) content.findViewById(R.id.tv_bs_taocan_item_lisheng)).getText().toString());
        // Buying the package puts its book 509 in the cart and shows a dialog. The dialog's
        // to-cart row finishes the packages screen with result code 100.
        content.findViewById(R.id.tv_bs_taocan_item_buy).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, (int) Bookstore.bookCarts.get(app.getBook_store_sessionid()).get("509"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_tocart).performClick();
        assertEquals(100, shadowOf(packages).getResultCode());
        assertTrue(packages.isFinishing());

        // a book out of stock can't be put in the cart
        BookStore_Information_Activity none = book(main, "503");
        Wait.until(() -> text(none, R.id.tv_book_info_kucun).equals("无库存"));
        // performClick returns false when the view has no click listener, so an out-of-stock
        // book's add button has none.
        assertFalse(none.findViewById(R.id.tv_bs_info_addtocart).performClick());
    }

    @Test
    public void searchFindsBooksByKeywordAndAnEmptyKeywordStartsNoSearch() throws Exception {
        BookStore_Search_Activity search = Robolectric.buildActivity(BookStore_Search_Activity.class).setup().get();
        EditText key = search.findViewById(R.id.et_key_word_bookstore_search);
        ListView list = search.findViewById(R.id.lv_show_list_bookstore_search);
        // Records how many requests the stub has logged, so the blank search can be shown to add
        // none.
        int requests = StubServer.start().log.size();
        key.setText("  ");
        search.findViewById(R.id.iv_search_bookstore_search).performClick();
        // The sleep and idle give a request time to reach the log before the count is compared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, StubServer.start().log.size());

        key.setText("公务员");
        search.findViewById(R.id.iv_search_bookstore_search).performClick();
        Wait.until(() -> texts(list, R.id.tv_book_item_name).equals("山东公务员面试一本通|北京公务员笔试套装|"));
        // Position 2 is the second found book, product 509.
        click(list, 2);
        Intent info = shadowOf(search).getNextStartedActivity();
        assertTrue(info.getStringExtra("href").endsWith("product_id=509"));

        key.setText("高等数学");
        search.findViewById(R.id.iv_search_bookstore_search).performClick();
        // A keyword with no match shows a toast and makes the nothing-found view visible.
        Wait.until(() -> "未查询到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_nothing_bookstore_search).getVisibility());
    }
}
