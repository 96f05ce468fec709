/*
 * Binds HotTopicsFragment's list view and refresh layout by id at construction; unbind nulls both
 * fields and then target.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;

public class HotTopicsFragment_ViewBinding<T extends HotTopicsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HotTopicsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // Field and id names differ here: the id is refresh but the field is hotTopicsRefresh, so
    // renaming either one means updating this line.
    target.hotTopicsRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'hotTopicsRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat unbind, since the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.hotTopicsRefresh = null;

    this.target = null;
  }
}
