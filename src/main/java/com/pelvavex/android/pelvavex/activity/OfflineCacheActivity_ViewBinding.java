/*
 * Connects OfflineCacheActivity to its inflated layout. The constructor looks up twelve required
 * views by ID, stores them in the activity's fields and attaches click listeners to four of them,
 * and unbind reverses both steps. Unbind may run only once: a second call finds target already
 * null and throws. Both the back button and the headcommit view forward to the activity's edit
 * method, so edit has to tell them apart by the View it receives.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.SwipeMenuListView;

public class OfflineCacheActivity_ViewBinding<T extends OfflineCacheActivity> implements Unbinder {
  /**
   * Held until unbind so it can null the activity's fields; a null value marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Each of these four fields keeps a view that received a click listener, so unbind can detach
   * the listener after the activity's own field for it has been nulled.
   */
  private View view2131689825;

  private View view2131690442;

  private View view2131690495;

  private View view2131690208;

  /**
   * Must run on the UI thread. If a required view is absent from source or has the wrong class,
   * Butter Knife throws IllegalStateException, and the message contains the description string,
   * such as "field 'lv'".
   */
  @UiThread
  public OfflineCacheActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", SwipeMenuListView.class);
    // The view is fetched as a plain View first, so the same object can both be cast into the
    // typed field and receive the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'edit'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131689825 = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable runnable has run
    // on the main thread, so a fast double tap reaches edit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'headcommit' and method 'edit'");
    target.headcommit = Utils.castView(view, R.id.register, "field 'headcommit'", TextView.class);
    view2131690442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit(p0);
      }
    });
    target.selectBottom = Utils.findRequiredViewAsType(source, R.id.select_bottom_ly, "field 'selectBottom'", LinearLayout.class);
    // bottom_div and nocache are kept as plain View, so any view class in the layout is accepted
    // for them.
    target.bottom_div = Utils.findRequiredView(source, R.id.bottom_div, "field 'bottom_div'");
    view = Utils.findRequiredView(source, R.id.allselect, "field 'allselect' and method 'allselect'");
    target.allselect = Utils.castView(view, R.id.allselect, "field 'allselect'", TextView.class);
    view2131690495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allselect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", RelativeLayout.class);
    view2131690208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    target.delete_num = Utils.findRequiredViewAsType(source, R.id.delete_num, "field 'delete_num'", TextView.class);
    target.nocache = Utils.findRequiredView(source, R.id.nocache, "field 'nocache'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_totalSize = Utils.findRequiredViewAsType(source, R.id.tv_totalSize, "field 'tv_totalSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check makes a second unbind fail fast instead of hitting a null pointer on the saved
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;
    target.back = null;
    target.title = null;
    target.headcommit = null;
    target.selectBottom = null;
    target.bottom_div = null;
    target.allselect = null;
    target.delete = null;
    target.delete_num = null;
    target.nocache = null;
    target.progressBar = null;
    target.tv_totalSize = null;

    // The listeners hold the final target reference, so removing them lets the views stop keeping
    // the activity reachable.
    view2131689825.setOnClickListener(null);
    view2131689825 = null;
    view2131690442.setOnClickListener(null);
    view2131690442 = null;
    view2131690495.setOnClickListener(null);
    view2131690495 = null;
    view2131690208.setOnClickListener(null);
    view2131690208 = null;

    this.target = null;
  }
}
