/*
 * A centered, clickable TextView used as a cart button, with a count badge drawn over it.
 * setMessageCount stores a count that is never negative and redraws. onDraw draws the normal text,
 * then, for counts above zero, an orange circle with the number near the top right.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 商品详情底部栏的“购物车”按钮：文字（可用 android:drawableTop 加图标），右上角的红色圆点显示购物车里的数量
 */
public class BottomBarView extends TextView {

    private int msgCount;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        if (TextUtils.isEmpty(getText())) {
            setText("购物车");
        }
        setGravity(Gravity.CENTER);
        setClickable(true);
        badgePaint.setColor(Color.parseColor("#ff4e00"));
        numberPaint.setColor(Color.WHITE);
        // 10sp text, so the badge follows the user's font-size setting.
        numberPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        numberPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMessageCount(int count) {
        msgCount = Math.max(0, count);
        invalidate();
    }

    /** 加入购物车动画结束时数量加一 */
    public void addMsg() {
        setMessageCount(msgCount + 1);
    }

    public int getMsgCount() {
        return msgCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (msgCount <= 0) {
            return;
        }
        // Counts above 99 show as "99+".
        String number = msgCount > 99 ? "99+" : String.valueOf(msgCount);
        // The radius is at least 8dp and grows to fit the text plus 3dp on each side; at density 2
        // a one-digit count gets a 16px circle.
        float radius = Math.max(8 * density, numberPaint.measureText(number) / 2 + 3 * density);
        // Placed 12dp right of center, but pulled left so the circle never crosses the right edge.
        float cx = Math.min(getWidth() / 2f + 12 * density, getWidth() - radius);
        float cy = getPaddingTop() / 2f + radius;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        Paint.FontMetrics fm = numberPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centers the digits vertically on
        // cy.
        canvas.drawText(number, cx, cy - (fm.ascent + fm.descent) / 2, numberPaint);
    }
}
