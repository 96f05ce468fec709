package com.pelvavex.android.pelvavex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds (answers from the server stand-in come back on other threads). */
public final class NewsWait {
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("the screen did not get there in time");
    }

    /**
     * ButterKnife's click listeners stay off after a test that ended right after a click (the main looper's queue,
     * which would turn them on again, is dropped between tests): turns them on.
     */
    public static void clicksOn() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
