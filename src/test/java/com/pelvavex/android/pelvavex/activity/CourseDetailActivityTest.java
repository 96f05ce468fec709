/*
 * Exercises the course detail, my-courses and lesson playback screens under Robolectric against
 * StubServer, with Wi-Fi set before each test and a logged-in user set up by each test. loggedIn
 * creates a session on the server's store and writes it through UserDataUtil, and onWifi sets a
 * connected Wi-Fi network as active. text, toast and fragmentView read what the screens show. get
 * repeats an HTTP request with given headers, so a test can fetch the playlist and key the way a
 * player would. DownloadingActivityTest imports several of these helpers.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.fragment.CourseAboutFragment;
import com.pelvavex.android.pelvavex.fragment.CourseCategoryFragment;
import com.pelvavex.android.pelvavex.utils.GetSidUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** A user logged in on this device (the login screens are another job's): a session the stand-in knows. */
    static void loggedIn(String phone) {
        // Each call gets a new session id from the server's store, mapped to the given phone, so
        // tests with different phones get different sessions.
        StubServer server = StubServer.start();
        String sid = server.store.newSession();
        server.store.sessions.put(sid, phone);
        Context app = RuntimeEnvironment.getApplication();
        // The app asks for a session id as it starts, through a GetSidUtil that keeps the first context given to it:
        // where that is this application, the user logs in after the answer has come, as on a device.
        if (ReflectionHelpers.getField(GetSidUtil.getInstance(app), "mContext") == app) {
            // Waiting for the startup sid before setSid keeps that reply, if it came late, from
            // replacing the session written below.
            Wait.until(() -> !UserDataUtil.getSid(app).isEmpty());
        }
        // Session id, user name and login flag are written together to mark this user as logged
        // in.
        UserDataUtil.setSid(app, sid);
        UserDataUtil.setUserName(app, phone);
        UserDataUtil.setIsLogin(app, true);
    }

    /**
     * The shadow ConnectivityManager returns this connected Wi-Fi network as the active one to
     * anything that asks.
     */
    static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the root
     * has no view with that id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message through the TextView toastText inside the latest toast's view rather than
     * the toast's plain text; it fails if no toast was shown.
     */
    static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.toastText);
    }

    /**
     * Returns the view of the first framework fragment of the given type, or null when none is
     * attached yet, which callers wait on.
     */
    static View fragmentView(CourseDetailActivity detail, Class<?> type) {
        for (android.app.Fragment fragment : detail.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Sends the given headers, asserts a 200 reply with the URL as the failure message, and
     * returns the whole body.
     */
    static byte[] get(String url, Map<String, String> headers) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        headers.forEach(c::setRequestProperty);
        assertEquals(url, 200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Set before each test so every test starts on Wi-Fi.
     */
    @Before
    public void wifi() {
        onWifi();
    }

    @Test
    public void introductionChaptersAndRelatedCourses() throws Exception {
        loggedIn("13900000001");
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("course_id", "101")).setup();
        CourseDetailActivity detail = controller.get();
        // The introduction comes from the server after setup, so the test waits for it before
        // reading the title and study goal.
        Wait.until(() -> text(detail.findViewById(R.id.fl), R.id.introduction).equals("行测申论一站式备考"));
        assertEquals("国考笔试系统班", text(detail.getWindow().getDecorView(), R.id.courseTitle));
        assertEquals("掌握行测五大模块解题方法", text(detail.findViewById(R.id.fl), R.id.studyGoal));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom).getVisibility());
        ListView packages = detail.findViewById(R.id.packageListView);
        Wait.until(() -> packages.getAdapter() != null);
        // Header rows are subtracted so only data rows count: one package here.
        assertEquals(1, packages.getAdapter().getCount() - packages.getHeaderViewsCount());

        detail.findViewById(R.id.category).performClick();
        // Idling the main looper runs the pending fragment transaction, so fragmentView can find
        // the category fragment.
        shadowOf(Looper.getMainLooper()).idle();
        ListView chapters = fragmentView(detail, CourseCategoryFragment.class).findViewById(R.id.listView);
        // Two chapter rows at first; expanding the first gives 2 chapters + 2 lessons = 4 rows,
        // and the row at header count + 1 is its first lesson, 图形推理.
        Wait.until(() -> chapters.getAdapter().getCount() - chapters.getHeaderViewsCount() == 2);
        chapters.performItemClick(null, 0, 0);
        assertEquals(4, chapters.getAdapter().getCount() - chapters.getHeaderViewsCount());
        assertEquals("图形推理", text(chapters.getAdapter().getView(chapters.getHeaderViewsCount() + 1, null, chapters), R.id.name));

        detail.findViewById(R.id.relative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Related courses load the same way into CourseAboutFragment: two rows, the first titled
        // 银行招聘笔试精讲.
        ListView related = fragmentView(detail, CourseAboutFragment.class).findViewById(R.id.listView);
        Wait.until(() -> related.getAdapter() != null);
        assertEquals(2, related.getAdapter().getCount() - related.getHeaderViewsCount());
        assertEquals("银行招聘笔试精讲", text(related.getAdapter().getView(related.getHeaderViewsCount(), null, related), R.id.courseTitle));
        controller.destroy();
    }

    @Test
    public void signedUpFreeCourseIsUnderMyCoursesAndItsLessonsPlay() throws Exception {
        // Uses its own phone number, so it gets its own session on the server.
        loggedIn("13900000002");
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("course_id", "101")).setup();
        CourseDetailActivity detail = controller.get();
        Wait.until(() -> detail.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
        // Signing up shows updateBottom once the server answers, and the toast confirms it.
        detail.findViewById(R.id.immdiateSign).performClick();
        Wait.until(() -> detail.findViewById(R.id.updateBottom).getVisibility() == View.VISIBLE);
        assertEquals("报名成功", toast());
        controller.destroy();

        MyCourseActivity myCourses = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        ListView list = myCourses.findViewById(R.id.lv);
        // The signed-up course is the only row in my courses; tapping it starts the detail screen
        // with flag "1".
        Wait.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("国考笔试系统班", text(list.getAdapter().getView(0, null, list), R.id.tv_course_title));
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(myCourses).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("flag"));

        // The detail screen is rebuilt from exactly the intent my courses sent, and its chapter
        // fragment appears without any tab being clicked.
        controller = Robolectric.buildActivity(CourseDetailActivity.class, open).setup();
        CourseDetailActivity mine = controller.get();
        Wait.until(() -> fragmentView(mine, CourseCategoryFragment.class) != null);
        ListView chapters = fragmentView(mine, CourseCategoryFragment.class).findViewById(R.id.listView);
        Wait.until(() -> chapters.getAdapter().getCount() - chapters.getHeaderViewsCount() == 2);
        // The first click expands chapter one; the second, at position 1, is its first lesson and
        // starts playback.
        chapters.performItemClick(null, 0, 0);
        chapters.performItemClick(null, 1, 1);
        // the player gets the playlist with the lesson's key as a cookie (VideoView keeps them in mUri, mHeaders)
        VideoView player = mine.findViewById(R.id.videoview);
        // mUri is set only once the app hands the playlist to the player, after a server reply.
        Wait.until(() -> ReflectionHelpers.getField(player, "mUri") != null);
        String uri = ReflectionHelpers.getField(player, "mUri").toString();
        assertEquals("http://study.coursehub.example/hls/1011/video01011.m3u8", uri);
        Map<String, String> headers = ReflectionHelpers.getField(player, "mHeaders");
        // The cookie must be keys= followed by lowercase hex digits only.
        assertTrue(headers.get("cookie").matches("keys=[0-9a-f]+"));
        // as the platform's player plays it: the playlist, then its key, both with those headers
        String playlist = new String(get(uri, headers), "UTF-8");
        // The key address is the first URI="..." attribute in the playlist; fetched with the same
        // headers it must give 16 bytes.
        java.util.regex.Matcher key = java.util.regex.Pattern.compile("URI=\"([^\"]+)\"").matcher(playlist);
        assertTrue(playlist, key.find());
        assertEquals(16, get(key.group(1), headers).length);
        assertEquals("即将播放:图形推理", text(mine.getWindow().getDecorView(), R.id.willplayvideoname));
        controller.destroy();

        // 退选, then 确定退选: the course leaves the list
        list.getAdapter().getView(0, null, list).findViewById(R.id.unselect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textSure).performClick();
        Wait.until(() -> list.getAdapter().getCount() == 0);
    }
}
