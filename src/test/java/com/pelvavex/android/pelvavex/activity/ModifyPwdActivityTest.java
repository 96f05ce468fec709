/*
 * Changes a logged-in user's password from the settings screen. It then checks that the account is
 * logged out and can log in with the new password. The AccountScreens helpers log in, build
 * activities, click, type and read toasts. The SMS code is read from Accounts.INBOX, where the
 * server puts it.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.click;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.logIn;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.sessionId;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.start;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.toast;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.tap;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.stub.Accounts;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void changesPasswordWhileLoggedIn() {
        sessionId();
        logIn("13800000003", "c12345");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.modifyPwd);
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), next.getComponent().getClassName());

        ModifyPwdActivity modify = start(ModifyPwdActivity.class, next);
        // The bound number is shown masked, keeping its first three and last four digits.
        assertEquals("已绑定的手机号码为:138....0003", ((TextView) modify.findViewById(R.id.phoneNum)).getText().toString());
        click(modify, R.id.btn_code);
        // The code arrives asynchronously, so the test waits until the inbox holds a code for this
        // phone before typing it in.
        Wait.until("SMS", () -> Accounts.INBOX.get("13800000003") != null);
        type(modify, R.id.et_password, "newpw99");
        type(modify, R.id.messageCode, Accounts.INBOX.get("13800000003"));
        tap(modify.findViewById(R.id.btn_next));
        // Success must finish the screen, log the user out and start LoginActivity.
        Wait.until("changed", modify::isFinishing);

        assertEquals("修改成功", toast());
        assertFalse(UserDataUtil.getIsLogin(modify));
        assertEquals(LoginActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        // Logging in again with the new password shows the server kept the change.
        logIn("13800000003", "newpw99");
    }
}
