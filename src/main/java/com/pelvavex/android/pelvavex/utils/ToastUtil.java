/*
 * Shows short or long toasts through one shared Toast, so a new message replaces the text of the
 * one on screen instead of queueing another. The first call creates it from the given context;
 * later calls only change text and duration, and a null context makes any show call do nothing.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Holds the Context of the first successful call; destroyToast cancels it but keeps the
     * reference, so later calls reuse it.
     */
    public static Toast mToast;

    public static void showToastShort(Context context, String message) {
        if (context != null) {
            if (mToast == null) {
                mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(message);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            mToast.show();
        }
    }


    public static void showToastShort(Context context, int msgId) {
        if (context != null) {
            if (mToast == null) {
                mToast = Toast.makeText(context, msgId, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(msgId);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            mToast.show();
        }
    }

    public static void showToastLong(Context context, String message) {
        if (context != null) {
            if (mToast == null) {
                mToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            } else {
                mToast.setText(message);
                mToast.setDuration(Toast.LENGTH_LONG);
            }
            mToast.show();
        }
    }

    public static void destroyToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
