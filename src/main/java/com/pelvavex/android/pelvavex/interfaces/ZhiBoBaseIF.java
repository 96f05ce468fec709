/*
 * Callbacks with lowercase dialog hooks and an untyped Object result.
 */
package com.pelvavex.android.pelvavex.interfaces;

public interface ZhiBoBaseIF {
    void message(String msg);

    void showdialog();

    void hidedialog();

    void getNetData(Object data);

    void noNetData();
}
