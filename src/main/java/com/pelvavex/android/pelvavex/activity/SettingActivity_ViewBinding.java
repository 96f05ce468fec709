/*
 * Binds SettingActivity's views: four fields (headTitle, cacheSize, loginOut and onOff) and eight
 * clickable views, all forwarding to the same target.onClick(View). Only loginOut and onOff are
 * both a field and a click. The other six clickable views are held only by this binding. unbind
 * nulls the four fields, detaches all eight listeners and clears target, so it may run only once.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these eight saved views matches one listener set in the constructor and is cleared in
   * unbind.
   */
  private View viewLoginOut;

  private View viewOnOff;

  private View viewHeadBack;

  private View viewClearCache;

  private View viewEvaluate;

  private View viewAbout;

  private View viewModifyPwd;

  private View viewMoreApp;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    // cacheSize is a field-only TextView with no click binding.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cacheSize, "field 'cacheSize'", TextView.class);
    // Here loginOut gets both its field and a listener from a single lookup.
    view = Utils.findRequiredView(source, R.id.loginOut, "field 'loginOut' and method 'onClick'");
    target.loginOut = Utils.castView(view, R.id.loginOut, "field 'loginOut'", Button.class);
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_off, "field 'onOff' and method 'onClick'");
    target.onOff = Utils.castView(view, R.id.on_off, "field 'onOff'", ImageView.class);
    viewOnOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, each binding is click-only. The view stays out of the target and is stored
    // only in its view field.
    view = Utils.findRequiredView(source, R.id.headBack, "method 'onClick'");
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearCache, "method 'onClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate, "method 'onClick'");
    viewEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPwd, "method 'onClick'");
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreApp, "method 'onClick'");
    viewMoreApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the eight listeners calls the same method, so onClick must switch on the
        // view id to act.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTitle = null;
    target.cacheSize = null;
    target.loginOut = null;
    target.onOff = null;

    // Listeners are detached in constructor order, though each removal is independent of the
    // others.
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewOnOff.setOnClickListener(null);
    viewOnOff = null;
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewEvaluate.setOnClickListener(null);
    viewEvaluate = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewMoreApp.setOnClickListener(null);
    viewMoreApp = null;

    // Clearing target last makes any later unbind call throw at the null check.
    this.target = null;
  }
}
