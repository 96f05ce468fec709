/*
 * Connects WebLocationActivity's header and WebView fields to views in a layout, and routes header
 * back taps to its onClick. The constructor looks up each required view and fails with the given
 * description if a view is missing or has the wrong type. It keeps the clickable view so unbind
 * can later detach its listener. unbind clears the activity's fields, the listener and the target,
 * and can succeed only once.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class WebLocationActivity_ViewBinding<T extends WebLocationActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener attached to this view.
   */
  private View viewHeadBack;

  @UiThread
  public WebLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.headBack, "field 'headBack' and method 'onClick'");
    target.headBack = Utils.castView(view, R.id.headBack, "field 'headBack'", ImageView.class);
    viewHeadBack = view;
    // The debouncing listener filters rapid repeated taps before calling the activity's onClick
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headBack = null;
    target.headTitle = null;
    target.webView = null;

    // Uses the stored view, because target.headBack was set to null just above.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;

    this.target = null;
  }
}
