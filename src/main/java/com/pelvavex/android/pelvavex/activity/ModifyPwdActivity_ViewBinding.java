/*
 * Wires the password-change screen. The back button, the code button, the next button and the
 * protocol link all forward clicks to target.onClick(View), while the phone text, code and
 * password inputs and the root layout are stored as fields. Eight fields are set and four
 * listeners attached. unbind reverses both and then clears target, so it may run only once. Each
 * lookup is required, so a missing id aborts construction with an exception naming the field or
 * method.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
  protected T target;

  private View viewHeadBack;

  private View viewBtnCode;

  private View viewBtnNext;

  private View viewTvRegisterProtocol;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    // tvPhone reads the id phoneNum, and tvCode below reads messageCode. Search by id, not by
    // field name, when editing the layout.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    viewBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvCode is declared as EditText, so the view under messageCode must be an EditText or this
    // cast check throws.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.messageCode, "field 'tvCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'", LinearLayout.class);
    // tv_registerProtocol is wired for clicks but has no target field, so only
    // viewTvRegisterProtocol keeps it.
    view = Utils.findRequiredView(source, R.id.tv_registerProtocol, "method 'onClick'");
    viewTvRegisterProtocol = view;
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

    target.headBack = null;
    target.headTitle = null;
    target.tvPhone = null;
    target.btnCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.btnNext = null;
    target.activityRegister = null;

    // All four saved views are detached, one per listener attached in the constructor.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvRegisterProtocol.setOnClickListener(null);
    viewTvRegisterProtocol = null;

    this.target = null;
  }
}
