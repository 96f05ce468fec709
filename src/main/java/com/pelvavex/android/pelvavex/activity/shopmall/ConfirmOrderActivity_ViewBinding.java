/*
 * Binds ConfirmOrderActivity's order-summary views: the header title, user photo, item list, order
 * number, price, discount and total, plus the pay button. Only the pay button gets a click
 * listener, which passes the tapped view to target.onClick. That view is also kept in toPayView so
 * unbind can detach the listener. unbind nulls all eight fields, removes the listener and drops
 * the target, so a second call throws.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.CircleImageView;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Named differently from the other bindings' view fields, but it serves the same purpose:
   * holding the clickable view for unbind.
   */
  private View toPayView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the given description when the id is missing or the view has a
    // different type.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.userPhoto, "field 'userPhoto'", CircleImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discountPrice, "field 'discountPrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    // Looked up once as a View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.toPay, "field 'toPay' and method 'onClick'");
    target.toPay = Utils.castView(view, R.id.toPay, "field 'toPay'", TextView.class);
    toPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.userPhoto = null;
    target.listView = null;
    target.orderNum = null;
    target.price = null;
    target.discountPrice = null;
    target.totalPrice = null;
    target.toPay = null;

    // The toPay field is already null here, so the stored view is what allows the listener to be
    // removed.
    toPayView.setOnClickListener(null);
    toPayView = null;

    this.target = null;
  }
}
