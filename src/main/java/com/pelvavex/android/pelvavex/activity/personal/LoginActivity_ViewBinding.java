/*
 * Binds LoginActivity's login form: the header action; the phone and password fields; the clear,
 * remember and show-password icons; three social-login icons; the login button; and the header
 * back and forgot-password views. Ten views get debounced click listeners, and all of them call
 * target.onClick with the tapped view. The phone field also gets a TextWatcher that forwards only
 * onTextChanged to target.onPhoneTextChanged. Every listener view is held in a field so unbind can
 * detach it. unbind clears the ten target fields, removes every listener including the watcher,
 * and drops the target; a second call throws.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewHeadRight;

  private View viewClearphone;

  private View viewRememberPwd;

  private View viewHidePwd;

  private View viewPhone;

  /**
   * Kept alongside viewPhone because removeTextChangedListener needs the exact watcher instance
   * that was added.
   */
  private TextWatcher viewPhoneTextWatcher;

  private View viewQq;

  private View viewWeixin;

  private View viewSina;

  private View viewLogin;

  /**
   * headBack and forgetPwd are looked up only for their clicks. The activity has no fields for
   * them, so unbind clears none for these two.
   */
  private View viewHeadBack;

  private View viewForgetPwd;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failure on a missing headRight
    // view reports both.
    view = Utils.findRequiredView(source, R.id.headRight, "field 'headRight' and method 'onClick'");
    target.headRight = Utils.castView(view, R.id.headRight, "field 'headRight'", TextView.class);
    viewHeadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearphone, "field 'clearphone' and method 'onClick'");
    target.clearphone = Utils.castView(view, R.id.clearphone, "field 'clearphone'", ImageView.class);
    viewClearphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rememberPwd, "field 'rememberPwd' and method 'onClick'");
    target.rememberPwd = Utils.castView(view, R.id.rememberPwd, "field 'rememberPwd'", ImageView.class);
    viewRememberPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hidePwd, "field 'hidePwd' and method 'onClick'");
    target.hidePwd = Utils.castView(view, R.id.hidePwd, "field 'hidePwd'", ImageView.class);
    viewHidePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone view must be a TextView subclass (an EditText here), because the watcher is
    // attached through a cast.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onPhoneTextChanged'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", EditText.class);
    viewPhone = view;
    // Only onTextChanged is forwarded, with its arguments unchanged. For example, typing a digit
    // after "138" calls onPhoneTextChanged("1381", 3, 0, 1).
    viewPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPhoneTextWatcher);
    // The password field gets no listener here; it is only bound to its field.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", ImageView.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onClick'");
    target.weixin = Utils.castView(view, R.id.weixin, "field 'weixin'", ImageView.class);
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina, "field 'sina' and method 'onClick'");
    target.sina = Utils.castView(view, R.id.sina, "field 'sina'", ImageView.class);
    viewSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for the click only, with no typed cast, so any view type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.headBack, "method 'onClick'");
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwd, "method 'onClick'");
    viewForgetPwd = view;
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
    // A binding that was already cleared throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headRight = null;
    target.clearphone = null;
    target.rememberPwd = null;
    target.hidePwd = null;
    target.phone = null;
    target.password = null;
    target.qq = null;
    target.weixin = null;
    target.sina = null;
    target.login = null;

    viewHeadRight.setOnClickListener(null);
    viewHeadRight = null;
    viewClearphone.setOnClickListener(null);
    viewClearphone = null;
    viewRememberPwd.setOnClickListener(null);
    viewRememberPwd = null;
    viewHidePwd.setOnClickListener(null);
    viewHidePwd = null;
    ((TextView) viewPhone).removeTextChangedListener(viewPhoneTextWatcher);
    viewPhoneTextWatcher = null;
    viewPhone = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewSina.setOnClickListener(null);
    viewSina = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;

    // The target is dropped last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
