/*
 * Binds the goods detail screen's views to the target activity's fields and routes clicks to it.
 * The constructor looks up each view by id inside source, checks its type, and assigns it to the
 * matching target field. For eight of those views it installs a debouncing listener that forwards
 * the click to target.onClick. unbind undoes all of this in the reverse direction: it nulls the
 * target's view fields, detaches the eight listeners and drops the target, so the binding can be
 * released only once.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.BottomBarView;
import com.pelvavex.android.pelvavex.view.MyScrollView;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * The bound activity. It stays set from construction until unbind, and its being null is how
   * unbind detects a second call.
   */
  protected T target;

  /**
   * The eight View fields below hold the clickable views only so that unbind can remove their
   * listeners later; most of them have no matching field on the target.
   */
  private View bbvGwcView;

  private View tvAddGwcView;

  private View tvClassStageView;

  private View rlZixunView;

  private View rlShoucangView;

  private View llAllPayView;

  private View llEarnestMoneyView;

  private View ivBackView;

  /**
   * Must run on the UI thread with source already holding the inflated layout. Each required
   * lookup throws IllegalStateException, quoting the given description string, when the id is
   * absent or the view has a different type.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.nvTabStrip = Utils.findRequiredViewAsType(source, R.id.nv_tab_strip, "field 'nvTabStrip'", NavigationTabStrip.class);
    target.nvTabStripTop = Utils.findRequiredViewAsType(source, R.id.nv_tab_strip_top, "field 'nvTabStripTop'", NavigationTabStrip.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.rlTabTop = Utils.findRequiredViewAsType(source, R.id.rl_tab_top, "field 'rlTabTop'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", MyScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Lines that are plain View fields use findRequiredView with no cast, since any view type is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
    target.rlRemind = Utils.findRequiredViewAsType(source, R.id.rl_remind, "field 'rlRemind'", RelativeLayout.class);
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
    target.viewRedLine = Utils.findRequiredView(source, R.id.view_red_line, "field 'viewRedLine'");
    View view;
    // The description names both the field and the method because this one view serves both; the
    // text only appears in the exception message.
    view = Utils.findRequiredView(source, R.id.bbv_gwc, "field 'bbvGwc' and method 'onClick'");
    target.bbvGwc = Utils.castView(view, R.id.bbv_gwc, "field 'bbvGwc'", BottomBarView.class);
    // The raw view is kept as well as the typed field so unbind can clear its listener without
    // going through the target.
    bbvGwcView = view;
    // The debouncing listener ignores a repeat click that arrives before the earlier one has
    // finished dispatching, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, so the activity must tell them apart
        // by the view's id.
        target.onClick(p0);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_gwc, "field 'tvAddGwc' and method 'onClick'");
    target.tvAddGwc = Utils.castView(view, R.id.tv_add_gwc, "field 'tvAddGwc'", TextView.class);
    tvAddGwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.ivGoodImg, "field 'ivGoodImg'", ImageView.class);
    target.tvCourseOldPrice = Utils.findRequiredViewAsType(source, R.id.tvCourseOldPrice, "field 'tvCourseOldPrice'", TextView.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tvPriceDesc, "field 'tvPriceDesc'", TextView.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rvClass, "field 'rvClass'", RecyclerView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tvCoursePrice, "field 'tvCoursePrice'", TextView.class);
    target.ivAllPay = Utils.findRequiredViewAsType(source, R.id.ivAllPay, "field 'ivAllPay'", ImageView.class);
    target.ivEarnestMoney = Utils.findRequiredViewAsType(source, R.id.ivEarnestMoney, "field 'ivEarnestMoney'", ImageView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    target.llActivityAdd = Utils.findRequiredViewAsType(source, R.id.llActivityAdd, "field 'llActivityAdd'", LinearLayout.class);
    target.tvClassAddress = Utils.findRequiredViewAsType(source, R.id.tvClassAddress, "field 'tvClassAddress'", TextView.class);
    target.tvClassCenter = Utils.findRequiredViewAsType(source, R.id.tvClassCenter, "field 'tvClassCenter'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tvClassTime, "field 'tvClassTime'", TextView.class);
    target.tvCourseContent = Utils.findRequiredViewAsType(source, R.id.tvCourseContent, "field 'tvCourseContent'", TextView.class);
    target.ivActivityMore = Utils.findRequiredViewAsType(source, R.id.ivActivityMore, "field 'ivActivityMore'", ImageView.class);
    target.llActiviteSelect = Utils.findRequiredViewAsType(source, R.id.llActiviteSelect, "field 'llActiviteSelect'", LinearLayout.class);
    target.viewLineActiveTop = Utils.findRequiredView(source, R.id.viewLineActiveTop, "field 'viewLineActiveTop'");
    target.tvClassDays = Utils.findRequiredViewAsType(source, R.id.tvClassDays, "field 'tvClassDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClassStage, "field 'tvClassStage' and method 'onClick'");
    target.tvClassStage = Utils.castView(view, R.id.tvClassStage, "field 'tvClassStage'", TextView.class);
    tvClassStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last five views get only a click handler and no target field, so the view reference
    // kept here is their only handle.
    view = Utils.findRequiredView(source, R.id.rl_zixun, "method 'onClick'");
    rlZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shoucang, "method 'onClick'");
    rlShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAllPay, "method 'onClick'");
    llAllPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEarnestMoney, "method 'onClick'");
    llEarnestMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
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
    // A second call fails here, because the first call nulls this.target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field lets the activity drop the view tree, even though the activity
    // object itself may still be referenced.
    target.nvTabStrip = null;
    target.nvTabStripTop = null;
    target.rlTab = null;
    target.rlTabTop = null;
    target.scroll = null;
    target.rlTitle = null;
    target.viewLine = null;
    target.viewTopLine = null;
    target.rlRemind = null;
    target.rlRecommend = null;
    target.viewRedLine = null;
    target.bbvGwc = null;
    target.rlRoot = null;
    target.tvAddGwc = null;
    target.ivGoodImg = null;
    target.tvCourseOldPrice = null;
    target.tvPriceDesc = null;
    target.rvClass = null;
    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.ivAllPay = null;
    target.ivEarnestMoney = null;
    target.llAdd = null;
    target.llActivityAdd = null;
    target.tvClassAddress = null;
    target.tvClassCenter = null;
    target.tvDesc = null;
    target.tvClassTime = null;
    target.tvCourseContent = null;
    target.ivActivityMore = null;
    target.llActiviteSelect = null;
    target.viewLineActiveTop = null;
    target.tvClassDays = null;
    target.tvClassStage = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding can no longer call back into the target.
    bbvGwcView.setOnClickListener(null);
    bbvGwcView = null;
    tvAddGwcView.setOnClickListener(null);
    tvAddGwcView = null;
    tvClassStageView.setOnClickListener(null);
    tvClassStageView = null;
    rlZixunView.setOnClickListener(null);
    rlZixunView = null;
    rlShoucangView.setOnClickListener(null);
    rlShoucangView = null;
    llAllPayView.setOnClickListener(null);
    llAllPayView = null;
    llEarnestMoneyView.setOnClickListener(null);
    llEarnestMoneyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Clearing target last makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
