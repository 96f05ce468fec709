/*
 * Looks up the fragment's lvExpounding list view by id at construction; unbind nulls it and then
 * drops the stored target.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class ExpoundingFragment_ViewBinding<T extends ExpoundingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExpoundingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a ListView, citing the quoted field name.
    target.lvExpounding = Utils.findRequiredViewAsType(source, R.id.lv_expounding, "field 'lvExpounding'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvExpounding = null;

    // Cleared last, so a later unbind hits the null check and throws instead of touching a
    // released fragment.
    this.target = null;
  }
}
