/*
 * Connects MoreAppActivity's annotated fields and click handler to views found under the source
 * view. The constructor looks up each required view by id, casts it, and installs debouncing click
 * listeners on moreappNetError and headBack that forward to target.onClick. unbind reverses this
 * by nulling the six fields and both listeners. It may run only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyGiftView;

public class MoreAppActivity_ViewBinding<T extends MoreAppActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the moreappNetError view.
   */
  private View view2131689966;

  /**
   * Kept only so unbind can remove the click listener from the headBack view.
   */
  private View view2131689852;

  @UiThread
  public MoreAppActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    target.moreAppList = Utils.findRequiredViewAsType(source, R.id.moreAppList, "field 'moreAppList'", ListView.class);
    // moreappNetError is both a field and a click source, so it is looked up once and reused for
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.moreappNetError, "field 'moreappNetError' and method 'onClick'");
    target.moreappNetError = Utils.castView(view, R.id.moreappNetError, "field 'moreappNetError'", LinearLayout.class);
    view2131689966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moreappGiftView = Utils.findRequiredViewAsType(source, R.id.moreappGiftView, "field 'moreappGiftView'", MyGiftView.class);
    target.moreappLlGift = Utils.findRequiredViewAsType(source, R.id.moreappLlGift, "field 'moreappLlGift'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.headBack, "method 'onClick'");
    view2131689852 = view;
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
    // A null target means unbind already ran; failing here stops listeners being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTitle = null;
    target.moreAppList = null;
    target.moreappNetError = null;
    target.moreappGiftView = null;
    target.moreappLlGift = null;
    target.noData = null;

    view2131689966.setOnClickListener(null);
    view2131689966 = null;
    view2131689852.setOnClickListener(null);
    view2131689852 = null;

    this.target = null;
  }
}
