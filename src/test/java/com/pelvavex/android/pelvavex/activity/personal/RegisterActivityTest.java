/*
 * Covers registration on the stub server. A phone gets an SMS code, the code leads to
 * SetPasswordActivity, and setting a password opens a popup whose button goes to login, after
 * which the new account can log in. A second test checks on a phone-sized screen that the code
 * button's fill changes once the phone is complete, and that the back word closes the screen. A
 * third checks that short input sends nothing to the SMS or register paths.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.click;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.logIn;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.start;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.tap;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.type;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.Accounts;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void registersWithSmsCodeAndPassword() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, "13900000011");
        // click calls performClick and then drains the looper. The stub keeps the sent code in
        // Accounts.INBOX under the phone.
        click(register, R.id.btn_code);
        waitForToast("验证码已发送");
        // The received code goes into the et_password field of the register screen.
        type(register, R.id.et_password, Accounts.INBOX.get("13900000011"));
        click(register, R.id.btn_next);
        // peekNextStartedActivity waits without taking the intent off, so getNextStartedActivity
        // can take it below.
        Wait.until("set password screen", () -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        SetPasswordActivity set = start(SetPasswordActivity.class, next);
        type(set, R.id.et_set_password, "pass66");
        type(set, R.id.et_confirm_password, "pass66");
        click(set, R.id.btn_complete);
        // A popup window is shown on success, and the application's latest popup window is polled
        // until it appears.
        Wait.until("registered", () -> shadowOf(set.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(set.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // Logging in with the new password shows the account exists on the stub.
        logIn("13900000011", "pass66");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void buttonsShowTheirStatesAndTheBackButtonItsWord() {
        RegisterActivity register = start(RegisterActivity.class);
        View code = register.findViewById(R.id.btn_code);
        type(register, R.id.et_phone, "139");
        // With the phone still incomplete, the button's fill color is kept as the reference.
        int unfilled = fill(code);
        type(register, R.id.et_phone, "13900000012");
        // With eleven digits, the fill has a non-zero alpha and differs from the incomplete state.
        assertNotEquals(0, Color.alpha(fill(code)));
        assertNotEquals(unfilled, fill(code));

        ArrayList<View> words = new ArrayList<>();
        View screen = register.getWindow().getDecorView();
        // Finds the views in the whole window whose text is "返回". The first one is tapped at its
        // centre in window coordinates, so the touch is routed as a finger's would be.
        screen.findViewsWithText(words, "返回", View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        words.get(0).getLocationInWindow(at);
        tap(screen, at[0] + words.get(0).getWidth() / 2f, at[1] + words.get(0).getHeight() / 2f);
        assertTrue(register.isFinishing());
    }

    private static int fill(View view) {
        // The view's background must be a GradientDrawable; its fill is a ColorStateList, of which
        // the default color is returned.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void shortPhoneCodeOrPasswordGoesNoFurther() throws InterruptedException {
        // The log size is taken first so that only requests made after this point are checked.
        int requests = StubServer.start().log.size();
        RegisterActivity register = start(RegisterActivity.class);
        // Ten digits, one short of the eleven used elsewhere.
        type(register, R.id.et_phone, "1390000001");
        // A touch rather than performClick, so a button that is not clickable ignores it, as it
        // would a finger.
        tap(register.findViewById(R.id.btn_code));
        type(register, R.id.et_password, "123456");
        tap(register.findViewById(R.id.btn_next));
        type(register, R.id.et_phone, "13900000012");
        // A full phone this time, but a five-character code.
        type(register, R.id.et_password, "12345");
        tap(register.findViewById(R.id.btn_next));

        assertNull(shadowOf(register).getNextStartedActivity());

        SetPasswordActivity set = start(SetPasswordActivity.class, new Intent(register, SetPasswordActivity.class)
                .putExtra("username", "13900000012").putExtra("code", "123456"));
        // A five-character password first, then two six-character passwords that do not match.
        type(set, R.id.et_set_password, "12345");
        type(set, R.id.et_confirm_password, "12345");
        tap(set.findViewById(R.id.btn_complete));
        type(set, R.id.et_set_password, "123456");
        type(set, R.id.et_confirm_password, "123457");
        tap(set.findViewById(R.id.btn_complete));
        // No screen change signals a request, so the test sleeps to give any stray request time to
        // reach the stub before the log is checked.
        Thread.sleep(500);
        synchronized (StubServer.start().log) {
            // Only entries added since the start of the test are scanned, against one pattern that
            // covers all three paths.
            assertFalse(StubServer.start().log.subList(requests, StubServer.start().log.size()).stream()
                    .anyMatch(l -> l.matches(".*/app_user/(send_sms_code|verification_sms_code|register)/.*")));
        }
    }
}
