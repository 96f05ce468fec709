/*
 * Shows full-screen overlays on the question screens by inserting an inflated layout at child
 * index 2 of the given ViewGroup, and removes index 2 again when the overlay is dismissed. The
 * parent must therefore already hold at least two children, and only one overlay should sit at
 * that index at a time. singleSelection, multipleSelection and longClick form a chained guide:
 * tapping each one removes it and shows the next, and the last reports onConfirm. rest and end
 * also report through the single static OnCloseListener, while select lets the user pick a
 * question count and opens SpecialExamActivity.
 */
package com.pelvavex.android.pelvavex.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.tiku.SpecialExamActivity;
import com.pelvavex.android.pelvavex.bean.Category_node;

import java.util.List;

/**
 * 用户选择下步干什么的弹窗的工具类,改变了widow覆盖层的数据，需要接口返回
 */
public class Choice {

    /**
     * 单选转多选
     * @param activity
     * @param webParent
     */
    public static void singleSelection(final Activity activity, final ViewGroup webParent) {
        // Each call inflates a fresh view, so calling again while an overlay is showing adds a
        // second one at index 2 and pushes the first to index 3.
        final View view = View.inflate(activity, R.layout.start_question, null);
        final TextView textView = (TextView) view.findViewById(R.id.textView);
        // FILL_PARENT in both directions makes the overlay cover the whole parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current overlay is taken out of slot 2 before the next one is put there, so
                // the parent's child count stays the same.
                webParent.removeViewAt(2);//start
              multipleSelection(activity, webParent);
            }
        });
        // A clickable overlay consumes touches, so the content underneath cannot be tapped while
        // the guide is shown.
        view.setClickable(true);
        webParent.addView(view, 2, lp);
    }

    /**
     * Static and shared by every overlay in this class. Each setOnCloseListener call replaces the
     * previous listener, and with a null listener dismissals notify no one.
     */
    public static OnCloseListener mOnCloseListener;

    /**
     * onConfirm is sent by longClick, by rest and by the ensure button of end; onCancel is sent
     * only by the abolish button of end.
     */
    public interface OnCloseListener {
        public void onConfirm();

        public void onCancel();

    }

    public static void setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    /**
     * 多选转长按弹框
     * @param activity
     * @param webParent
     */
    public static void multipleSelection(final Activity activity, final ViewGroup webParent) {
        View view = View.inflate(activity, R.layout.multiple_question, null);
        final TextView textView = (TextView) view.findViewById(R.id.textView);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webParent.removeViewAt(2);//multiple
                longClick(activity, webParent);

            }
        });
        // After these two calls the view is clickable, so this overlay also blocks touches to the
        // views below.
        view.setClickable(false);
        view.setClickable(true);
        webParent.addView(view, 2, lp);
    }

    /**
     * 长按结束
     * @param activity
     * @param webParent
     */
    public static void longClick(final Activity activity, final ViewGroup webParent) {
        View view = View.inflate(activity, R.layout.longclick, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // The whole overlay is the tap target here, unlike the two earlier steps where only the
        // text view reacts.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webParent.removeViewAt(2);//longclick
                if (mOnCloseListener != null) {
                    mOnCloseListener.onConfirm();//继续
                }
            }
        });
        webParent.addView(view, 2, lp);
    }

    /**
     * 收藏成功
     * @param activity
     * @param webParent
     */
    public static void successsc(final Activity activity, final ViewGroup webParent) {
        View view = View.inflate(activity, R.layout.collect_success, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // No listener is attached, so this overlay stays until something removes index 2, such as
        // delettsc.
        webParent.addView(view, 2, lp);
    }

    /**
     * 删除收藏成功
     * @param activity
     * @param webParent
     */
    public static void delettsc(final Activity activity, final ViewGroup webParent) {
        View view = View.inflate(activity, R.layout.collect_success, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // Removes the child at index 2, which is the overlay successsc added if nothing has been
        // inserted there since.
        webParent.removeViewAt(2);

    }

    /**
     * 休息吧
     * @param activity
     * @param webParent
     * @param time：用时
     * @param allCount：总题数
     * @param currentCount：已做的题数
     */
    public static void rest(final Activity activity, final ViewGroup webParent, String time, int allCount, int currentCount) {
        View view = View.inflate(activity, R.layout.rest, null);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_total = (TextView) view.findViewById(R.id.tv_total);
        TextView tv_rest = (TextView) view.findViewById(R.id.tv_rest);
        tv_time.setText("用时" + time);
        tv_total.setText("共" + allCount + "道,");
        // The remaining count is allCount minus currentCount with no clamping. For example, 30
        // total and 12 done shows 18 left, and a currentCount above allCount gives a negative
        // number.
        tv_rest.setText("还剩" + (allCount - currentCount) + "道");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        webParent.addView(view, 2, lp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the rest overlay dismisses it and then calls onConfirm.
                webParent.removeViewAt(2);
                if (mOnCloseListener != null) {
                    mOnCloseListener.onConfirm();//继续
                }
            }
        });

    }

    /**
     * 共结束
     * @param activity
     * @param webParent
     */
    public static void end(final Activity activity, final ViewGroup webParent) {
        View view = View.inflate(activity, R.layout.backorno, null);
        ImageView view1 = (ImageView) webParent.findViewById(R.id.back);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // The dialog offers two buttons. Both remove the overlay before notifying the listener, so
        // the listener sees the parent without it.
        webParent.addView(view, 2, lp);
        TextView abolish = (TextView) view.findViewById(R.id.abolish);
        TextView ensure = (TextView) view.findViewById(R.id.ensure);
        abolish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webParent.removeViewAt(2);//backorno
                if (mOnCloseListener != null) {
                    mOnCloseListener.onCancel();
                }
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webParent.removeViewAt(2);//backorno
                if (mOnCloseListener != null) {
                    mOnCloseListener.onConfirm();
                }
            }
        });

    }

    /**
     * 第三层遮罩：进入遮罩层
     * @param activity
     * @param webParent
     */
    public static void select(final Activity activity, final int position, final ViewGroup webParent, final List<Category_node> lists) {
        // The row tapped decides the question count passed on: fifteen gives 15, twenty gives 20
        // and twentyFive gives 30. Tapping the rl area closes the overlay without starting
        // anything.
        View view = View.inflate(activity, R.layout.xueba, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        webParent.addView(view, 2, lp);
        RelativeLayout fifteen = (RelativeLayout) view.findViewById(R.id.fifteen);
        RelativeLayout twenty = (RelativeLayout) view.findViewById(R.id.twenty);
        RelativeLayout twentyFive = (RelativeLayout) view.findViewById(R.id.twentyFive);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
        final ImageView fifteenImg = (ImageView) view.findViewById(R.id.fifteenImg);
        final ImageView twentyImg = (ImageView) view.findViewById(R.id.twentyImg);
        final ImageView twentyFiveImg = (ImageView) view.findViewById(R.id.twentyFiveImg);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webParent.removeViewAt(2);
            }
        });
        fifteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the chosen row and clears the other two before leaving.
                fifteenImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.xz_on));
                twentyImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.xz_off));
                twentyFiveImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.xz_off));
                // The new activity is started before the overlay is removed; both happen in the
                // same click.
                toSpeciaExamActivity(activity, position, lists, 15);
                webParent.removeViewAt(2);
            }
        });
        twenty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fifteenImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.xz_off));
                twentyImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.xz_on));
                twentyFiveImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.xz_off));
                toSpeciaExamActivity(activity, position, lists, 20);
                webParent.removeViewAt(2);
            }
        });
        twentyFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fifteenImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.xz_off));
                twentyImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.xz_off));
                twentyFiveImg.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.xz_on));
                toSpeciaExamActivity(activity, position, lists, 30);
                webParent.removeViewAt(2);
            }
        });
    }

    /**
     * position must be a valid index into lists, otherwise get throws. The chosen node's id and
     * pid_id and the count travel as intent extras, and pid_id, the type label and the start time
     * are also stored on the shared MyApplication object.
     */
    private static void toSpeciaExamActivity(Activity activity, int position, List<Category_node> lists, int count) {
        MyApplication app = ((MyApplication) activity.getApplicationContext());
        // Runs before the setters below, so the values stored for the new exam are applied after
        // clearing.
        app.clear();
        Long date = DateUtils.getStringToDate(DateUtils.getCurrentDate()) / 1000;//时间戳（秒）
        Intent intent = new Intent();
        intent.setClass(activity, SpecialExamActivity.class);
        intent.putExtra("id", lists.get(position).getId());//节点id
        intent.putExtra("pid", lists.get(position).getPid_id());//父节点id
        intent.putExtra("count", count);//题数
        app.setPid_id(lists.get(position).getPid_id());
        app.setType("专项练习");
        app.setStartTime(date);
        activity.startActivity(intent);
    }
}
