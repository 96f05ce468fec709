package com.brilavia.ui;

import com.pelvavex.android.pelvavex.Wait;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.pelvavex.stub.Gateway;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.brilavia.ui.PayTest.find;
import static com.brilavia.ui.PayTest.focus;
import static com.brilavia.ui.PayTest.next;
import static com.brilavia.ui.PayTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay-account screens (login, register, papers type) are the SDK's earlier screens: nothing in the program
 * starts them any more, so they are started by intent, after the demo's pay button has set the SDK up.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void registersAPayAccountAndLogsInWithIt() throws Exception {
        BrilaviaLoginActivity login = login();
        touch(login.findViewById(32));
        BrilaviaRegisterActivity register = next(login, BrilaviaRegisterActivity.class);
        ((EditText) register.findViewById(50)).setText("6222020200112233445");
        ((EditText) register.findViewById(45)).setText("李四");
        ((EditText) register.findViewById(217)).setText("310101198502023456");
        touch(register.findViewById(49));
        BrilaviaNextRegisterActivity account = next(register, BrilaviaNextRegisterActivity.class);

        String phone = "136" + String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);
        ((EditText) account.findViewById(57)).setText(phone);
        touch(account.findViewById(66));
        Wait.until(() -> Gateway.smsCode(phone) != null && !account.findViewById(66).isEnabled());
        ((EditText) account.findViewById(60)).setText("abc12345!");
        ((EditText) account.findViewById(63)).setText("abc12345!");
        ((EditText) account.findViewById(65)).setText(Gateway.smsCode(phone));
        ((ToggleButton) account.findViewById(68)).setChecked(true);
        touch(account.findViewById(72));
        Wait.until(() -> popupShows("李四\n恭喜您成为快钱的会员！"));

        BrilaviaLoginActivity again = login();
        logIn(again, phone, "abc12345!");
        long end = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > end);
        assertTrue(MyMainActivity.mConsumerID.startsWith("100120"));
        assertFalse(popupShows("登录失败"));
    }

    @Test
    public void loginRefusesAMissingOrWrongPassword() throws Exception {
        BrilaviaLoginActivity login = login();
        logIn(login, "13800138000", "");
        assertNotNull(find(popup(), "请输入密码!"));
        logIn(login, "13800138000", "zs654321!");
        Wait.until(() -> popupShows("用户名或密码错误"));
    }

    @Test
    public void choosesAPapersType() {
        BrilaviaPapersTypeActivity_02 papers = Robolectric.buildActivity(BrilaviaPapersTypeActivity_02.class,
                new Intent().putExtra("number", 0)).setup().get();
        ((android.view.View) find(papers.findViewById(211), "护照").getParent()).findViewById(245).performClick();
        touch(papers.findViewById(9));
        assertEquals(Activity.RESULT_OK, shadowOf(papers).getResultCode());
        assertEquals("护照", shadowOf(papers).getResultIntent().getStringExtra("type"));
        assertEquals(1, shadowOf(papers).getResultIntent().getIntExtra("number", -1));
    }

    /** The SDK set up by the demo's pay button (as before the pay-way screen), then the login screen. */
    static BrilaviaLoginActivity login() throws Exception {
        TestDemoActivity demo = Robolectric.buildActivity(TestDemoActivity.class).setup().get();
        ((EditText) demo.findViewById(R.id.partuserid)).setText("acct" + System.nanoTime());
        demo.findViewById(R.id.qmoneybut).performClick();
        next(demo, BrilaviaOrderFormActivity.class);
        MyMainActivity.mConsumerID = null;
        return Robolectric.buildActivity(BrilaviaLoginActivity.class).setup().get();
    }

    /** Types the user name (leaving it asks for the account's level), the password, and taps the login button. */
    static void logIn(BrilaviaLoginActivity login, String name, String password) throws Exception {
        EditText nameView = login.findViewById(18);
        EditText passwordView = login.findViewById(21);
        focus(login, nameView);
        nameView.setText(name);
        focus(login, passwordView);
        long end = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > end);
        passwordView.setText(password);
        touch(login.findViewById(31));
    }

    static android.view.View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    static boolean popupShows(String text) {
        return popup() != null && find(popup(), text) != null;
    }
}
