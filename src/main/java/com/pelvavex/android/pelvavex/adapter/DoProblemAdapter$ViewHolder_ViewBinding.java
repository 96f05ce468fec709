/*
 * Binds the four TextView fields of a DoProblemAdapter row holder to views found by id in a row
 * view, and clears them again on unbind. The constructor has to run once per holder before any
 * field is read, and unbind reverses it and may run only once.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class DoProblemAdapter$ViewHolder_ViewBinding<T extends DoProblemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DoProblemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the row layout or the view is not a TextView. The
    // string names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    target.isFinish = Utils.findRequiredViewAsType(source, R.id.isFinish, "field 'isFinish'", TextView.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is cleared last, so a second unbind finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.textNum = null;
    target.isFinish = null;
    target.currentTime = null;

    this.target = null;
  }
}
