/*
 * Exercises GoodsDetailActivity under Robolectric against StubServer: opening a course, the two
 * tab strips and scrolling, choosing a class period, adding to the cart, collecting, and the cart
 * button with and without login. login() puts a session straight into the server's store and into
 * UserDataUtil. open() starts the activity and waits until the course price is shown, and
 * PromotionActivityTest reuses it. toast() reads MyToast's last text. Results are checked both on
 * screen and in the server's Shop maps, which are keyed by phone.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.utils.GetSidUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.BottomBarView;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.stub.Shop;
import com.pelvavex.stub.Store;
import com.pelvavex.stub.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void reenableClicks() {
        // ButterKnife ignores clicks until the main looper has run once after the last one
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the app in as a new session of this phone on the server stand-in. */
    public static void login(String phone) {
        // The put is made under the store's own lock, because the store is also read while
        // requests are served; the new sid maps to this phone.
        Store store = StubServer.start().store;
        String sid = store.newSession();
        synchronized (store) {
            store.sessions.put(sid, phone);
        }
        Context app = RuntimeEnvironment.getApplication();
        // the first start in a JVM asks for a session of its own (GetSidUtil); its answer must not replace this one
        if (ReflectionHelpers.getField(GetSidUtil.getInstance(app), "mContext") == app) {
            Wait.until("the start's session", () -> !UserDataUtil.getSid(app).isEmpty());
        }
        // These writes must come after the wait. The sid is the one just put into the store, so
        // the app's later requests carry this phone's session.
        UserDataUtil.setIsLogin(app, true);
        UserDataUtil.setSid(app, sid);
    }

    /**
     * MyToast keeps its last toast in a static field, so this throws a NullPointerException if no
     * toast has been shown yet; the cart-refusal test checks mToast for null first for that
     * reason.
     */
    static String toast() {
        return ((TextView) MyToast.mToast.getView().findViewById(R.id.toastText)).getText().toString();
    }

    static GoodsDetailActivity open(String courseId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("course_id", courseId);
        // the window takes focus once shown, before the course's answer comes in
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().windowFocusChanged(true).get();
        TextView price = activity.findViewById(R.id.tvCoursePrice);
        // Waiting for a non-empty price means the course data is on screen before any caller reads
        // or taps it.
        Wait.until(() -> price.getText().length() > 0);
        return activity;
    }

    @Test
    public void opensACourseAddsItToTheCartAndCollectsIt() throws Exception {
        login("13900000001");
        GoodsDetailActivity activity = open("102");
        assertEquals("行测高分特训营", ((TextView) activity.findViewById(R.id.tvCourseName)).getText().toString());
        assertEquals("￥12800", ((TextView) activity.findViewById(R.id.tvCoursePrice)).getText().toString());

        activity.findViewById(R.id.tv_add_gwc).performClick();
        BottomBarView badge = activity.findViewById(R.id.bbv_gwc);
        // Each check idles the main looper for 100 ms, so work queued on the main thread can run
        // between checks; without it the badge count could never change while the test waits.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return badge.getMsgCount() == 1;
        });
        // The cart is recorded under the phone, and the entry's class_id is 1021, not the course
        // id 102.
        List<Map<String, Object>> cart = Shop.carts.get("13900000001");
        assertEquals("1021", cart.get(0).get("class_id"));

        activity.findViewById(R.id.rl_shoucang).performClick();
        // getOrDefault keeps the check from failing on a null list before the first collection is
        // recorded.
        Wait.until(() -> Shop.collections.getOrDefault("13900000001", Collections.emptyList()).contains("102"));
        Wait.until(() -> "收藏成功".equals(toast()));

        // While logged in, the cart button starts ShopCarActivity; Robolectric records the intent
        // instead of launching the activity.
        activity.findViewById(R.id.bbv_gwc).performClick();
        assertEquals(ShopCarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneBothTabStripsShowTheThreePartsAndATabScrollsToItsPart() throws Exception {
        GoodsDetailActivity activity = open("102");
        ViewGroup strip = activity.findViewById(R.id.nv_tab_strip);
        ViewGroup top = activity.findViewById(R.id.nv_tab_strip_top);
        String[] titles = {"课程详情", "温馨提醒", "推荐课程"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
            // The top strip must carry the same titles as the lower strip, in the same order.
            assertEquals(((TextView) strip.getChildAt(i)).getText(), ((TextView) top.getChildAt(i)).getText());
        }
        View recommend = activity.findViewById(R.id.rl_recommend);
        assertFalse(recommend.getGlobalVisibleRect(new Rect()));
        // Tapping the third tab scrolls to its part. Idling the looper for a second lets the
        // scroll run, after which the part is visible and the matching tab of the top strip is
        // selected too.
        strip.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(recommend.getGlobalVisibleRect(new Rect()));
        assertTrue(top.getChildAt(2).isSelected());
    }

    @Test
    public void theChosenPeriodIsShownAndAddedToTheCart() throws Exception {
        // A different phone from the first test gives this test its own entry in Shop.carts.
        login("13900000006");
        GoodsDetailActivity activity = open("101");
        TextView stage = activity.findViewById(R.id.tvClassStage);
        stage.performClick();
        RecyclerView periods = activity.findViewById(R.id.rvClass);
        // Tapping the stage opens the period list; the wait ends once both periods of course 101
        // are laid out.
        Wait.until(() -> periods.getChildCount() == 2);
        // Choosing the first period and then the second shows that a later choice replaces an
        // earlier one: the label reads 2期 and the first row loses its background.
        periods.getChildAt(0).performClick();
        periods.getChildAt(1).performClick();
        assertEquals("2期", stage.getText().toString());
        assertNull(periods.getChildAt(0).getBackground());

        activity.findViewById(R.id.tv_add_gwc).performClick();
        Wait.until(() -> Shop.carts.containsKey("13900000006"));
        // The cart gets the chosen period's class_id, 1012.
        assertEquals("1012", Shop.carts.get("13900000006").get(0).get("class_id"));
    }

    @Test
    public void withoutLoginTheCartIsRefusedAndOpensLogin() throws Exception {
        // There is no login() call here, and Robolectric gives each test a fresh application, so
        // the app starts out not logged in.
        GoodsDetailActivity activity = open("101");
        activity.findViewById(R.id.tv_add_gwc).performClick();
        // mToast is checked for null first because toast() would throw before any toast exists.
        Wait.until(() -> MyToast.mToast != null && "加入购物车失败".equals(toast()));
        // As in the @After method, idling the main looper lets ButterKnife accept the next click;
        // without it the tap on bbv_gwc would be ignored and no activity would start.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bbv_gwc).performClick();
        // When not logged in, the cart button starts LoginActivity instead of the cart.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
