package com.pelvavex.android.pelvavex.activity.tiku;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the question-bank tests share: a signed-in user, waiting for the stand-in, and the screens' common moves. */
class Tiku {
    /**
     * The screens read the sid and the login flag from the stored user data, so both must be set
     * before an activity is built.
     */
    static void signIn(String sid) {
        UserDataUtil.setSid(RuntimeEnvironment.getApplication(), sid);
        UserDataUtil.setIsLogin(RuntimeEnvironment.getApplication(), true);
    }

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The message is the intent as text, "null" when nothing was started. A different class
        // fails here rather than at setup.
        assertTrue(intent + "", intent != null && cls.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The page of the pager that shows its current question. */
    static View page(ViewPager pager) {
        // The pager also holds neighbouring pages. The current one is the page whose tv_current
        // reads currentItem + 1; the method gives null until that page is built.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView current = pager.getChildAt(i).findViewById(R.id.tv_current);
            if (current != null && current.getText().toString().equals("" + (pager.getCurrentItem() + 1))) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps option {@code index} (0 = A) of the current question once the pager shows it. */
    static void choose(ViewPager pager, int index) throws InterruptedException {
        // Header views come before the options, so option index sits at getHeaderViewsCount() +
        // index, and that row must exist before the tap.
        Wait.until(() -> page(pager) != null && options(pager).getChildCount() > options(pager).getHeaderViewsCount() + index);
        ListView options = options(pager);
        ((ViewGroup) options.getChildAt(options.getHeaderViewsCount() + index)).findViewById(R.id.d_rl).performClick();
        // Posted work, such as the pager moving to the next question, runs here before the next
        // choose looks up the current page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * page() may be null; call this only after waiting for a page, as choose does.
     */
    private static ListView options(ViewPager pager) {
        return page(pager).findViewById(R.id.lv);
    }

    /** Opens past paper 9001 as the paper list does (the paper in the application's state, a start time). */
    static ActivityController<PostExamquestionActivity> openPaper() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Cleared first, so only the values set below describe the paper.
        app.clear();
        app.setExampaper_id("9001");
        app.setType("历年真题");
        app.setExampaper_name("2016年国家公务员考试行测真题");
        // The start time is in seconds, not milliseconds.
        app.setStartTime(System.currentTimeMillis() / 1000);
        return Robolectric.buildActivity(PostExamquestionActivity.class, new Intent().putExtra("answer", "")).setup();
    }

    /** Opens the answer card of the paper, hands the paper in there and returns the report it leads to. */
    static ReportActivity handIn(PostExamquestionActivity exam) throws InterruptedException {
        exam.findViewById(R.id.ml).performClick();
        ReportCardActivity card = next(exam, ReportCardActivity.class);
        card.findViewById(R.id.commit).performClick();
        // Commit starts the report asynchronously, so the test peeks without consuming and then
        // takes the intent in next().
        Wait.until(() -> shadowOf(card).peekNextStartedActivity() != null);
        ReportActivity report = next(card, ReportActivity.class);
        // The report fills in its counts only after its data arrives.
        Wait.until(() -> !text(report, R.id.right_num).isEmpty());
        return report;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
