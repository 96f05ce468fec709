/*
 * Opens a paper whose first question carries a picture. It checks that the picture's ImageView is
 * shown and sized from the picture's proportions, and that the picture was requested from
 * StubServer.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostExamquestionActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void showsTheQuestionsPictureAtItsProportions() throws Exception {
        Tiku.signIn("picture");
        PostExamquestionActivity exam = Tiku.openPaper().get();
        ViewPager pager = exam.findViewById(R.id.viewPager);
        Wait.until(() -> Tiku.page(pager) != null);
        ImageView picture = Tiku.page(pager).findViewById(R.id.titleImage);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // the picture is 600*300: as wide as the screen, half as high
        int width = exam.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, picture.getLayoutParams().width);
        // The height is width * 300 / 600, so a screen 1080 pixels wide would expect 540.
        assertEquals(width / 2, picture.getLayoutParams().height);
        // start() is used here to get hold of the running server so its request log can be read.
        // The log is locked while it is streamed, as the server may add lines meanwhile.
        StubServer server = StubServer.start();
        Wait.until(() -> {
            synchronized (server.log) {
                return server.log.stream().anyMatch(line -> line.startsWith("GET static.example/tiku/img1.png"));
            }
        });
    }
}
