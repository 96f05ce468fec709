/*
 * Binds DoProblemActivity's `refresh` field to the `R.id.refresh` view as a
 * `TwinklingRefreshLayout`. `unbind` clears that field and may run only once.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;

public class DoProblemActivity_ViewBinding<T extends DoProblemActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DoProblemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means `unbind` already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;

    this.target = null;
  }
}
