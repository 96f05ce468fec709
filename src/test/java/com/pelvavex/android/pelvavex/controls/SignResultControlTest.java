/*
 * Exercises SignResultControl, which sends a course sign-up as soon as it is constructed and
 * reports back through a SignResultIF. session() gives an activity a StubServer session for a
 * phone number by storing the session id under "sid". signUp() then builds the control and waits
 * for the reported bean. The tests cover a successful sign-up (flag 1, recorded in
 * Live.enrolments), the refusals for a repeat and for a paid course (flag 0 with a message), and a
 * guest being sent to LoginActivity instead.
 */
package com.pelvavex.android.pelvavex.controls;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.bean.SignResultBean;
import com.pelvavex.android.pelvavex.interfaces.SignResultIF;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.stub.Live;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class SignResultControlTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** What the course screen is told. */
    static class Result implements SignResultIF {
        /**
         * This stays null until setSignData is called, which is exactly what signUp() waits for.
         */
        SignResultBean data;

        @Override
        public void setSignData(SignResultBean data) {
            this.data = data;
        }

        @Override
        public void message(String msg) {
        }

        @Override
        public void showDialog() {
        }

        @Override
        public void hideDialog() {
        }
    }

    private static Activity session(Activity activity, String phone) {
        StubServer server = StubServer.start();
        String sid = server.store.newSession();
        // The session map is also reached by the server side, so the id is added under its lock.
        synchronized (server.store) {
            server.store.sessions.put(sid, phone);
        }
        SpUtil.put(activity, "sid", sid);
        return activity;
    }

    private static SignResultBean signUp(Activity activity, String courseId) throws InterruptedException {
        Result result = new Result();
        new SignResultControl(activity, result, courseId);
        Wait.until(() -> result.data != null);
        return result.data;
    }

    @Test
    public void aLoggedInUserSignsUpToAFreeCourse() throws Exception {
        // Each test uses a phone number of its own, so one test's enrolments cannot turn another's
        // first sign-up into a repeat.
        Activity activity = session(Robolectric.buildActivity(Activity.class).setup().get(), "13800000005");
        SignResultBean result = signUp(activity, "3002");
        assertEquals(1, result.getFlag());
        assertTrue(Live.enrolments.get("13800000005").contains("3002"));
    }

    @Test
    public void signingUpTakesALoginAFreeCourseAndHappensOnce() throws Exception {
        Activity activity = session(Robolectric.buildActivity(Activity.class).setup().get(), "13800000006");
        assertEquals(1, signUp(activity, "3001").getFlag());
        SignResultBean again = signUp(activity, "3001");
        assertEquals(0, again.getFlag());
        assertEquals("您已报名该课程", again.getInfos());
        SignResultBean paid = signUp(activity, "3003");
        assertEquals(0, paid.getFlag());
        assertEquals("该课程需购买后学习", paid.getInfos());

        // A session tied to an empty phone number plays the guest here.
        Activity guest = session(Robolectric.buildActivity(Activity.class).setup().get(), "");
        Result result = new Result();
        new SignResultControl(guest, result, "3001");
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(guest).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // This is checked once the login screen has been started: no result has been delivered by
        // then.
        assertNull(result.data);
    }
}
