/*
 * Fills ExamActivity's title, list and back-button fields from the source view; each lookup throws
 * if the id is missing or the view has another type. Unbinding nulls these three fields and then
 * the target, so a second unbind throws IllegalStateException. No click listeners are attached
 * here; ExamActivity sets the back button's listener itself.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class ExamActivity_ViewBinding<T extends ExamActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExamActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    target.lvExam = Utils.findRequiredViewAsType(source, R.id.lv_exam, "field 'lvExam'", ListView.class);
    target.headBack = Utils.findRequiredViewAsType(source, R.id.headBack, "field 'headBack'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTitle = null;
    target.lvExam = null;
    target.headBack = null;

    this.target = null;
  }
}
