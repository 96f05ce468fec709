/*
 * Binds DefinitionActivity's views: the constructor finds each required view by id, casts it to
 * the field's type, stores it on the target, and gives the three definition buttons and the back
 * button click listeners that forward to target.onClick. unbind reverses this by nulling the
 * target's fields, detaching the listeners, and dropping the target. A second unbind throws.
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

public class DefinitionActivity_ViewBinding<T extends DefinitionActivity> implements Unbinder {
  /**
   * Null once unbind has run; this is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewHighDefinition;

  private View viewStandardDefinition;

  private View viewSpeedDefinition;

  private View viewHeadBack;

  @UiThread
  public DefinitionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view makes this throw, with the quoted text naming the field in the message.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.highDefinition, "field 'highDefinition' and method 'onClick'");
    target.highDefinition = Utils.castView(view, R.id.highDefinition, "field 'highDefinition'", ImageView.class);
    viewHighDefinition = view;
    // The debouncing listener swallows repeat clicks in quick succession before passing the click
    // to onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.standardDefinition, "field 'standardDefinition' and method 'onClick'");
    target.standardDefinition = Utils.castView(view, R.id.standardDefinition, "field 'standardDefinition'", ImageView.class);
    viewStandardDefinition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speedDefinition, "field 'speedDefinition' and method 'onClick'");
    target.speedDefinition = Utils.castView(view, R.id.speedDefinition, "field 'speedDefinition'", ImageView.class);
    viewSpeedDefinition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has a click handler but no field, so only the listener is bound.
    view = Utils.findRequiredView(source, R.id.headBack, "method 'onClick'");
    viewHeadBack = view;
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
    // Guards against running unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTitle = null;
    target.highDefinition = null;
    target.standardDefinition = null;
    target.speedDefinition = null;

    viewHighDefinition.setOnClickListener(null);
    viewHighDefinition = null;
    viewStandardDefinition.setOnClickListener(null);
    viewStandardDefinition = null;
    viewSpeedDefinition.setOnClickListener(null);
    viewSpeedDefinition = null;
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;

    // Cleared last, after the fields and listeners, so a later unbind is caught by the check
    // above.
    this.target = null;
  }
}
