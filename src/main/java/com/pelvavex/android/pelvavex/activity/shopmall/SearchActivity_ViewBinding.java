/*
 * Binds the search screen's six views to the target activity's fields by id and routes clicks on
 * the cancel view to target.onClick through a debouncing listener. unbind clears those fields,
 * removes the listener and drops the target, so calling it a second time throws.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.TagFlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * The cancel view has no field on the target, so this reference exists only for unbind to detach
   * its listener.
   */
  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    // Each lookup below throws IllegalStateException when its id is missing from source or has the
    // wrong type.
    this.target = target;

    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", TagFlowLayout.class);
    target.flow_hot = Utils.findRequiredViewAsType(source, R.id.flow_hot, "field 'flow_hot'", TagFlowLayout.class);
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.searchTitle, "field 'searchTitle'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target.onClick checks the view id, and here only cancel is ever routed to it.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since the last line of a successful call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flow_history = null;
    target.flow_hot = null;
    target.searchTitle = null;
    target.listView = null;
    target.tv_hot = null;
    target.tv_history = null;

    // The listener is removed before the reference is dropped, so the view can no longer reach the
    // activity.
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
