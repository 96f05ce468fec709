/*
 * Builds one activity as a device would start it and prints its visible view tree, the latest
 * dialog if that is showing, and the latest toast, to standard output. The intent comes from the
 * manifest's launcher entry, or from the start.activity property resolved against the app package.
 * After setup the main looper is pumped in real time for start.wait milliseconds, so answers from
 * the server reach the screen before it is printed.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program on the Robolectric host: the server stand-in, then MyApplication and the launcher activity
 * from the manifest (or the activity that -Dstart.activity names), and prints what the screen shows.
 * Run: mvn -B -q test -Dtest=Start [-Dstart.activity=Index_Activity] (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // An empty or absent property selects the launcher activity.
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // getLaunchIntentForPackage returns null when there is no launcher entry, and
            // getComponent below then throws.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            // ".Foo" and "Foo" both become the package plus ".Foo", and a name starting with com.
            // is used as it is; Index_Activity, for example, becomes the package name followed by
            // .Index_Activity.
            String pkg = context.getPackageName() + (name.startsWith(".") ? "" : ".");
            intent = new Intent().setClassName(context, name.startsWith("com.") ? name : pkg + name);
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // start.wait defaults to 3000 ms.
        idle(Long.getLong("start.wait", 3000));
        System.out.println("== " + cls.getName());
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Runs the main looper until the screen has been quiet for a while (answers from the servers come back to it). */
    static void idle(long millis) throws InterruptedException {
        // Loops on wall-clock time, idling and sleeping 50 ms per pass, so work that other threads
        // post gets run; 3000 ms gives about 60 passes, and the last idle runs what arrived during
        // the final sleep.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry is printed as # followed by the number.
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "#" + view.getId();
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // Views with neither id nor text are not printed, but their children are still visited.
        if (!id.isEmpty() || (text != null && text.length() > 0)) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id)
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level is indented two more spaces than its parent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
