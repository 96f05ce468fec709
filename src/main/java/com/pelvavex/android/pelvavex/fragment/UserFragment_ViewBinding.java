/*
 * ButterKnife binding for UserFragment. The constructor finds each required view in the inflated
 * source, stores it in the fragment's fields and attaches listeners that forward to onitemClick
 * and onClick. Every view that receives a listener is also kept in a private field so that unbind
 * can detach it. unbind clears the fields, the listeners and finally the target, so calling it a
 * second time throws.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.CircleImageView;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind. unbind checks for that null to reject a repeated call.
   */
  protected T target;

  /**
   * Each of these fields holds one view that received a listener, in the order the constructor
   * binds them, from listView to capabilityEvaluation.
   */
  private View view2131689705;

  private View view2131689740;

  private View view2131690188;

  private View view2131690189;

  private View view2131690190;

  private View view2131690191;

  @UiThread
  public UserFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source, and the message names the field
    // and method that depend on it.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onitemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    view2131689705 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded. The adapter view, row view and row id are dropped.
        target.onitemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.userPhoto, "field 'userPhoto' and method 'onClick'");
    target.userPhoto = Utils.castView(view, R.id.userPhoto, "field 'userPhoto'", CircleImageView.class);
    view2131689740 = view;
    // A debouncing listener drops further clicks until the current one has been handled, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textView2 gets no listener, so it is not kept for unbind.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // The order, studyRecord, errorCollection and capabilityEvaluation views have no fields in
    // UserFragment. They are looked up only so that onClick can be attached.
    view = Utils.findRequiredView(source, R.id.order, "method 'onClick'");
    view2131690188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.studyRecord, "method 'onClick'");
    view2131690189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.errorCollection, "method 'onClick'");
    view2131690190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capabilityEvaluation, "method 'onClick'");
    view2131690191 = view;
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

    // The fragment's view fields are cleared first, then each listener is detached and its kept
    // view is dropped.
    target.listView = null;
    target.userPhoto = null;
    target.textView2 = null;

    ((AdapterView<?>) view2131689705).setOnItemClickListener(null);
    view2131689705 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131690188.setOnClickListener(null);
    view2131690188 = null;
    view2131690189.setOnClickListener(null);
    view2131690189 = null;
    view2131690190.setOnClickListener(null);
    view2131690190 = null;
    view2131690191.setOnClickListener(null);
    view2131690191 = null;

    this.target = null;
  }
}
