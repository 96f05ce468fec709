/*
 * Logs in through the login screen, then opens PersonalInfoActivity and checks that it shows the
 * nickname and phone the login stored.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.logIn;
import static com.pelvavex.android.pelvavex.activity.personal.AccountScreens.start;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void showsTheLoggedInUser() {
        // logIn waits for LoginActivity to finish and asserts the login, so the info screen starts
        // with a stored user.
        logIn("13800000001", "a12345");
        PersonalInfoActivity info = start(PersonalInfoActivity.class);
        assertEquals("考生小李", ((TextView) info.findViewById(R.id.userNickName)).getText().toString());
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.phoneNum)).getText().toString());
    }
}
