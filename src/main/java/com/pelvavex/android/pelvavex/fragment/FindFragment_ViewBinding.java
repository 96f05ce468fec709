/*
 * Wires FindFragment to its layout: the constructor finds each required view by id, stores it in
 * the fragment's fields, and attaches debounced click listeners to three of them that forward to
 * the fragment's onClick. The three clickable views are also kept in private fields, so unbind can
 * detach their listeners after nulling the fragment's view fields and before clearing target.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyGiftView;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  private View viewEtFindSearch;

  private View viewIvTop;

  private View viewTvSearchHint;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the etFindSearch field and the click listener; castView then checks
    // that the view really is a TextView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.et_find_search, "field 'etFindSearch' and method 'onClick'");
    target.etFindSearch = Utils.castView(view, R.id.et_find_search, "field 'etFindSearch'", TextView.class);
    viewEtFindSearch = view;
    // The listener keeps the constructor's target parameter, not the field, so it keeps the
    // fragment reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings without listeners; each throws at once if its id is absent, so the
    // first missing view stops the rest.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.findFragmentNoData = Utils.findRequiredViewAsType(source, R.id.findFragmentNoData, "field 'findFragmentNoData'", LinearLayout.class);
    target.findFragmentNetError = Utils.findRequiredViewAsType(source, R.id.findFragmentNetError, "field 'findFragmentNetError'", LinearLayout.class);
    target.findFragmentGiftView = Utils.findRequiredViewAsType(source, R.id.findFragmentGiftView, "field 'findFragmentGiftView'", MyGiftView.class);
    target.findFragmentLlGift = Utils.findRequiredViewAsType(source, R.id.findFragmentLlGift, "field 'findFragmentLlGift'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_hint, "field 'tvSearchHint' and method 'onClick'");
    target.tvSearchHint = Utils.castView(view, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
    viewTvSearchHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view calls the no-argument onClick, so the clicked view is not passed on, unlike
        // the other two.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFindSearch = null;
    target.ivTop = null;
    target.listview = null;
    target.findFragmentNoData = null;
    target.findFragmentNetError = null;
    target.findFragmentGiftView = null;
    target.findFragmentLlGift = null;
    target.tvSearchHint = null;

    // Listeners are removed because each one captured the fragment; the private references are
    // dropped right after.
    viewEtFindSearch.setOnClickListener(null);
    viewEtFindSearch = null;
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewTvSearchHint.setOnClickListener(null);
    viewTvSearchHint = null;

    this.target = null;
  }
}
