/*
 * Connects MainActivity's bound fields and tab click handling to the inflated layout, and undoes
 * both in unbind. The constructor looks up each view by id as a required view of the expected type
 * and stores it in the target's field. The four tab containers also get click listeners that
 * forward to the target's onClick. Those four views are kept here so unbind can clear their
 * listeners after nulling the target's fields.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Tab views are kept so their listeners can be removed in unbind.
   */
  private View rlHomeView;

  private View rlStoreView;

  private View rlFindView;

  private View rlUserView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time with the quoted field name when an id is missing or has
    // the wrong type, rather than leaving a null field.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onClick'");
    target.rlHome = Utils.castView(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    rlHomeView = view;
    // The debouncing listener drops clicks on debounced views that arrive before the previous
    // click's re-enable runs on the main thread, so a fast double tap triggers one switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store, "field 'rl_store' and method 'onClick'");
    target.rl_store = Utils.castView(view, R.id.rl_store, "field 'rl_store'", RelativeLayout.class);
    rlStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_find, "field 'rlFind' and method 'onClick'");
    target.rlFind = Utils.castView(view, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    rlFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onClick'");
    target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.ivFind = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'ivFind'", ImageView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContainer = null;
    target.rlHome = null;
    target.rl_store = null;
    target.rlFind = null;
    target.rlUser = null;
    target.ivHome = null;
    target.ivStore = null;
    target.ivFind = null;
    target.ivUser = null;
    target.rlGuide = null;
    target.ll_bottom = null;

    // Clearing the listeners drops their references to the activity.
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
    rlStoreView.setOnClickListener(null);
    rlStoreView = null;
    rlFindView.setOnClickListener(null);
    rlFindView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;

    this.target = null;
  }
}
