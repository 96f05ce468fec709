/*
 * Drives password recovery end to end against StubServer. The first screen checks the phone number
 * and hands it on to RetrievePwdActivity2. The second screen requests an SMS code, takes that code
 * and a new password, and finishes once the reset succeeds. Logging in with the new password then
 * proves the server stored it.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.click;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.logIn;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.start;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.toast;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.type;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.Accounts;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrievePwdActivityTest {
    @BeforeClass
    public static void server() {
        // Started before any test so the screens' requests get answers; other tests call start
        // again, so calling it more than once is expected.
        StubServer.start();
    }

    @Test
    public void resetsForgottenPasswordBySmsThenLogsInWithIt() {
        RetrievePwdActivity first = start(RetrievePwdActivity.class);
        // Ten digits are one short, so the first screen refuses with a length toast and starts
        // nothing; validation happens before anything moves on.
        type(first, R.id.phone, "1380000000");
        click(first, R.id.getVerificationCode);
        assertEquals("手机号长度不对", toast());
        assertNull(shadowOf(first).getNextStartedActivity());

        // With eleven digits the same button opens RetrievePwdActivity2 instead.
        type(first, R.id.phone, "13800000002");
        click(first, R.id.getVerificationCode);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(RetrievePwdActivity2.class.getName(), next.getComponent().getClassName());

        // The intent the first screen produced is reused, so the second screen gets whatever
        // extras it carried, including the phone.
        RetrievePwdActivity2 second = start(RetrievePwdActivity2.class, next);
        click(second, R.id.btn_code);
        waitForToast("验证码已发送");
        // The code sent for this phone is read back from Accounts.INBOX and typed into the
        // et_phone field.
        type(second, R.id.et_phone, Accounts.INBOX.get("13800000002"));
        type(second, R.id.et_password, "newpw88");
        click(second, R.id.btn_next);
        // The reset answers asynchronously; the screen finishing marks success, and only then is
        // the toast read.
        Wait.until("reset", second::isFinishing);
        assertEquals("修改成功", toast());

        // Logging in with the new password checks that the server really changed it.
        logIn("13800000002", "newpw88");
    }
}
