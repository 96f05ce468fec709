/*
 * Exercises SettingActivity's entries against the stub server: logging out, clearing the cache,
 * and opening the about, more-apps and feedback screens. Screens are started and clicked through
 * the AccountScreens helpers. Each started screen is taken with next, which also checks its class.
 * Server-side effects are read from the stub's session table and from Accounts.FEEDBACK.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.click;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.logIn;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.sessionId;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.start;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.toast;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.bean.MoreApp;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.stub.Accounts;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Takes the next started intent off the activity and fails unless it targets expected. The
     * intent is returned so the caller can build that screen from it.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void logsOut() {
        // The session id is fetched before login so it can be looked up in the stub's session
        // table both before and after logout.
        String sid = sessionId();
        logIn("13800000001", "a12345");
        // StubServer.start() is used here to reach the stub's store. After login, its session
        // table maps the session id to the logged-in phone.
        assertEquals("13800000001", StubServer.start().store.sessions.get(sid));
        SettingActivity setting = start(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.loginOut).getVisibility());
        click(setting, R.id.loginOut);
        Wait.until("logout", setting::isFinishing);

        assertFalse(UserDataUtil.getIsLogin(setting));
        // After logout the stub still holds the session id, but maps it to an empty string.
        assertEquals("", StubServer.start().store.sessions.get(sid));
        next(setting, LoginActivity.class);
        // Once logged out, a freshly started SettingActivity hides the logout entry.
        assertEquals(View.GONE, start(SettingActivity.class).findViewById(R.id.loginOut).getVisibility());
    }

    @Test
    public void clearsTheCache() throws IOException {
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3072 zero bytes is 3 × 1024, which the screen shows as "3.00KB". After clearing, it
            // reads "0.0Byte" and the file is gone.
            out.write(new byte[3072]);
        }
        SettingActivity setting = start(SettingActivity.class);
        assertEquals("3.00KB", text(setting, R.id.cacheSize));
        click(setting, R.id.clearCache);
        assertEquals("0.0Byte", text(setting, R.id.cacheSize));
        assertFalse(cached.exists());
    }

    @Test
    public void showsAboutWithTheVersion() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.about);
        AboutActivity about = start(AboutActivity.class, next(setting, AboutActivity.class));
        assertEquals("当前版本：V1.0", text(about, R.id.courrentVersion));
    }

    @Test
    public void listsMoreApps() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.moreApp);
        MoreAppActivity more = start(MoreAppActivity.class, next(setting, MoreAppActivity.class));
        ListView list = more.findViewById(R.id.moreAppList);
        // The adapter is set only once the app list has arrived, so the wait is on the adapter
        // rather than on row views.
        Wait.until("apps", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Index 1 is the second of the two apps.
        assertEquals("每日一练", ((MoreApp.InfoBean) list.getAdapter().getItem(1)).getTitle());
    }

    @Test
    public void evaluateSendsFeedbackOnceLoggedIn() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.evaluate);
        // While not logged in, the evaluate entry leads to LoginActivity rather than to the
        // feedback screen.
        next(setting, LoginActivity.class);

        logIn("13800000001", "a12345");
        click(setting, R.id.evaluate);
        EvaluateActivity evaluate = start(EvaluateActivity.class, next(setting, EvaluateActivity.class));
        // Submitting with empty content only raises a toast, which is read through
        // AccountScreens.toast.
        click(evaluate, R.id.submitEvaluate);
        assertEquals("请填写反馈内容", toast());
        type(evaluate, R.id.evaluateContent, "题目解析 再详细些");
        click(evaluate, R.id.submitEvaluate);
        Wait.until("feedback", evaluate::isFinishing);

        assertEquals("提交成功", toast());
        // The stub records the feedback with its text and with the logged-in phone as contact.
        assertTrue(Accounts.FEEDBACK.stream().anyMatch(f -> f.get("textinfo").equals("题目解析 再详细些")
                && f.get("contact").equals("13800000001")));
    }
}
