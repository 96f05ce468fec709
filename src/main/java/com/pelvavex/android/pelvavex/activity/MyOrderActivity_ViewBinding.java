/*
 * Binds MyOrderActivity's views. The back button and the nopay, payed and cancel text views
 * forward clicks to target.onClick(View), while headTitle, headRight, topmenu and fm are stored as
 * fields only. Eight fields are set and four listeners attached. unbind clears them all and nulls
 * target, so a repeated call throws IllegalStateException. All lookups are required, so the layout
 * must supply every id with a matching view class.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  private View viewHeadBack;

  private View viewNopay;

  private View viewPayed;

  private View viewCancel;

  @UiThread
  public MyOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.headBack, "field 'headBack' and method 'onClick'");
    target.headBack = Utils.castView(view, R.id.headBack, "field 'headBack'", ImageView.class);
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    // headRight is stored on the target but gets no listener from this binding.
    target.headRight = Utils.findRequiredViewAsType(source, R.id.headRight, "field 'headRight'", TextView.class);
    // nopay, payed and cancel all reach the same onClick, so it must distinguish them by view id.
    view = Utils.findRequiredView(source, R.id.nopay, "field 'nopay' and method 'onClick'");
    target.nopay = Utils.castView(view, R.id.nopay, "field 'nopay'", TextView.class);
    viewNopay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payed, "field 'payed' and method 'onClick'");
    target.payed = Utils.castView(view, R.id.payed, "field 'payed'", TextView.class);
    viewPayed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topmenu and fm are field-only. A missing id or a wrong class throws here after the listeners
    // above were already attached.
    target.topmenu = Utils.findRequiredViewAsType(source, R.id.topmenu, "field 'topmenu'", RelativeLayout.class);
    target.fm = Utils.findRequiredViewAsType(source, R.id.fm, "field 'fm'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headBack = null;
    target.headTitle = null;
    target.headRight = null;
    target.nopay = null;
    target.payed = null;
    target.cancel = null;
    target.topmenu = null;
    target.fm = null;

    // There are four detach calls, one per click binding. The field-only views have no listener to
    // remove.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewNopay.setOnClickListener(null);
    viewNopay = null;
    viewPayed.setOnClickListener(null);
    viewPayed = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
