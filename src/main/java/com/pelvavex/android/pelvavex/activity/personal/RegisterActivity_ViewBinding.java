/*
 * Binds RegisterActivity's header (back, title, right action), the phone and password inputs, and
 * the code and next buttons. Four of these get debounced listeners: back, header right, code and
 * next. All four call target.onClick with the tapped view, so the activity must tell the buttons
 * apart from the view it receives. Each clickable view is held in its own field so unbind can
 * detach it. unbind nulls the seven target fields, removes the four listeners and drops the
 * target; a repeat call throws.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View viewHeadBack;

  private View viewHeadRight;

  /**
   * Held so that unbind can remove the code button's listener.
   */
  private View viewBtnCode;

  private View viewBtnNext;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent. Here the message names both the field
    // headBack and the method onClick.
    view = Utils.findRequiredView(source, R.id.headBack, "field 'headBack' and method 'onClick'");
    target.headBack = Utils.castView(view, R.id.headBack, "field 'headBack'", ImageView.class);
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headRight, "field 'headRight' and method 'onClick'");
    target.headRight = Utils.castView(view, R.id.headRight, "field 'headRight'", TextView.class);
    viewHeadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listeners are attached to the input fields here; they are only assigned to the activity.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    viewBtnCode = view;
    // The listener is debounced, so rapid repeat taps on the code button are filtered before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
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
    // Throws when the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headBack = null;
    target.headTitle = null;
    target.headRight = null;
    target.etPhone = null;
    target.etPassword = null;
    target.btnCode = null;
    target.btnNext = null;

    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewHeadRight.setOnClickListener(null);
    viewHeadRight = null;
    // Listeners are removed through the stored views, because fields such as target.btnCode are
    // already null at this point.
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    this.target = null;
  }
}
