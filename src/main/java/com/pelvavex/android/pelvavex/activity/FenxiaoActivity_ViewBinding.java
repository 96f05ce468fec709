/*
 * Connects FenxiaoActivity to its inflated layout. The constructor looks up the title text and the
 * list in source and stores them in the target's fields, then makes the back button forward clicks
 * to target.onClick(View). unbind undoes all of this and may run only once. Every lookup is
 * required, so a missing id or a view of the wrong class throws while the binding is built.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class FenxiaoActivity_ViewBinding<T extends FenxiaoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener, because headBack has no field on the target.
   */
  private View viewHeadBack;

  @UiThread
  public FenxiaoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.headBack, "method 'onClick'");
    viewHeadBack = view;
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
    // target is nulled at the end of unbind, so a second call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTitle = null;
    target.listview = null;

    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;

    this.target = null;
  }
}
