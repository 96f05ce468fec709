/*
 * Wires ZhiXunActivity's header, tab layout, view pager, empty-state, gift and network-error views
 * from a layout into the activity's fields. The header back button and the network-error panel
 * both get debounced click listeners that call the same target.onClick, so that method must tell
 * them apart by the view it receives. Each clickable view is also stored here so unbind can detach
 * its listener. unbind nulls every field it set, then drops the target, and throws if called
 * again.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyGiftView;

public class ZhiXunActivity_ViewBinding<T extends ZhiXunActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View viewHeadBack;

  /**
   * Serves the same purpose for the network-error panel.
   */
  private View viewZixunNetError;

  @UiThread
  public ZhiXunActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Looked up first as a plain View, so one reference can fill the typed field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.headBack, "field 'headBack' and method 'onClick'");
    target.headBack = Utils.castView(view, R.id.headBack, "field 'headBack'", ImageView.class);
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.zixunGiftView = Utils.findRequiredViewAsType(source, R.id.zixunGiftView, "field 'zixunGiftView'", MyGiftView.class);
    target.zixunLlGift = Utils.findRequiredViewAsType(source, R.id.zixunLlGift, "field 'zixunLlGift'", LinearLayout.class);
    // A tap on the error panel goes to the same onClick as the back button. The view argument is
    // the only thing that separates the two.
    view = Utils.findRequiredView(source, R.id.zixunNetError, "field 'zixunNetError' and method 'onClick'");
    target.zixunNetError = Utils.castView(view, R.id.zixunNetError, "field 'zixunNetError'", LinearLayout.class);
    viewZixunNetError = view;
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
    // Guards against a second unbind, which would otherwise reach listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTitle = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.headBack = null;
    target.llEmpty = null;
    target.zixunGiftView = null;
    target.zixunLlGift = null;
    target.zixunNetError = null;

    // Listeners are removed through the stored views, because the matching target fields were
    // cleared above.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewZixunNetError.setOnClickListener(null);
    viewZixunNetError = null;

    this.target = null;
  }
}
