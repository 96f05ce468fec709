/*
 * Connects HeadLineListActivity's layout to the activity. The header, refresh layout, headline
 * list, daily gift views and error panel are looked up in source and stored on the target. The
 * back button and the error panel both forward clicks to the same target.onClick(View). unbind
 * clears the eight fields and both listeners, then nulls target so that a repeated call throws.
 * Every lookup is required, so a missing id or a view of another class fails construction.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyGiftView;

public class HeadLineListActivity_ViewBinding<T extends HeadLineListActivity> implements Unbinder {
  protected T target;

  /**
   * There is one saved view per click binding, so unbind can detach each listener without going
   * through the target's fields.
   */
  private View viewHeadBack;

  private View viewLlError;

  @UiThread
  public HeadLineListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.headBack, "field 'headBack' and method 'onClick'");
    target.headBack = Utils.castView(view, R.id.headBack, "field 'headBack'", ImageView.class);
    viewHeadBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    target.activityHeadLineList = Utils.findRequiredViewAsType(source, R.id.activity_head_line_list, "field 'activityHeadLineList'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.lvHeadlineList = Utils.findRequiredViewAsType(source, R.id.lv_headline_list, "field 'lvHeadlineList'", ListView.class);
    target.dailyGiftView = Utils.findRequiredViewAsType(source, R.id.dailyGiftView, "field 'dailyGiftView'", MyGiftView.class);
    target.dailyLlGift = Utils.findRequiredViewAsType(source, R.id.dailyLlGift, "field 'dailyLlGift'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClick'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    viewLlError = view;
    // This uses the same handler as headBack, so onClick must tell the two apart by the clicked
    // view's id.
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

    target.headBack = null;
    target.headTitle = null;
    target.activityHeadLineList = null;
    target.refresh = null;
    target.lvHeadlineList = null;
    target.dailyGiftView = null;
    target.dailyLlGift = null;
    target.llError = null;

    // Listeners are removed through these saved views because the matching target fields were
    // already nulled above.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewLlError.setOnClickListener(null);
    viewLlError = null;

    this.target = null;
  }
}
