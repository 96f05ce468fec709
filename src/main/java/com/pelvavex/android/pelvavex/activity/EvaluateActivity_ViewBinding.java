/*
 * Connects EvaluateActivity's layout to its fields and click handler. The constructor finds each
 * required view in the source view and casts it into the target's field. For the back and submit
 * buttons it also installs a debouncing listener that forwards to target.onClick. Those two views
 * are kept in fields of their own, so unbind can remove their listeners before it clears every
 * target field. Unbind may run once; a second call throws because target has been set to null.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  private View view2131689852;

  private View view2131689847;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.headBack, "field 'headBack' and method 'onClick'");
    target.headBack = Utils.castView(view, R.id.headBack, "field 'headBack'", ImageView.class);
    // Kept so unbind can detach this listener after the target's headBack field is nulled.
    view2131689852 = view;
    // DebouncingOnClickListener drops clicks that follow an accepted one too quickly, so a double
    // tap cannot finish or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluateContent, "field 'evaluateContent'", EditText.class);
    target.contactWay = Utils.findRequiredViewAsType(source, R.id.contactWay, "field 'contactWay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitEvaluate, "field 'submitEvaluate' and method 'onClick'");
    target.submitEvaluate = Utils.castView(view, R.id.submitEvaluate, "field 'submitEvaluate'", Button.class);
    view2131689847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headBack = null;
    target.evaluateContent = null;
    target.contactWay = null;
    target.submitEvaluate = null;

    view2131689852.setOnClickListener(null);
    view2131689852 = null;
    view2131689847.setOnClickListener(null);
    view2131689847 = null;

    this.target = null;
  }
}
