/*
 * Binds RetrievePwdActivity's phone input and header title, and routes taps on the header back
 * view and the get-verification-code view to the activity's onClick. Those two views are bound
 * only for their clicks, so the activity has no fields for them. They are kept here so unbind can
 * detach their listeners before it drops the target.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class RetrievePwdActivity_ViewBinding<T extends RetrievePwdActivity> implements Unbinder {
  protected T target;

  private View viewHeadBack;

  private View viewGetVerificationCode;

  @UiThread
  public RetrievePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    // The message names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.headBack, "method 'onClick'");
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The verification-code view is handled the same way: click only, with no typed cast.
    view = Utils.findRequiredView(source, R.id.getVerificationCode, "method 'onClick'");
    viewGetVerificationCode = view;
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
    // A repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the two fields set in the constructor are cleared.
    target.phone = null;
    target.headTitle = null;

    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;

    this.target = null;
  }
}
