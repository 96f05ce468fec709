/*
 * Drives the headline flow from list to detail to image zoom under Robolectric, against the server
 * started by StubServer. The list activity loads three headlines, and a click on the first fires
 * an intent that is read from the shadow and used to build the detail activity. A click on the
 * detail's image does the same for the zoom screen. Each step relies on the previous click having
 * started exactly the expected screen. The touch helper then builds multi-pointer MotionEvents for
 * the final two-finger check.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;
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
        StubServer.start();
    }

    @Test
    public void readTheHeadlinesOpenOneAndZoomItsImage() throws Exception {
        HeadLineListActivity list = Robolectric.setupActivity(HeadLineListActivity.class);
        ListView lv = list.findViewById(R.id.lv_headline_list);
        // Loading is asynchronous, so the test polls until three rows are laid out before reading
        // row 0; reading earlier would see an empty list.
        Wait.until(() -> lv.getChildCount() == 3);
        assertEquals("2017国考报名人数突破百万", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        lv.getChildAt(0).performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        HeadlineDetailActivity detail = Robolectric.buildActivity(HeadlineDetailActivity.class, open).setup().get();
        ListView content = detail.findViewById(R.id.lv_content);
        // The content list puts header views ahead of its rows, so the expected count is the
        // header count plus four content rows, and first below is the index of the first real row.
        Wait.until(() -> content.getChildCount() == content.getHeaderViewsCount() + 4);
        int first = content.getHeaderViewsCount();
        assertEquals("2017国考报名人数突破百万", ((TextView) detail.findViewById(R.id.zixunDetailTitle)).getText().toString());
        assertEquals("        国家公务员考试报名今日截止，报名人数突破百万。",
                ((TextView) content.getChildAt(first).findViewById(R.id.tv_content)).getText().toString());

        // Row first + 1 holds the clickable image; its click must pass the image address to the
        // zoom screen under the "Src" extra.
        content.getChildAt(first + 1).findViewById(R.id.iv_spannable).performClick();
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewSmoothActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("http://static.example/news/301.jpg", zoom.getStringExtra("Src"));

        // two fingers that land close together and then spread apart move the picture and don't close the screen
        ImageViewSmoothActivity picture = Robolectric.buildActivity(ImageViewSmoothActivity.class, zoom).setup().get();
        ImageView img = picture.findViewById(R.id.img);
        // A first finger goes down at (100,100) and a second lands 5 px to its right at (105,100).
        // The second then moves to (200,100), so the spread grows from 5 to 100 px while the first
        // finger stays put.
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 105, 100));
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 200, 100));
        assertFalse(picture.isFinishing());
    }

    /** A touch with a finger at each (x, y) pair. */
    static MotionEvent touch(int action, float... xy) {
        // Each finger takes two values from xy, so integer division drops an odd trailing value;
        // four values give two pointers, and five give two as well.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < fingers.length; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow array order, which matches the pointer index 1 that the caller
            // encodes into ACTION_POINTER_DOWN.
            fingers[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both zero and precision is 1 on each axis; the other fields
        // stay zero, so only the action, pointer count, ids and coordinates differ between calls.
        return MotionEvent.obtain(0, 0, action, fingers.length, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
