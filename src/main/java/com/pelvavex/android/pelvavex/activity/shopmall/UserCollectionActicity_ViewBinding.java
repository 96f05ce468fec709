/*
 * Connects the collection screen's views to UserCollectionActicity's fields by id. Clicks on the
 * edit header button, the check-all icon and text, the delete text and the back button all go to
 * the single onClick through debouncing listeners that ignore rapid repeat taps. unbind clears the
 * eight fields, detaches the five listeners and then the target.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class UserCollectionActicity_ViewBinding<T extends UserCollectionActicity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which lets a repeated unbind be detected.
   */
  protected T target;

  /**
   * The clicked views are kept here only so unbind can remove their listeners.
   */
  private View view2131690224;

  private View view2131690064;

  private View view2131690065;

  private View view2131690066;

  private View view2131689852;

  @UiThread
  public UserCollectionActicity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    // headRight is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.headRight, "field 'headRight' and method 'onClick'");
    target.headRight = Utils.castView(view, R.id.headRight, "field 'headRight'", TextView.class);
    view2131690224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_course = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lv_course'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_choice_all, "field 'iv_choice_all' and method 'onClick'");
    target.iv_choice_all = Utils.castView(view, R.id.iv_choice_all, "field 'iv_choice_all'", ImageView.class);
    view2131690064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check-all text gets its own listener, but it calls the same onClick, where it shares a
    // case with the icon.
    view = Utils.findRequiredView(source, R.id.tv_choice_all, "field 'tv_choice_all' and method 'onClick'");
    target.tv_choice_all = Utils.castView(view, R.id.tv_choice_all, "field 'tv_choice_all'", TextView.class);
    view2131690065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131690066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
    // The back button is only a click source and is not stored on the activity.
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
    // Throws if the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTitle = null;
    target.headRight = null;
    target.lv_course = null;
    target.iv_choice_all = null;
    target.tv_choice_all = null;
    target.bottom = null;
    target.tv_delete = null;
    target.noData = null;

    // Each listener holds the activity, so detaching them releases it from the views.
    view2131690224.setOnClickListener(null);
    view2131690224 = null;
    view2131690064.setOnClickListener(null);
    view2131690064 = null;
    view2131690065.setOnClickListener(null);
    view2131690065 = null;
    view2131690066.setOnClickListener(null);
    view2131690066 = null;
    view2131689852.setOnClickListener(null);
    view2131689852 = null;

    this.target = null;
  }
}
