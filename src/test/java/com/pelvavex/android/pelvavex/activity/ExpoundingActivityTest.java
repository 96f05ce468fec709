/*
 * Opens ExpoundingActivity, selects the fourth of its five tabs, and checks that its page lists
 * ten explanations, the first of which opens ZhiXunDetailActivity.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.pelvavex.android.pelvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpoundingActivityTest {
    @Test
    public void readTheExplanationsOfATopicAndOpenOne() throws Exception {
        ExpoundingActivity activity = Robolectric.setupActivity(ExpoundingActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("综合分析", tabs.getTabAt(3).getText().toString());

        tabs.getTabAt(3).select();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Both the pager's move and the fourth fragment's view are waited for. Index 3 of
        // getFragments() is taken as the fourth tab's page, so this relies on the fragment list
        // following the tab order.
        Wait.until(() -> pager.getCurrentItem() == 3
                && activity.getSupportFragmentManager().getFragments().get(3).getView() != null);
        ListView list = activity.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.lv_expounding);
        assertEquals(10, list.getAdapter().getCount());
        // The click on the first item is checked only through the class of the recorded started
        // intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(ZhiXunDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
