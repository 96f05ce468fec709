/*
 * Checks LoginActivity end to end under Robolectric, with StubServer answering its requests. Each
 * test types a phone and password through the AccountScreens helpers and taps a button. It then
 * waits with Wait.until for a visible outcome before asserting. Success is read from the activity
 * finishing and from what UserDataUtil keeps. Refusal is read from the latest toast while the
 * activity stays open.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.click;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.start;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void server() {
        // The server must be listening before any test's activity sends its login request.
        StubServer.start();
    }

    @Test
    public void logsInAndKeepsTheUser() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone, "13800000001");
        type(login, R.id.password, "a12345");
        click(login, R.id.login);
        // The login reply does not arrive within the click, so asserting straight away would read
        // the user data before it is written; the test waits until the activity finishes itself,
        // which is the sign of success here.
        Wait.until("login", login::isFinishing);

        // These four values come from the login answer and are read back through UserDataUtil, the
        // same store the app writes them to.
        assertTrue(UserDataUtil.getIsLogin(login));
        assertEquals("考生小李", UserDataUtil.getNickName(login));
        assertEquals("13800000001", UserDataUtil.getPhone(login));
        assertEquals("1001", UserDataUtil.getUcuid(login));
        // 记住密码 was left off: the password is not kept on the phone
        assertEquals("", UserDataUtil.getPassword(login));
        // the app's own OkHttputil reached the host the code names, and the stand-in answered it
        assertTrue(StubServer.start().requests("login.example-edu.example/app_user/user_login/") > 0);
    }

    @Test
    public void aRememberedPasswordFillsTheNextLogin() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone, "13800000001");
        type(login, R.id.password, "a12345");
        // Ticking rememberPwd is the only step that differs from the first test, and it decides
        // whether the password is kept.
        click(login, R.id.rememberPwd);
        click(login, R.id.login);
        Wait.until("login", login::isFinishing);

        // A second LoginActivity in the same test reads the same stored data, so its password
        // field is prefilled with what the first login kept.
        LoginActivity next = start(LoginActivity.class);
        assertEquals("a12345", ((TextView) next.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone, "13800000001");
        type(login, R.id.password, "wrong1");
        click(login, R.id.login);
        // A refused login does not finish the activity, so the wait is on the latest toast text
        // instead.
        Wait.until("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Once the toast is shown, the activity must still be open and the user must not be marked
        // as logged in.
        assertFalse(login.isFinishing());
        assertFalse(UserDataUtil.getIsLogin(login));
    }
}
