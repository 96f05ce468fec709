/*
 * Covers third-party sign-in and the phone binding that follows. The platform buttons on
 * LoginActivity only show a failure toast. The binding path starts when GetThirdLoginControl is
 * built with an open id, which makes LoginActivity start BindPhoneActivity for an id no account
 * has yet. From there an existing phone is bound with its password, or a new one is registered
 * with an SMS code; both end with the app's login flags and profile set.
 */
package com.pelvavex.android.pelvavex.activity.thirdlogin;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.click;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.start;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.toast;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.type;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.controls.GetThirdLoginControl;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.stub.Accounts;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** What LoginActivity hands BindPhoneActivity after a platform's sign-in. */
    private static Intent fromLogin(String plat, String openId, String platUsername) {
        // The token is built from the open id so each intent carries one alongside plat, openId
        // and platUsername.
        return new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("plat", plat)
                .putExtra("openId", openId).putExtra("token", "token-" + openId).putExtra("platUsername", platUsername);
    }

    @Test
    public void platformSignInNeverSignsAnyoneIn() {
        LoginActivity login = start(LoginActivity.class);
        // Each of the three platform buttons gets the same failure toast.
        for (int id : new int[] {R.id.qq, R.id.weixin, R.id.sina}) {
            click(login, id);
            assertEquals("调用失败", toast());
        }
        // Nothing is started, the screen stays open and no login flag is set.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(UserDataUtil.getIsLogin(login));
    }

    @Test
    public void unboundOpenIdBindsARegisteredPhoneThenSignsIn() {
        LoginActivity login = start(LoginActivity.class);
        // Building the control starts the open-id lookup, whose answer comes later; peek leaves
        // the started intent in place for the get below.
        new GetThirdLoginControl(login, login, "qq-openid-7");
        Wait.until("binding screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The binding screen is started directly with the extras it would have been given.
        BindPhoneActivity bind = start(BindPhoneActivity.class, fromLogin("QQ", "qq-openid-7", "QQ用户"));
        type(bind, R.id.phone, "13800000001");
        type(bind, R.id.password, "wrong1");
        click(bind, R.id.bind);
        // A wrong password is refused with a toast while the screen stays open.
        waitForToast("手机号或密码错误");
        type(bind, R.id.password, "a12345");
        click(bind, R.id.bind);
        // Binding signs in with the account's own nickname and also finishes the LoginActivity
        // that led here.
        Wait.until("bound", bind::isFinishing);
        assertTrue(UserDataUtil.getIsLogin(bind));
        assertEquals("考生小李", UserDataUtil.getNickName(bind));
        assertTrue(login.isFinishing());

        // With the flag cleared, repeating the lookup shows the open id is now bound:
        // LoginActivity signs in and finishes without the binding screen.
        UserDataUtil.setIsLogin(bind, false);
        LoginActivity again = start(LoginActivity.class);
        new GetThirdLoginControl(again, again, "qq-openid-7");
        Wait.until("third-party login", again::isFinishing);
        assertTrue(UserDataUtil.getIsLogin(again));
    }

    @Test
    public void newPhoneIsRegisteredWithSmsCode() {
        BindPhoneActivity bind = start(BindPhoneActivity.class, fromLogin("WB", "wb-openid-1", "微博考生"));
        type(bind, R.id.phone, "13900000021");
        type(bind, R.id.password, "pass77");
        // An unregistered phone needs a code, so the first press of bind only asks for one.
        click(bind, R.id.bind);
        waitForToast("请输入验证码");
        click(bind, R.id.getCode);
        waitForToast("验证码已发送");
        // The code that getCode sent is read back from Accounts.INBOX.
        type(bind, R.id.code, Accounts.INBOX.get("13900000021"));
        click(bind, R.id.bind);
        Wait.until("registered", bind::isFinishing);

        assertTrue(UserDataUtil.getIsLogin(bind));
        // The new account takes the platform username as its nickname and the typed phone as its
        // phone.
        assertEquals("微博考生", UserDataUtil.getNickName(bind));
        assertEquals("13900000021", UserDataUtil.getPhone(bind));
    }
}
