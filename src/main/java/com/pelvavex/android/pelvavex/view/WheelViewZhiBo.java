/*
 * Reuses WheelView and only changes its settings: the three-argument constructor, which the
 * shorter two reach, sets offset and showLines after the base constructor has run, and
 * createItemView restyles each item view the base builds.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 直播竖屏时的弹幕滚轮：一次显示三条（选中的那条在中间），左对齐、过长省略，不画分割线
 */
public class WheelViewZhiBo extends WheelView {

    public WheelViewZhiBo(Context context) {
        this(context, null);
    }

    public WheelViewZhiBo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelViewZhiBo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        offset = 1;
        showLines = false;
    }

    @Override
    protected TextView createItemView(String item) {
        TextView tv = super.createItemView(item);
        // START instead of LEFT, so items line up on the right in right-to-left layouts.
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }
}
