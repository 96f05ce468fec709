/*
 * Wires the seven views of an OutCourseAdapter.ViewHolder for ButterKnife and releases them again.
 * The constructor finds each view by id in the source view and stores it in the matching holder
 * field. unbind sets every field back to null. findRequiredViewAsType fails when an id is absent
 * or has another view type, so the row layout must contain all seven ids.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class OutCourseAdapter$ViewHolder_ViewBinding<T extends OutCourseAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public OutCourseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_course_img = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'iv_course_img'", ImageView.class);
    // The holder field named text receives the view with id tv_course_title, so the field name and
    // the id differ here.
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'text'", TextView.class);
    target.tv_course_time = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tv_course_time'", TextView.class);
    target.tv_course_period = Utils.findRequiredViewAsType(source, R.id.tv_course_period, "field 'tv_course_period'", TextView.class);
    target.tv_course_isfree = Utils.findRequiredViewAsType(source, R.id.tv_course_isfree, "field 'tv_course_isfree'", TextView.class);
    target.course_bottom = Utils.findRequiredViewAsType(source, R.id.course_bottom, "field 'course_bottom'", LinearLayout.class);
    target.unselect = Utils.findRequiredViewAsType(source, R.id.unselect, "field 'unselect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the bindings are cleared throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_course_img = null;
    target.text = null;
    target.tv_course_time = null;
    target.tv_course_period = null;
    target.tv_course_isfree = null;
    target.course_bottom = null;
    target.unselect = null;

    // Releasing the holder reference ends this binding's hold on the row views.
    this.target = null;
  }
}
