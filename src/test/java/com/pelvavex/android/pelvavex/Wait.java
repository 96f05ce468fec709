package com.pelvavex.android.pelvavex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds (the server stand-in's answers come back on other threads). */
public final class Wait {
    public static void until(BooleanSupplier condition) {
        until("the condition", condition);
    }

    public static void until(String what, BooleanSupplier condition) {
        // Each round runs what is queued on the main looper, then tests the condition, and gives
        // up after 8000 ms. The 50 ms sleep lets answers from other threads arrive before the next
        // round.
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            // Idling comes before the check, so a result posted to the main thread is already
            // handled when the condition reads it.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * ButterKnife's click listeners stay off after a test that ended right after a click (the main looper's queue,
     * which would turn them on again, is dropped between tests): turns them on.
     */
    public static void clicksOn() throws ReflectiveOperationException {
        // The field is static, so it is set with a null receiver.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
