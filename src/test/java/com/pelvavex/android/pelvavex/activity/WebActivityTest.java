/*
 * Starts ZhiXunActivity_unChild with a column's extras and waits for its two news rows. It then
 * follows the first row's head image to WebActivity, checking that the page keeps the column title
 * and loads the banner page named by banner_type_job_pid.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void readTheExamNewsAndOpenItsBannerPage() throws Exception {
        // as the home tab's column grid starts it for a column without sub-categories
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhiXunActivity_unChild.class)
                .putExtra("title_name", "报考指南").putExtra("op", "zixun").putExtra("banner_type_job_pid", "102")
                .putExtra("path", "https://app.exam-portal.example/api.php?").putExtra("zz_modelid", "12")
                .putExtra("city_region_code", "110000").putExtra("select_course", "1");
        ZhiXunActivity_unChild news = Robolectric.buildActivity(ZhiXunActivity_unChild.class, intent).setup().get();
        ListView list = news.findViewById(R.id.lv_exam);
        // Waits on laid-out children rather than the adapter, because the rows are read through
        // getChildAt below.
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("国考报名确认流程", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // Row 0's head image acts as the banner; clicking it starts WebActivity.
        list.getChildAt(0).findViewById(R.id.iv_exam_head).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        assertEquals("报考指南", ((TextView) web.findViewById(R.id.headTitle)).getText().toString());
        // The WebView shadow keeps the last URL passed to it, and the page is named by the banner
        // pid, 102.
        assertEquals("http://app.exam-portal.example/ad/102.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
