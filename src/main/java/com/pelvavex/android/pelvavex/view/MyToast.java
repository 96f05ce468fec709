/*
 * Shows a custom-layout toast in three steps. style picks the layout and the screen position, and
 * modal picks the duration. The constructor does not show this MyToast instance; it configures and
 * shows the static mToast, which all instances share. Building a new MyToast is therefore how a
 * message gets displayed.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.R;

/**
 *提示框
 */
public class MyToast extends Toast {
    private View view;
    private TextView toastText;
    /**
     * mToast is created by the first construction, using that call's context. Every later
     * construction reuses it and only replaces its gravity, duration and view.
     */
    public static Toast mToast = null;

    public MyToast(Context context, int modal, int style, String msg) {
        super(context);
        LayoutInflater lf = LayoutInflater.from(context);

        // Style 1 inflates my_toast1, style 2 inflates my_toast2 and style 3 inflates
        // shopcar_collection_view.
        if (style == 1) {

            view = lf.inflate(R.layout.my_toast1, null);
        } else if (style == 2) {

            view = lf.inflate(R.layout.my_toast2, null);
        } else if (style == 3) {

            view = lf.inflate(R.layout.shopcar_collection_view, null);
        }

        // Each of the three layouts must contain a TextView with id toastText to hold msg.
        toastText = (TextView) view.findViewById(R.id.toastText);// 获取自定义布局中的id名
        if (context != null) {
            toastText.setText(msg);
            // Both branches set gravity and duration the same way; the only difference is whether
            // mToast must first be created.
            if (mToast == null) {
                mToast = new Toast(context);
                if (style == 1) {
                    mToast.setGravity(Gravity.BOTTOM, 0, 0);// 设置屏幕底部
                } else if (style == 2) {
                    mToast.setGravity(Gravity.CENTER, 0, 0);// 设置屏幕居中
                } else {
                    // Any style other than 1 or 2 lands here: top of the screen, shifted down by
                    // 400 pixels.
                    mToast.setGravity(Gravity.TOP, 0, 400);// 设置屏幕顶部


                }

                // modal 1 gives LENGTH_SHORT; every other value gives LENGTH_LONG.
                if (modal == 1) {
                    // 显示时间长度
                    mToast.setDuration(Toast.LENGTH_SHORT);
                } else {

                    mToast.setDuration(Toast.LENGTH_LONG);
                }

            } else {
                if (style == 1) {
                    mToast.setGravity(Gravity.BOTTOM, 0, 0);// 设置屏幕底部
                } else if (style == 2) {
                    mToast.setGravity(Gravity.CENTER, 0, 0);// 设置屏幕居中
                } else {
                    mToast.setGravity(Gravity.TOP, 0, 400);// 设置屏幕顶部
                }
                if (modal == 1) {
                    // 显示时间长度
                    mToast.setDuration(Toast.LENGTH_SHORT);
                } else {

                    mToast.setDuration(Toast.LENGTH_LONG);
                }


            }
            // A freshly inflated view replaces the previous one each time, so the shared toast
            // always shows the latest message.
            mToast.setView(view);
            mToast.show();
        }

    }


}
