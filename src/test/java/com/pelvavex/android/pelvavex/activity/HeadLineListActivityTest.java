/*
 * Follows a headline from the list screen to its detail screen and on to the image zoom screen,
 * checking the text served by StubServer at each step. Each screen is built in Robolectric from
 * the Intent the previous screen started. Wait.until holds each check back until the list it reads
 * has been filled.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.tiku.ImageViewSmoothActivity;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeadLineListActivityTest {
    @BeforeClass
    public static void server() {
        // Starts StubServer once for the class, before any activity makes requests.
        StubServer.start();
    }

    @Test
    public void readTheHeadlinesOpenOneAndZoomItsImage() throws Exception {
        HeadLineListActivity list = Robolectric.setupActivity(HeadLineListActivity.class);
        ListView lv = list.findViewById(R.id.lv_headline_list);
        // The list fills asynchronously, so the test waits for its three rows before reading the
        // first title.
        Wait.until(() -> lv.getChildCount() == 3);
        assertEquals("2017国考报名人数突破百万", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        lv.getChildAt(0).performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        HeadlineDetailActivity detail = Robolectric.buildActivity(HeadlineDetailActivity.class, open).setup().get();
        ListView content = detail.findViewById(R.id.lv_content);
        // The detail ListView carries header views before its content rows, so the test waits for
        // the header count plus four, and content rows are indexed from the header count. With one
        // header, for example, the first text row is child 1 and the image row is child 2.
        Wait.until(() -> content.getChildCount() == content.getHeaderViewsCount() + 4);
        int first = content.getHeaderViewsCount();
        assertEquals("2017国考报名人数突破百万", ((TextView) detail.findViewById(R.id.zixunDetailTitle)).getText().toString());
        assertEquals("        国家公务员考试报名今日截止，报名人数突破百万。",
                ((TextView) content.getChildAt(first).findViewById(R.id.tv_content)).getText().toString());

        // Tapping the image in the second content row must open ImageViewSmoothActivity with the
        // image address in the Src extra.
        content.getChildAt(first + 1).findViewById(R.id.iv_spannable).performClick();
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewSmoothActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("http://static.example/news/301.jpg", zoom.getStringExtra("Src"));
    }
}
