/*
 * Binds ZhiXunFragment's list, empty-state, refresh, gift and network-error views by id, and gives
 * button3 a debounced listener without storing it as a field. The private viewButton3 reference
 * exists only so unbind can detach that listener after nulling the six fragment fields.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyGiftView;

public class ZhiXunFragment_ViewBinding<T extends ZhiXunFragment> implements Unbinder {
  protected T target;

  private View viewButton3;

  @UiThread
  public ZhiXunFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field text if the id is missing or the view has the wrong
    // class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.zixunLlGift = Utils.findRequiredViewAsType(source, R.id.zixunLlGift, "field 'zixunLlGift'", LinearLayout.class);
    target.zixunNetError = Utils.findRequiredViewAsType(source, R.id.zixunNetError, "field 'zixunNetError'", LinearLayout.class);
    target.zixunGiftView = Utils.findRequiredViewAsType(source, R.id.zixunGiftView, "field 'zixunGiftView'", MyGiftView.class);
    // Method-only binding; the description string names no field because the fragment has none for
    // this view.
    view = Utils.findRequiredView(source, R.id.button3, "method 'onClick'");
    viewButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, so the tapped view is discarded.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.llEmpty = null;
    target.refresh = null;
    target.zixunLlGift = null;
    target.zixunNetError = null;
    target.zixunGiftView = null;

    // Removing the listener drops the fragment it captured, and then the reference is cleared.
    viewButton3.setOnClickListener(null);
    viewButton3 = null;

    this.target = null;
  }
}
