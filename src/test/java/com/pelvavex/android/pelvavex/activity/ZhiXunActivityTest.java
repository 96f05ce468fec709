/*
 * Walks the news screen that has sub-categories. Tabs are built from the stub's categories, the
 * second tab's list is opened, and its article is shown in ZhiXunDetailActivity, scrolled to the
 * end, then shared. It runs on a phone-sized screen so the sixteen-paragraph article is taller
 * than the view.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhiXunActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void clicksOn() throws Exception {
        Wait.clicksOn();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void browseByCategoryOpenAnArticleAndShareIt() throws Exception {
        // as the home tab's column grid starts it for a column with sub-categories
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhiXunActivity.class)
                .putExtra("title_name", "考试资讯").putExtra("op", "zixun")
                .putExtra("path", "https://app.exam-portal.example/api.php?").putExtra("zz_modelid", "11")
                .putExtra("city_region_code", "110000").putExtra("select_course", "1");
        ZhiXunActivity activity = Robolectric.buildActivity(ZhiXunActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        Wait.until(() -> tabs.getTabCount() == 2);
        assertEquals("考试大纲", tabs.getTabAt(1).getText().toString());

        // After tab 1 is selected, the second fragment held by the fragment manager is the one
        // whose list is read.
        tabs.getTabAt(1).select();
        Fragment second = activity.getSupportFragmentManager().getFragments().get(1);
        ListView list = second.getView().findViewById(R.id.listView);
        // Rows are read as laid-out children, so the wait is on the child count.
        Wait.until(() -> list.getChildCount() == 1);
        assertEquals("2018国考考试大纲解读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(0).performClick();

        Intent open = shadowOf(activity).getNextStartedActivity();
        ZhiXunDetailActivity detail = Robolectric.buildActivity(ZhiXunDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.zixunDetailTitle);
        Wait.until(() -> title.getText().length() > 0);
        assertEquals("2018国考考试大纲解读", title.getText().toString());
        // an article longer than the screen scrolls to its last paragraph
        ListView paragraphs = detail.findViewById(R.id.lv_content);
        // All 16 paragraphs are laid out as children of the ListView, so scrolling is done by the
        // enclosing ScrollView, not the list.
        Wait.until(() -> paragraphs.getChildCount() == 16);
        View last = paragraphs.getChildAt(15);
        // getGlobalVisibleRect returns false while the last paragraph lies below the visible area.
        assertFalse(last.getGlobalVisibleRect(new Rect()));
        ScrollView article = (ScrollView) ((ViewGroup) detail.findViewById(R.id.rl_content)).getChildAt(0);
        // The ScrollView is the first child of rl_content. Scrolling by its content's height
        // brings the bottom into view.
        article.scrollTo(0, article.getChildAt(0).getHeight());
        assertTrue(last.getGlobalVisibleRect(new Rect()));

        detail.findViewById(R.id.iv_share).performClick();
        // The main looper is run before reading the toast, so whatever the share click queued has
        // taken place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
    }
}
