/*
 * Binds SearchCityActivity's filter text, search input, RecyclerView, main word text and
 * QuickIndex view into the target's fields. The back button is wired to target.onClick(), which
 * takes no argument. unbind nulls the five fields, removes the one listener and clears target, so
 * a second call throws.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.QuickIndex;

public class SearchCityActivity_ViewBinding<T extends SearchCityActivity> implements Unbinder {
  protected T target;

  private View viewHeadBack;

  @UiThread
  public SearchCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.filterEdit2 = Utils.findRequiredViewAsType(source, R.id.filter_edit2, "field 'filterEdit2'", TextView.class);
    target.etCitySearch = Utils.findRequiredViewAsType(source, R.id.et_city_search, "field 'etCitySearch'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvMainWord = Utils.findRequiredViewAsType(source, R.id.tv_main_word, "field 'tvMainWord'", TextView.class);
    // QuickIndex is a project view class; the lookup throws unless the view under quick_index is
    // an instance of it.
    target.quickIndex = Utils.findRequiredViewAsType(source, R.id.quick_index, "field 'quickIndex'", QuickIndex.class);
    // headBack is click-only here, so its view is held in viewHeadBack and not on the target.
    view = Utils.findRequiredView(source, R.id.headBack, "method 'onClick'");
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because the target's onClick has no parameter.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterEdit2 = null;
    target.etCitySearch = null;
    target.rv = null;
    target.tvMainWord = null;
    target.quickIndex = null;

    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;

    this.target = null;
  }
}
