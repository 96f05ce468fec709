// Stand-in for the lib_zxing QR scanner (com.uuzuche.lib_zxing): set-up does nothing.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
