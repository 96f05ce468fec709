/*
 * Connects StoreFragment to its layout: the constructor finds sixteen views for the fragment's
 * fields and puts debounced click listeners on seven views, all forwarding the tapped view to
 * onClick. Four clickable views are also fields (search, cart, price_back, ll_price); the other
 * three are held only here. Unbind nulls the fragment's fields, then removes listeners through the
 * private references, then clears target.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.QuickIndex;

public class StoreFragment_ViewBinding<T extends StoreFragment> implements Unbinder {
  protected T target;

  /**
   * Private references to the seven clickable views, needed because three of them have no fragment
   * field and unbind must reach all seven to detach listeners.
   */
  private View viewSearch;

  private View viewCart;

  private View viewPriceBack;

  private View viewLlPrice;

  private View viewLlAddress;

  private View viewTvNew;

  private View viewTvAmount;

  @UiThread
  public StoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found once, cast to ImageView, and reused for the listener; a missing id or wrong class
    // throws with the quoted text in the message.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    viewSearch = view;
    // The debouncing listener drops a tap that arrives before the main thread has processed the
    // previous one, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener holds the constructor's target parameter, so unbind nulling
        // this.target does not release it; only removing the listener does.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart, "field 'cart' and method 'onClick'");
    target.cart = Utils.castView(view, R.id.cart, "field 'cart'", ImageView.class);
    viewCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings follow; mixed naming styles such as iv_address and tvMainWord must
    // match the fragment's field names exactly.
    target.iv_address = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'iv_address'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // rv is typed as the support-library RecyclerView, so the layout must use that class or a
    // subclass.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.quickIndex = Utils.findRequiredViewAsType(source, R.id.quick_index, "field 'quickIndex'", QuickIndex.class);
    target.tvMainWord = Utils.findRequiredViewAsType(source, R.id.tv_main_word, "field 'tvMainWord'", TextView.class);
    target.lv_price = Utils.findRequiredViewAsType(source, R.id.lv_price, "field 'lv_price'", ListView.class);
    // refresh is a TwinklingRefreshLayout from the tkrefreshlayout library and is type-checked
    // like the rest.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.iv_price = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'iv_price'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.headBack = Utils.findRequiredViewAsType(source, R.id.headBack, "field 'headBack'", ImageView.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price_back, "field 'price_back' and method 'onClick'");
    // price_back is cast to RelativeLayout and gets a listener, unlike headBack above, which gets
    // none.
    target.price_back = Utils.castView(view, R.id.price_back, "field 'price_back'", RelativeLayout.class);
    viewPriceBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'll_price' and method 'onClick'");
    target.ll_price = Utils.castView(view, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    viewLlPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_address, tv_new and tv_amount are method-only: they are found and given listeners but
    // never stored in the fragment, so these private fields are their only handles.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "method 'onClick'");
    viewTvNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount, "method 'onClick'");
    viewTvAmount = view;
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
    // The first unbind ends by nulling target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field nulling covers all sixteen fragment fields, including the clickable ones whose
    // listeners are removed below.
    target.search = null;
    target.cart = null;
    target.iv_address = null;
    target.tv_address = null;
    target.rv = null;
    target.quickIndex = null;
    target.tvMainWord = null;
    target.lv_price = null;
    target.refresh = null;
    target.iv_price = null;
    target.tv_price = null;
    target.listView = null;
    target.headBack = null;
    target.headTitle = null;
    target.price_back = null;
    target.ll_price = null;

    // Each removal drops the listener's captured fragment reference from the view, and then the
    // private handle is cleared.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCart.setOnClickListener(null);
    viewCart = null;
    viewPriceBack.setOnClickListener(null);
    viewPriceBack = null;
    viewLlPrice.setOnClickListener(null);
    viewLlPrice = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewTvNew.setOnClickListener(null);
    viewTvNew = null;
    viewTvAmount.setOnClickListener(null);
    viewTvAmount = null;

    // Kept last so the guard above trips only after a full unbind.
    this.target = null;
  }
}
