/*
 * Popup from popup_setpassword whose btn_login passes clicks to the caller's listener. It slides
 * in with the bottom animation, has a translucent black background and uses the width and height
 * the caller gives.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.pelvavex.android.pelvavex.R;

public class SetPasswordPopupWindow extends PopupWindow {
    private Context mContext;
    private final View inflate;

    /**
     * Calls PopupWindow's no-argument constructor and never calls setFocusable, so the window
     * keeps the non-focusable default.
     */
    public SetPasswordPopupWindow(Context context, View.OnClickListener itemOnClick, int width, int height) {
        mContext=context;
        inflate = LayoutInflater.from(mContext).inflate(R.layout.popup_setpassword, null);
        this.setContentView(inflate);
        Button btn_login=(Button)inflate.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(itemOnClick);
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable colorDrawable=new ColorDrawable(Color.parseColor("#70000000"));
        this.setBackgroundDrawable(colorDrawable);
        this.setWidth(width);
        this.setHeight(height);
    }
}
