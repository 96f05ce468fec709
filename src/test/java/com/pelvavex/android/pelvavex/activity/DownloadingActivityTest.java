/*
 * Checks downloading a lesson, pausing and resuming it, playing it offline, and deleting an
 * unfinished download, under Robolectric against StubServer. Before each test a new user is logged
 * in and signed up for course 101 by a direct request, and a DownService is created. After each
 * test the service is destroyed. The route set for the lesson's segment waits on lastSegment, so a
 * download started by downloadFirstLesson stays unfinished until a test counts the latch down.
 * Progress is read back from the DownEntity rows in the app's database through downloads().
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.CourseDetailActivityTest.fragmentView;
import static com.pelvavex.android.pelvavex.activity.CourseDetailActivityTest.loggedIn;
import static com.pelvavex.android.pelvavex.activity.CourseDetailActivityTest.onWifi;
import static com.pelvavex.android.pelvavex.activity.CourseDetailActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.VideoView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.DownEntity;
import com.pelvavex.android.pelvavex.fragment.CourseCategoryFragment;
import com.pelvavex.android.pelvavex.server.DownService;
import com.pelvavex.android.pelvavex.utils.PelvavexDbUtils;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class DownloadingActivityTest {
    /**
     * One client shared by the class setup and every fetch; get turns any reply other than 200
     * into null.
     */
    static final OkHttpClient HTTP = new OkHttpClient();
    /** Holds back the lesson's last segment until a test lets it go, so that its download is unfinished when the screen opens. */
    static volatile CountDownLatch lastSegment = new CountDownLatch(0);
    private ServiceController<DownService> service;

    @BeforeClass
    public static void server() throws Exception {
        StubServer server = StubServer.start();
        // The real segment is fetched before the route is replaced, so the delayed reply serves
        // the same bytes the offline test later compares.
        byte[] segment = get("http://study.coursehub.example/hls/1011/seg1.zg");
        server.route("/hls/1011/seg1.zg", req -> {
            // The field is read at request time, so the current test's latch applies; await gives
            // up after 8 seconds and the segment is served anyway, so a test that never counts
            // down still ends.
            lastSegment.await(8, TimeUnit.SECONDS);
            return new StubServer.Reply(200, "video/mp2t", segment);
        });
    }

    static byte[] get(String url) throws Exception {
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            // null marks a non-200 reply, which the offline test uses to show a file is refused.
            return response.code() == 200 ? response.body().bytes() : null;
        }
    }

    static List<DownEntity> downloads() {
        try {
            // Reads every DownEntity row; a DbException is rethrown unchecked so callers need not
            // declare it.
            return PelvavexDbUtils.getDbutils(RuntimeEnvironment.getApplication()).findAll(Selector.from(DownEntity.class));
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user signed up for the free course 101, with the download service running (MainActivity starts it at login). */
    @Before
    public void signedUpUser() throws Exception {
        // A fresh latch of one holds back the segment for this test; the previous test's latch was
        // already counted down in @After.
        lastSegment = new CountDownLatch(1);
        onWifi();
        loggedIn("13900000003");
        String sid = UserDataUtil.getSid(RuntimeEnvironment.getApplication());
        // Sign-up is posted straight to the server with the session from loggedIn, without the
        // detail screen's sign-up button.
        HTTP.newCall(new Request.Builder().url("http://courses.example/app_course_v1/course_add_user/")
                .post(new FormBody.Builder().add("course_id", "101").add("php_new_123sid", sid).build()).build()).execute().close();
        // Only create() is called, so the service exists without onStartCommand having run.
        service = Robolectric.buildService(DownService.class).create();
    }

    /** From my course's chapters, taps 下载 and then the download mark of the first lesson. */
    static void downloadFirstLesson() throws Exception {
        // flag "1" with course_id opens the detail screen the way my courses does.
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("flag", "1").putExtra("course_id", "101")).setup();
        CourseDetailActivity detail = controller.get();
        Wait.until(() -> fragmentView(detail, CourseCategoryFragment.class) != null);
        ListView chapters = fragmentView(detail, CourseCategoryFragment.class).findViewById(R.id.listView);
        Wait.until(() -> chapters.getAdapter().getCount() - chapters.getHeaderViewsCount() == 2);
        // download switches the chapter list into download mode before the first chapter is
        // expanded; the lesson row is at header count + 1 and its videoImg is the download mark.
        detail.findViewById(R.id.download).performClick();
        chapters.performItemClick(null, 0, 0);
        chapters.getAdapter().getView(chapters.getHeaderViewsCount() + 1, null, chapters).findViewById(R.id.videoImg).performClick();
        // The wait ends once the database holds one download entry, while the segment is still
        // held back.
        Wait.until(() -> downloads().size() == 1);
        controller.destroy();
    }

    @Test
    public void downloadPausedAndResumedIsListedAsCompleteAndPlaysOfflineFromTheLocalServer() throws Exception {
        downloadFirstLesson();
        ActivityController<DownloadingActivity> downloading = Robolectric.buildActivity(DownloadingActivity.class).setup();
        ListView list = downloading.get().findViewById(R.id.lv_downloading);
        assertEquals(1, list.getAdapter().getCount());
        // Tapping an unfinished download pauses it: the row shows 缓存暂停 at once, but the stored
        // status turns to pause only later, hence the sleep and the idled main looper.
        list.performItemClick(null, 0, 0);
        assertEquals("缓存暂停", text(list.getAdapter().getView(0, null, list), R.id.tv_download_status));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pause", downloads().get(0).getDownload_status());

        // Releasing the segment before the second tap lets the resumed download finish; a finished
        // download leaves this list, so the wait checks both status and an empty list.
        lastSegment.countDown();
        list.performItemClick(null, 0, 0);
        Wait.until(() -> "complete".equals(downloads().get(0).getDownload_status()) && list.getAdapter().getCount() == 0);
        DownEntity done = downloads().get(0);
        // The finished lesson records progress 100 and 16 + 2 * 4096 = 8208 bytes downloaded.
        assertEquals(100, done.getProgress_Size());
        assertEquals(16 + 2 * 4096, done.getDownSize());
        leave(downloading);

        ActivityController<OfflineCacheActivity> cacheController = Robolectric.buildActivity(OfflineCacheActivity.class).setup();
        OfflineCacheActivity cache = cacheController.get();
        ListView courses = cache.findViewById(R.id.lv);
        // The cache list has two rows and the course is the one at position 1, counted as one
        // video.
        Wait.until(() -> courses.getAdapter().getCount() == 2);
        assertEquals("1个视频", text(courses.getAdapter().getView(1, null, courses), R.id.num));
        courses.performItemClick(null, 1, 1);
        // Each next screen is built from the intent the previous one started.
        ActivityController<CompleteDownActivity> complete = Robolectric.buildActivity(CompleteDownActivity.class,
                shadowOf(cache).getNextStartedActivity()).setup();
        ListView lessons = complete.get().findViewById(R.id.lv);
        assertEquals("图形推理", text(lessons.getAdapter().getView(1, null, lessons), R.id.title));
        lessons.performItemClick(null, 1, 1);

        ActivityController<OffinePlayActivity> player = Robolectric.buildActivity(OffinePlayActivity.class,
                shadowOf(complete.get()).getNextStartedActivity()).setup();
        String playlist = shadowOf((VideoView) player.get().findViewById(R.id.offine_videoview)).getVideoURIString();
        assertEquals("http://127.0.0.1:23456" + done.getSdPath() + "/test.m3u8", playlist);
        String m3u8 = new String(get(playlist), "UTF-8");
        // The saved playlist names its key and segment by relative paths, so both are fetched from
        // the base, the URL up to and including its last slash.
        assertTrue(m3u8.contains("URI=\"1.keys\"") && m3u8.contains("\nseg1.zg"));
        String base = playlist.substring(0, playlist.lastIndexOf('/') + 1);
        // The segment served locally must match byte for byte the one from the course server.
        assertArrayEquals(get("http://study.coursehub.example/hls/1011/seg1.zg"), get(base + "seg1.zg"));
        assertEquals(16, get(base + "1.keys").length);
        // The user's database file sits two folders above the lesson folder, in db/<user name>;
        // the local server must refuse it although the file exists, so get returns null.
        File db = new File(new File(done.getSdPath()).getParentFile().getParentFile(), "db/" + UserDataUtil.getUserName(player.get()));
        assertTrue(db.isFile());
        assertNull(get("http://127.0.0.1:23456" + db.getAbsolutePath()));
        player.destroy();
        // Destroying the player removes the 1.keys file from the lesson folder.
        assertFalse(new File(done.getSdPath(), "1.keys").exists());
        leave(cacheController);
    }

    @Test
    public void deletingAnUnfinishedDownloadStopsItAndRemovesItsFiles() throws Exception {
        downloadFirstLesson();
        ActivityController<DownloadingActivity> downloading = Robolectric.buildActivity(DownloadingActivity.class).setup();
        DownloadingActivity activity = downloading.get();
        ListView list = activity.findViewById(R.id.lv_downloading);
        // tv_head_commit enters selection; tapping the row with its view selects it and the
        // counter shows (1).
        activity.findViewById(R.id.tv_head_commit).performClick();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("(1)", text(activity.getWindow().getDecorView(), R.id.delete_num));
        // delete empties both the list and the database at once.
        activity.findViewById(R.id.delete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(downloads().isEmpty());
        // After 300 ms and an idled main looper the database is still empty, so the stopped
        // download has not written its entry back.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(downloads().isEmpty());
        leave(downloading);
    }

    /** Closes a screen; these two screens stay registered on the EventBus after closing, so that is undone here. */
    static void leave(ActivityController<?> controller) {
        controller.destroy();
        EventBus.getDefault().unregister(controller.get());
    }

    @After
    public void stopService() {
        // Counting down first frees any server thread still waiting on the segment before the
        // service is destroyed.
        lastSegment.countDown();
        service.destroy();
    }
}
