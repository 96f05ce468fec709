/*
 * Binds five views from the fragment's inflated layout into fields of a ZhiXunFragment_two target,
 * and later clears them. The constructor must run on the UI thread with the layout's root as
 * source. unbind nulls every bound field and then drops the target, so calling unbind a second
 * time throws.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyGiftView;

public class ZhiXunFragment_two_ViewBinding<T extends ZhiXunFragment_two> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards is what marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public ZhiXunFragment_two_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all five ids with these types.
    target.zixunLlGift = Utils.findRequiredViewAsType(source, R.id.zixunLlGift, "field 'zixunLlGift'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.zixunGiftView = Utils.findRequiredViewAsType(source, R.id.zixunGiftView, "field 'zixunGiftView'", MyGiftView.class);
    target.zixunNetError = Utils.findRequiredViewAsType(source, R.id.zixunNetError, "field 'zixunNetError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zixunLlGift = null;
    target.refresh = null;
    target.listView = null;
    target.zixunGiftView = null;
    target.zixunNetError = null;

    this.target = null;
  }
}
