/*
 * Wires the seven views of a PromotionAdapter.ViewHolder for ButterKnife and releases them again.
 * The constructor finds each view by id in the source view and stores it in a holder field. unbind
 * clears each field. Three field names differ from their ids: tvItemChild takes tvItemTitle,
 * tvGoodsParam takes tvGoodsSubtitle and tvPriceNew takes tvItemPrice. A missing or mistyped id
 * makes findRequiredViewAsType fail.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.NumberAddSubView;

public class PromotionAdapter$ViewHolder_ViewBinding<T extends PromotionAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public PromotionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCheckGood = Utils.findRequiredViewAsType(source, R.id.ivCheckGood, "field 'ivCheckGood'", ImageView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    // The quoted name is the holder field, not the layout id, so an error about this lookup
    // mentions tvItemChild.
    target.tvItemChild = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemChild'", TextView.class);
    target.tvGoodsParam = Utils.findRequiredViewAsType(source, R.id.tvGoodsSubtitle, "field 'tvGoodsParam'", TextView.class);
    target.tvPriceNew = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvPriceNew'", TextView.class);
    target.numberAddSeubView = Utils.findRequiredViewAsType(source, R.id.numberAddSeubView, "field 'numberAddSeubView'", NumberAddSubView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tvPriceOld, "field 'tvPriceOld'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCheckGood = null;
    target.ivGoods = null;
    target.tvItemChild = null;
    target.tvGoodsParam = null;
    target.tvPriceNew = null;
    target.numberAddSeubView = null;
    target.tvPriceOld = null;

    // Dropping the holder reference completes the release of the row views.
    this.target = null;
  }
}
