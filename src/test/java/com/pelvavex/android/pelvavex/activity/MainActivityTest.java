/*
 * Exercises the main screen's tabs and entry points against StubServer data, with a course and
 * city already chosen before each test. start builds MainActivity from the package's launch
 * intent, and tab finds the added fragment of a given class. click performs a click and drains the
 * main looper, so posted work finishes before any assertion. assertOpens compares the class of the
 * next started activity. Two tests swap the Android version in Home.RELEASES to drive the update
 * check and restore it in finally, so later tests see the published value.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.personal.AccountScreens;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.activity.personal.PersonalInfoActivity;
import com.pelvavex.android.pelvavex.activity.shopmall.ShopCarActivity;
import com.pelvavex.android.pelvavex.activity.shopmall.UserCollectionActicity;
import com.pelvavex.android.pelvavex.activity.tiku.AssessActivity;
import com.pelvavex.android.pelvavex.activity.tiku.DoProblemActivity;
import com.pelvavex.android.pelvavex.activity.tiku.ExperienceEverydayActivity;
import com.pelvavex.android.pelvavex.activity.tiku.PastExamActivity;
import com.pelvavex.android.pelvavex.activity.tiku.Sort_ExamActivitys;
import com.pelvavex.android.pelvavex.fragment.FindFragment;
import com.pelvavex.android.pelvavex.fragment.HomeFragment;
import com.pelvavex.android.pelvavex.fragment.StoreFragment;
import com.pelvavex.android.pelvavex.fragment.UserFragment;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.stub.Home;
import com.pelvavex.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void courseChosen() throws Exception {
        Wait.clicksOn();
        // as course and city selection leave them
        Context app = RuntimeEnvironment.getApplication();
        // Region code 110000 pairs with the name 北京, which the home tab combines with the course
        // name into "北京-国家公务员" below.
        SpUtil.put(app, "select_course", "1");
        SpUtil.put(app, "select_course_content", "国家公务员");
        SpUtil.put(app, "city_region_code", "110000");
        SpUtil.put(app, "city_content", "北京");
    }

    static MainActivity start() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent starts the activity the way the launcher would, rather than with an
        // empty intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    static <T extends Fragment> T tab(MainActivity main, Class<T> cls) {
        // Only fragments currently added to the support manager are searched. When none matches,
        // the helper fails with an AssertionError naming the class instead of returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " is not added");
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper runs the handlers and posted work queued by the click, such as
        // fragment transactions, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertOpens(MainActivity main, Class<?> screen) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // When nothing was started, null is compared with the expected name, so the failure
        // reports the missing screen instead of throwing a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void homeTabShowsTheServersDataAndTheGuideOnlyOnTheFirstStart() throws Exception {
        MainActivity main = start();
        View home = tab(main, HomeFragment.class).getView();
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        ListView live = home.findViewById(R.id.livePlayListView);
        GridView videos = home.findViewById(R.id.homeVideoGridView);
        ViewGroup headlines = home.findViewById(R.id.verticalScrollView);
        // Each part of the home tab fills from its own response, so the wait holds until all four
        // have data.
        Wait.until(() -> banner.getAdapter() != null && live.getAdapter() != null && videos.getAdapter() != null
                && headlines.getChildCount() > 0);
        // the nationwide banner and Beijing's; today's free live lessons (three at most); the course's videos (four at most)
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("北京-国家公务员", ((TextView) home.findViewById(R.id.tvCity)).getText().toString());
        assertEquals("2017国考报名人数突破百万", ((TextView) headlines.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        // Two live rows and three videos are under the caps of three and four, so these counts are
        // the full data the server returns.
        assertEquals(2, live.getAdapter().getCount());
        assertEquals("行测数量关系：工程问题", ((TextView) live.getChildAt(0).findViewById(R.id.liveTitle)).getText().toString());
        assertEquals(3, videos.getAdapter().getCount());
        assertEquals("结构化面试答题思路", ((TextView) videos.getChildAt(0).findViewById(R.id.videoTitle)).getText().toString());
        // the question bank's score, asked with the session, goes over https
        Wait.until(() -> requests("https://m.tiku.prep-school.example/examPaperApp/userIndex") > 0);

        View guide = main.findViewById(R.id.rl_guide);
        // The guide overlay shows on the first start. After a click hides it, a fresh start keeps
        // it gone, so the dismissal must outlive the activity instance.
        assertEquals(View.VISIBLE, guide.getVisibility());
        click(guide);
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.GONE, start().findViewById(R.id.rl_guide).getVisibility());
    }

    @Test
    public void aNewerVersionOffersAnUpdateTheSameVersionNone() throws Exception {
        MainActivity main = start();
        // The update dialog comes from the version check made at startup; its message holds the
        // release notes from the server.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(requests("https://app.example/phone_api/return_url5.php") > 0);
        assertEquals("1.新增直播回放\n2.修复已知问题", ((TextView) update.findViewById(R.id.dialog_message)).getText().toString());
        // Pressing update must start an ACTION_VIEW intent for the download address.
        click(update.findViewById(R.id.update));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://dl.app.example/pelvavex_1.1.apk", download.getDataString());

        // Map.put returns the old value, which is kept in published so finally can restore it even
        // when an assertion fails.
        String published = Home.RELEASES.get("android").put("version", "1.0");
        try {
            // Requests are counted before the new start, so the wait detects this start's own
            // version check rather than an earlier one.
            int asked = requests("return_url5.php");
            start();
            Wait.until(() -> requests("return_url5.php") > asked);
            // For one second the loop idles the looper every 50 ms, giving any dialog time to be
            // posted before the check.
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // assertSame with the earlier dialog proves that no new dialog appeared when the
            // server's version is equal.
            assertSame(update, ShadowDialog.getLatestDialog());
        } finally {
            Home.RELEASES.get("android").put("version", published);
        }
    }

    @Test
    public void aVersionNumberWithTwoDotsLetsTheAppStart() throws Exception {
        // A three-part version must not make the startup check finish the activity. The same
        // wait-then-idle pattern gives the check one second to act before asserting.
        String published = Home.RELEASES.get("android").put("version", "1.1.1");
        try {
            int asked = requests("return_url5.php");
            MainActivity main = start();
            Wait.until(() -> requests("return_url5.php") > asked);
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(main.isFinishing());
        } finally {
            Home.RELEASES.get("android").put("version", published);
        }
    }

    static int requests(String path) {
        // Both a full address and a bare file name are passed to this helper in this class; it
        // returns the server's count for that path.
        return StubServer.start().requests(path);
    }

    @Test
    public void theFourTabsSwitchAndTheUserTabShowsWhoIsLoggedIn() throws Exception {
        MainActivity main = start();
        // Each bottom button shows its tab and hides the previous one. The waits let each tab's
        // list load before visibility is checked.
        click(main.findViewById(R.id.rl_store));
        StoreFragment store = tab(main, StoreFragment.class);
        ListView courses = store.getView().findViewById(R.id.listView);
        Wait.until(() -> courses.getCount() > 0);
        assertTrue(store.isVisible() && !tab(main, HomeFragment.class).isVisible());

        click(main.findViewById(R.id.rl_find));
        FindFragment find = tab(main, FindFragment.class);
        ListView branches = find.getView().findViewById(R.id.listview);
        Wait.until(() -> branches.getChildCount() == 1);
        assertTrue(find.isVisible() && !store.isVisible());

        click(main.findViewById(R.id.rl_user));
        UserFragment user = tab(main, UserFragment.class);
        assertTrue(user.isVisible() && !find.isVisible());
        // Logged out, the user tab shows the login prompt and its photo opens LoginActivity. After
        // AccountScreens.logIn, the same view shows the account's nickname without rebuilding the
        // tab.
        assertEquals("立即登录", ((TextView) user.getView().findViewById(R.id.textView2)).getText().toString());
        click(user.getView().findViewById(R.id.userPhoto));
        assertOpens(main, LoginActivity.class);
        AccountScreens.logIn("13800000002", "b12345");
        assertEquals("备考王", ((TextView) user.getView().findViewById(R.id.textView2)).getText().toString());

        click(main.findViewById(R.id.rl_home));
        assertTrue(tab(main, HomeFragment.class).isVisible() && !user.isVisible());
    }

    @Test
    public void eachEntryOnTheHomeAndUserTabsOpensItsScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With the user marked as logged in before start, the photo opens PersonalInfoActivity
        // below, not the login screen it opened in the previous test.
        UserDataUtil.setIsLogin(app, true);
        UserDataUtil.setNickName(app, "考生小李");
        MainActivity main = start();
        View home = tab(main, HomeFragment.class).getView();
        // Each pair is a view id and the screen its click must start; both paper entries lead to
        // PastExamActivity.
        Object[][] homeEntries = {{R.id.titleLayout, CityActivity.class}, {R.id.iv_today, HeadLineListActivity.class},
                {R.id.liveSeemore, LiveActivity.class}, {R.id.videoSeemore, ServantVideoActivity.class},
                {R.id.zhentiPaper, PastExamActivity.class}, {R.id.moniPaper, PastExamActivity.class},
                {R.id.meiriPractice, ExperienceEverydayActivity.class}, {R.id.zhuanxiangPractice, Sort_ExamActivitys.class},
                {R.id.waveLoadingView, AssessActivity.class}};
        // The entries are clicked only once the headline block is visible, that is, after the home
        // data has loaded.
        Wait.until(() -> home.findViewById(R.id.headline_today).getVisibility() == View.VISIBLE);
        for (Object[] entry : homeEntries) {
            click(home.findViewById((Integer) entry[0]));
            assertOpens(main, (Class<?>) entry[1]);
        }

        click(main.findViewById(R.id.rl_user));
        View user = tab(main, UserFragment.class).getView();
        assertEquals("考生小李", ((TextView) user.findViewById(R.id.textView2)).getText().toString());
        Object[][] userEntries = {{R.id.userPhoto, PersonalInfoActivity.class}, {R.id.order, ShopCarActivity.class},
                {R.id.studyRecord, DoProblemActivity.class}, {R.id.errorCollection, Sort_ExamActivitys.class},
                {R.id.capabilityEvaluation, AssessActivity.class}};
        for (Object[] entry : userEntries) {
            click(user.findViewById((Integer) entry[0]));
            assertOpens(main, (Class<?>) entry[1]);
        }
        ListView list = user.findViewById(R.id.listView);
        // Row 0 is skipped and has no expected screen. Rows 1 to 5 each must open the class at the
        // same index, and each row must be laid out for getChildAt to return it.
        Class<?>[] listEntries = {null, SelectCourseActivity.class, SettingActivity.class, MyCourseActivity.class,
                OfflineCacheActivity.class, UserCollectionActicity.class};
        for (int i = 1; i < listEntries.length; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
            assertOpens(main, listEntries[i]);
        }
    }

    @Test
    public void backTwiceInARowLeavesTheApp() {
        MainActivity main = start();
        // The first back press only shows the exit hint as a toast; a second press straight after
        // finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再次按返回键退出", AccountScreens.toast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
