/*
 * Builds a focusable popup from the popup_fenxiao_phone layout. Clicks on phoneNum1 and cacelDial
 * both go to one caller-supplied listener. The popup closes itself when a touch is released
 * outside the rl_gd box. The caller chooses the size, and the popup slides in with the AnimBottom
 * style over a coloured background drawable.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;

public class PhonePopupWindow extends PopupWindow {

    private View mMenuView;
    private Context mContext;

    /**
     * w and h are passed straight to setWidth/setHeight. The shared listener must tell phoneNum1
     * from cacelDial by the clicked view's id.
     */
    public PhonePopupWindow(Context context, View.OnClickListener itemsOnClick, int w,
                            int h) {
        super(context);
        this.mContext=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_fenxiao_phone, null);
        this.setContentView(mMenuView);

        TextView phoneNum1 = (TextView) mMenuView
                .findViewById(R.id.phoneNum1);
        TextView  cacelDial = (TextView) mMenuView
                .findViewById(R.id.cacelDial);

        phoneNum1.setOnClickListener(itemsOnClick);
        cacelDial.setOnClickListener(itemsOnClick);




        // 设置弹出窗体的宽高并可获取焦点
        this.setWidth(w);
        this.setHeight(h);
        // Focusable means the popup takes input focus while shown, so touches and keys reach it
        // first.
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#30000000"));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The rl_gd bounds are read on every touch and compared with event.getX/getY,
                // which are relative to mMenuView.
                int height = mMenuView.findViewById(R.id.rl_gd).getTop();
                int bottomheight=mMenuView.findViewById(R.id.rl_gd).getBottom();
                int leftlenght= mMenuView.findViewById(R.id.rl_gd).getLeft();
                int rightlenght=mMenuView.findViewById(R.id.rl_gd).getRight();
                int y = (int) event.getY();
                int x=(int)event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: rl_gd spans top 300 to bottom 800. Releasing at y=900 dismisses the
                    // popup, while releasing at y=500 with x inside keeps it open. Edges count as
                    // inside.
                    if ((y < height||y>bottomheight)||(x<leftlenght||x>rightlenght)) {
                        dismiss();
                    }
                }
                // Consuming every event, ACTION_DOWN included, is what lets the later ACTION_UP
                // reach this listener.
                return true;
            }
        });

    }


}
