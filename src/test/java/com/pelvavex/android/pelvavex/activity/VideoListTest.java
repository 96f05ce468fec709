/*
 * Covers the video screens: a category list whose chosen video plays, and the civil-servant screen
 * whose tabs each hold a list fed from the server. The list activities start with a typeJobPid
 * extra that selects the category. A click becomes an intent read from the shadow, and that intent
 * builds the next activity. The player check also fetches the playlist given to the VideoView. The
 * tab check recreates the activity to see its first tab load again.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.personal.AccountScreens;
import com.pelvavex.android.pelvavex.fragment.StoreFragmentTest;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bankVideosListAndTheChosenOnePlays() throws Exception {
        Intent intent = new Intent().putExtra("typeJobPid", "1008");
        BankVideoActivity bank = Robolectric.buildActivity(BankVideoActivity.class, intent).setup().get();
        ListView list = bank.findViewById(R.id.bankVideoList);
        Wait.until(() -> list.getAdapter() != null);
        assertEquals("银行招聘", ((TextView) bank.findViewById(R.id.headTitle)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());

        // Row 1 is the second video; the intent it starts carries the title and source the player
        // shows.
        list.getAdapter().getView(1, null, list).performClick();
        Intent play = shadowOf(bank).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        ActivityController<PlayVideoActivity> player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup();
        PlayVideoActivity activity = player.get();
        assertEquals("银行招聘：EPI 数字推理", ((TextView) activity.findViewById(R.id.playTitle)).getText().toString());
        // The shadow returns the URI handed to the VideoView, so the address can be checked
        // without any playback.
        String uri = shadowOf((VideoView) activity.findViewById(R.id.videoview)).getVideoURIString();
        assertEquals("http://study.coursehub.example/hls/2007/video02007.m3u8", uri);
        // on a phone: back, play/pause and the seek bar are on screen, and a tap anywhere hides and shows the bars
        for (int id : new int[]{R.id.iv_fhm, R.id.play_or_stop_qp, R.id.seekbar_self_qp}) {
            StoreFragmentTest.assertShown(activity.findViewById(id), null);
        }
        View screen = activity.getWindow().getDecorView();
        // Both taps land at the screen's centre: the first hides the title and controller bars,
        // and the second brings the controls back.
        AccountScreens.tap(screen, screen.getWidth() / 2f, screen.getHeight() / 2f);
        assertEquals(View.GONE, activity.findViewById(R.id.title_qp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_controller_qp).getVisibility());
        AccountScreens.tap(screen, screen.getWidth() / 2f, screen.getHeight() / 2f);
        StoreFragmentTest.assertShown(activity.findViewById(R.id.play_or_stop_qp), null);
        StoreFragmentTest.assertShown(activity.findViewById(R.id.iv_fhm), null);
        // a free video's playlist plays as it is fetched: no key to ask for
        String playlist = new String(CourseDetailActivityTest.get(uri, new java.util.HashMap<>()), "UTF-8");
        assertTrue(playlist, playlist.contains("#EXTINF") && !playlist.contains("#EXT-X-KEY"));
        player.destroy();
    }

    @Test
    public void civilServantVideosByCategoryTab() throws Exception {
        Intent intent = new Intent().putExtra("typeJobPid", "1000");
        ActivityController<ServantVideoActivity> controller = Robolectric.buildActivity(ServantVideoActivity.class, intent).setup();
        ServantVideoActivity servant = controller.get();
        TabLayout tabs = servant.findViewById(R.id.tab_layout);
        // The server supplies five category tabs, each with a custom view whose tv_tab holds the
        // name.
        Wait.until(() -> tabs.getTabCount() == 5);
        assertEquals("判断推理", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab)).getText().toString());

        ViewPager pager = servant.findViewById(R.id.viewpager);
        // Page 0 may not exist yet, so the check treats a missing page and a missing adapter alike
        // as not ready.
        Wait.until(() -> {
            ListView list = pager.getChildAt(0) == null ? null : pager.getChildAt(0).findViewById(R.id.servantVideoList);
            return list != null && list.getAdapter() != null;
        });
        ListView first = pager.getChildAt(0).findViewById(R.id.servantVideoList);
        assertEquals(1, first.getAdapter().getCount());
        assertEquals("类比推理：常见关系", ((TextView) first.getAdapter().getView(0, null, first).findViewById(R.id.videoTitle)).getText().toString());

        // made again by the system (a turn of the phone): the tab's list loads again
        controller.recreate();
        ViewPager again = controller.get().findViewById(R.id.viewpager);
        Wait.until(() -> {
            ListView list = again.getChildAt(0) == null ? null : again.getChildAt(0).findViewById(R.id.servantVideoList);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1;
        });
    }
}
