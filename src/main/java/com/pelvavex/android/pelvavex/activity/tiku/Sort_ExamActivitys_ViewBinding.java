/*
 * Binds Sort_ExamActivitys's `llEmpty` field to the `LinearLayout` with id `ll_empty`. `unbind`
 * clears that field and throws if called a second time.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class Sort_ExamActivitys_ViewBinding<T extends Sort_ExamActivitys> implements Unbinder {
  protected T target;

  @UiThread
  public Sort_ExamActivitys_ViewBinding(final T target, View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llEmpty = null;

    this.target = null;
  }
}
