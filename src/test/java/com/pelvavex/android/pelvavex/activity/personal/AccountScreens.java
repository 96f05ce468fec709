package com.pelvavex.android.pelvavex.activity.personal;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.utils.GetSidUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** What the account tests do as a user: start screens, type, tap, wait for the server's answer, read toasts. */
public final class AccountScreens {
    private AccountScreens() {
    }

    /**
     * setup takes the screen through create, start, resume and visible.
     */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        // An explicit intent for the class itself, as the app would send.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Sets the text directly, without key events.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A click as the listener gets it, then the main looper runs. */
    public static void click(Activity activity, int id) {
        // Skips touch dispatch and calls the click listener straight away.
        activity.findViewById(id).performClick();
        // Runs what the click posted, so its effects are in place when click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap: a view that is not clickable ignores it. */
    public static void tap(View view) {
        // (1, 1) lies just inside the view's top-left corner.
        tap(view, 1, 1);
    }

    /** A finger's tap at (x, y) in the view: it goes to what lies there, as the view hands it on. */
    public static void tap(View view, float x, float y) {
        // The up comes 50 ms after the down at the same point: a short tap, not a long press.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click on ACTION_UP, so the looper must run for the click to happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, also of the app's own MyToast (a toast with its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            // No toast has been shown yet.
            return null;
        }
        View view = toast.getView();
        // Only MyToast's own view has toastText; a plain toast falls back to its text.
        TextView text = view == null ? null : (TextView) view.findViewById(R.id.toastText);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        Wait.until("toast " + text, () -> text.equals(toast()));
    }

    /**
     * The session id the app asks for when it starts (MyApplication). Robolectric makes a new application for each
     * test but keeps the app's static singletons, so GetSidUtil is made anew for this one and asked as at the start.
     */
    public static String sessionId() {
        // Clearing the static instance makes getInstance build a new one for this test's
        // application.
        ReflectionHelpers.setStaticField(GetSidUtil.class, "getSid", null);
        GetSidUtil.getInstance(RuntimeEnvironment.getApplication()).getSid();
        // The sid arrives asynchronously; an empty value means it is not there yet.
        Wait.until("session id", () -> !UserDataUtil.getSid(RuntimeEnvironment.getApplication()).isEmpty());
        return UserDataUtil.getSid(RuntimeEnvironment.getApplication());
    }

    /** Logs in on LoginActivity as a user does and waits until the screen closes. */
    public static void logIn(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        click(login, R.id.login);
        // The login screen finishes only when login succeeds.
        Wait.until("login", login::isFinishing);
        assertTrue(UserDataUtil.getIsLogin(login));
    }
}
