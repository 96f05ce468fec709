/*
 * Connects the cart layout's views to ShopCarActivity's fields by id. Clicks on the check-all
 * icon, the checkout button and the back button go to the activity's onClick through debouncing
 * listeners that ignore rapid repeat taps. A required view that cannot be found makes the
 * constructor throw. unbind reverses the work and may run only once.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.SwipeMenuListView;

public class ShopCarActivity_ViewBinding<T extends ShopCarActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clicked views are kept so unbind can detach their listeners.
   */
  private View view2131689744;

  private View view2131690060;

  private View view2131689852;

  @UiThread
  public ShopCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headRight = Utils.findRequiredViewAsType(source, R.id.headRight, "field 'headRight'", TextView.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
    // ivAllCheck is looked up once and serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.ivAllCheck, "field 'ivAllCheck' and method 'onClick'");
    target.ivAllCheck = Utils.castView(view, R.id.ivAllCheck, "field 'ivAllCheck'", ImageView.class);
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.priceInfo = Utils.findRequiredViewAsType(source, R.id.priceInfo, "field 'priceInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirmBuy, "field 'confirmBuy' and method 'onClick'");
    target.confirmBuy = Utils.castView(view, R.id.confirmBuy, "field 'confirmBuy'", TextView.class);
    view2131690060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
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
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headRight = null;
    target.headTitle = null;
    target.listView = null;
    target.ivAllCheck = null;
    target.priceInfo = null;
    target.confirmBuy = null;
    target.tvTotalPrice = null;

    // The listeners capture the activity, so removing them stops the views from holding on to it.
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131690060.setOnClickListener(null);
    view2131690060 = null;
    view2131689852.setOnClickListener(null);
    view2131689852 = null;

    this.target = null;
  }
}
