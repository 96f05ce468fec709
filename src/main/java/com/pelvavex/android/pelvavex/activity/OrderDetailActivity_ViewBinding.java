/*
 * Binds OrderDetailActivity's 25 view fields to the views of its layout and clears them again. The
 * constructor looks up every view by ID within source and assigns it. unbind sets each of those
 * fields back to null and then drops the target, so a second unbind throws. No click listeners are
 * attached, so unlike the other bindings there is nothing to detach and no extra view fields are
 * kept.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that it already ran.
   */
  protected T target;

  /**
   * Must be called on the UI thread, with the activity as target and a view containing all 25 IDs.
   * A missing view, or one of an unexpected class, stops construction with an
   * IllegalStateException that names the field.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headBack = Utils.findRequiredViewAsType(source, R.id.headBack, "field 'headBack'", ImageView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.headRight, "field 'headRight'", TextView.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    // view, view2, view3, line and line1 are stored as plain View, so any view class in the layout
    // satisfies them.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.dingdan = Utils.findRequiredViewAsType(source, R.id.dingdan, "field 'dingdan'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.orderNums = Utils.findRequiredViewAsType(source, R.id.order_nums, "field 'orderNums'", TextView.class);
    target.payWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'payWay'", TextView.class);
    target.courseMoney = Utils.findRequiredViewAsType(source, R.id.course_money, "field 'courseMoney'", TextView.class);
    target.youhui = Utils.findRequiredViewAsType(source, R.id.youhui, "field 'youhui'", TextView.class);
    target.shouldPay = Utils.findRequiredViewAsType(source, R.id.should_pay, "field 'shouldPay'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // lv must be a ListView because OrderDetailActivity calls setDivider and setDividerHeight on
    // it.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.unusedRl = Utils.findRequiredViewAsType(source, R.id.unusedRl, "field 'unusedRl'", LinearLayout.class);
    target.signUp = Utils.findRequiredViewAsType(source, R.id.signUp, "field 'signUp'", TextView.class);
    target.cancelRl = Utils.findRequiredViewAsType(source, R.id.cancelRl, "field 'cancelRl'", LinearLayout.class);
    target.baseRl = Utils.findRequiredViewAsType(source, R.id.baseRl, "field 'baseRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the activity's hold on the view tree; code that reads these
    // fields afterwards sees null.
    target.headBack = null;
    target.headRight = null;
    target.headTitle = null;
    target.view = null;
    target.dingdan = null;
    target.view2 = null;
    target.orderNums = null;
    target.payWay = null;
    target.courseMoney = null;
    target.youhui = null;
    target.shouldPay = null;
    target.payTime = null;
    target.rl = null;
    target.tv = null;
    target.view3 = null;
    target.tv2 = null;
    target.line = null;
    target.lv = null;
    target.line1 = null;
    target.cancel = null;
    target.pay = null;
    target.unusedRl = null;
    target.signUp = null;
    target.cancelRl = null;
    target.baseRl = null;

    // Cleared last so that the null check above only trips on a repeated call.
    this.target = null;
  }
}
