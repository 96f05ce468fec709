/*
 * Attaches a debouncing click listener to ExpoundingDetailActivity's iv_share view that calls the
 * activity's no-argument onClick; no fields of the activity are set. The view is kept in
 * view2131689919 so unbind can remove the listener. Unbind then clears the target, so a second
 * call throws.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class ExpoundingDetailActivity_ViewBinding<T extends ExpoundingDetailActivity> implements Unbinder {
  protected T target;

  private View view2131689919;

  @UiThread
  public ExpoundingDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131689919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689919.setOnClickListener(null);
    view2131689919 = null;

    this.target = null;
  }
}
