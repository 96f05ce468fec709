/*
 * Connects PromotionActivity to its layout through ButterKnife. The constructor looks up nine
 * views by id in `source` and stores them in the activity's fields. It also gives headBack a
 * debounced click listener that forwards to `onViewClicked`. `unbind` undoes both steps and works
 * once per binding; a second call throws.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class PromotionActivity_ViewBinding<T extends PromotionActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the headBack view only so `unbind` can remove its listener, because the activity has no
   * field for that view.
   */
  private View view2131689852;

  @UiThread
  public PromotionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is missing from the layout or its view has a
    // different class. If a layout edit drops or retypes any of these ids, the screen therefore
    // fails while binding rather than later on first use.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    target.promotionRule = Utils.findRequiredViewAsType(source, R.id.promotionRule, "field 'promotionRule'", TextView.class);
    target.promotionTime = Utils.findRequiredViewAsType(source, R.id.promotionTime, "field 'promotionTime'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.orderMoney, "field 'orderMoney'", TextView.class);
    target.promotionRuleDesc = Utils.findRequiredViewAsType(source, R.id.promotionRuleDesc, "field 'promotionRuleDesc'", TextView.class);
    target.isDiscount = Utils.findRequiredViewAsType(source, R.id.isDiscount, "field 'isDiscount'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goodsNum, "field 'goodsNum'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.headBack, "method 'onViewClicked'");
    view2131689852 = view;
    // A `DebouncingOnClickListener` ignores further clicks until the main thread re-enables it
    // after the current one. Rapid repeated taps on back therefore reach `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared. Failing here with a clear message
    // replaces a `NullPointerException` on the first field write.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTitle = null;
    target.promotionRule = null;
    target.promotionTime = null;
    target.orderMoney = null;
    target.promotionRuleDesc = null;
    target.isDiscount = null;
    target.goodsNum = null;
    target.goodsPrice = null;
    target.listView = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so a view that
    // outlives the binding cannot keep the activity alive.
    view2131689852.setOnClickListener(null);
    view2131689852 = null;

    this.target = null;
  }
}
