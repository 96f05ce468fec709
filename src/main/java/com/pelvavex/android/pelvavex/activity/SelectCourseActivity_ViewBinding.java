/*
 * Binds SelectCourseActivity's views in ButterKnife's generated style. The constructor finds the
 * required views in source, assigns them to the target's fields and puts a debounced click
 * listener on headBack that calls target.onClick(). unbind clears those fields and the listener,
 * and then nulls target, so a second call throws IllegalStateException.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class SelectCourseActivity_ViewBinding<T extends SelectCourseActivity> implements Unbinder {
  protected T target;

  private View view2131689852;

  @UiThread
  public SelectCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.activitySelectCourse = Utils.findRequiredViewAsType(source, R.id.activity_select_course, "field 'activitySelectCourse'", RelativeLayout.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headBack, "method 'onClick'");
    view2131689852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activitySelectCourse = null;
    target.headTitle = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131689852.setOnClickListener(null);
    view2131689852 = null;

    this.target = null;
  }
}
