/*
 * Binds GuideActivity's pager, indicator group, redPoint view and skip button from source into the
 * target's fields. Clicks on skip go to the target's no-argument onClick. unbind nulls those four
 * fields and detaches the listener. It then clears target, so a second call throws.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View viewSkip;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pointGroup = Utils.findRequiredViewAsType(source, R.id.point_group, "field 'pointGroup'", LinearLayout.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.redPoint, "field 'redPoint'", View.class);
    // One lookup serves both the skip field and the click hook, so the description names both for
    // the error message a missing view would produce.
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onClick'");
    // castView narrows the already found view to Button and throws if the layout holds another
    // class under that id.
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", Button.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped here because the target's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.pointGroup = null;
    target.redPoint = null;
    target.skip = null;

    // Removing the listener stops the button from referencing the anonymous class, which holds the
    // target.
    viewSkip.setOnClickListener(null);
    viewSkip = null;

    this.target = null;
  }
}
