/*
 * Binds MyCourseActivity's back button, title and the studying and outtime text views. The back
 * button, studying and outtime forward clicks to target.onClick(View). unbind nulls the four
 * fields, detaches the three listeners and clears target, so a second call throws.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class MyCourseActivity_ViewBinding<T extends MyCourseActivity> implements Unbinder {
  protected T target;

  private View viewHeadBack;

  private View viewStudying;

  private View viewOuttime;

  @UiThread
  public MyCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field is named back but the id is headBack, so the activity reaches the back button
    // through target.back.
    view = Utils.findRequiredView(source, R.id.headBack, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.headBack, "field 'back'", ImageView.class);
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    // studying and outtime share one handler with the back button, so target.onClick has to branch
    // on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.studying, "field 'studying' and method 'onClick'");
    target.studying = Utils.castView(view, R.id.studying, "field 'studying'", TextView.class);
    viewStudying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This follows the same find, cast and listen pattern as studying. A view that is not a
    // TextView throws from castView.
    view = Utils.findRequiredView(source, R.id.outtime, "field 'outtime' and method 'onClick'");
    target.outtime = Utils.castView(view, R.id.outtime, "field 'outtime'", TextView.class);
    viewOuttime = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.headTitle = null;
    target.studying = null;
    target.outtime = null;

    // The three saved views are detached here because the target's fields are already null and
    // cannot be used for this.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewStudying.setOnClickListener(null);
    viewStudying = null;
    viewOuttime.setOnClickListener(null);
    viewOuttime = null;

    this.target = null;
  }
}
