/*
 * Connects ServantVideoFragment's view fields and its error-panel click handler to the views under
 * a given root, and undoes that in unbind. The constructor looks up each required id and casts it
 * to the field's type. It also keeps the error-panel view so that unbind can remove that view's
 * listener.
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

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyGiftView;

public class ServantVideoFragment_ViewBinding<T extends ServantVideoFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener set on the error panel.
   */
  private View view2131689723;

  @UiThread
  public ServantVideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.servantVideoList = Utils.findRequiredViewAsType(source, R.id.servantVideoList, "field 'servantVideoList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.dailyNetError, "field 'dailyNetError' and method 'onClick'");
    target.dailyNetError = Utils.castView(view, R.id.dailyNetError, "field 'dailyNetError'", LinearLayout.class);
    view2131689723 = view;
    // ButterKnife's debouncing listener forwards taps on dailyNetError to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.dailyGiftView = Utils.findRequiredViewAsType(source, R.id.dailyGiftView, "field 'dailyGiftView'", MyGiftView.class);
    target.dailyLlGift = Utils.findRequiredViewAsType(source, R.id.dailyLlGift, "field 'dailyLlGift'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.servantVideoList = null;
    target.dailyNetError = null;
    target.dailyGiftView = null;
    target.dailyLlGift = null;
    target.noData = null;

    view2131689723.setOnClickListener(null);
    view2131689723 = null;

    this.target = null;
  }
}
