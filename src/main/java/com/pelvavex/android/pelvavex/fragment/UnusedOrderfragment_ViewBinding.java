/*
 * Binds UnusedOrderfragment's one ListView, lv, at construction and clears it together with target
 * on unbind.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class UnusedOrderfragment_ViewBinding<T extends UnusedOrderfragment> implements Unbinder {
  protected T target;

  @UiThread
  public UnusedOrderfragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when the layout has no lv id or the view there is not a ListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    // Last step, so a second unbind fails the null check.
    this.target = null;
  }
}
