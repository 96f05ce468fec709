/*
 * Binds SetPasswordActivity's header views, the new and confirm password inputs, the complete
 * button and the root container. Only the back button and the complete button get click listeners,
 * and both forward the tapped view to target.onClick. Those two views are held here for unbind.
 * unbind clears the seven fields, removes both listeners and drops the target; calling it again
 * throws.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity> implements Unbinder {
  protected T target;

  private View viewHeadBack;

  private View viewBtnComplete;

  @UiThread
  public SetPasswordActivity_ViewBinding(final T target, View source) {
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
    // headRight is bound as a field only. Unlike on the register screen, taps on it are not wired
    // here.
    target.headRight = Utils.findRequiredViewAsType(source, R.id.headRight, "field 'headRight'", TextView.class);
    // Both password fields are looked up, but no listeners are attached to them here.
    target.etSetPassword = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'etSetPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    // The listener is debounced, so rapid repeat taps on the complete button are filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout must carry this id. If it is absent, binding fails like it would for any
    // other required view.
    target.activityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws once the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headBack = null;
    target.headTitle = null;
    target.headRight = null;
    target.etSetPassword = null;
    target.etConfirmPassword = null;
    target.btnComplete = null;
    target.activityRegister = null;

    // Uses the stored views, because the target fields were nulled just above.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;

    this.target = null;
  }
}
