/*
 * Binds ExamDetailActivity's views: the constructor looks up each required view by id, checks its
 * type, and stores it on the target. It also gives the back, setting and share views click
 * listeners that all forward to target.onClick with the clicked view. unbind nulls every bound
 * field, detaches the three listeners, and clears the target. A second unbind throws.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyGiftView;

public class ExamDetailActivity_ViewBinding<T extends ExamDetailActivity> implements Unbinder {
  protected T target;

  private View viewHeadBack;

  private View viewIvSetting;

  private View viewIvShare;

  @UiThread
  public ExamDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is both stored as a field and given a click listener, so it is fetched untyped
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.headBack, "field 'headBack' and method 'onClick'");
    target.headBack = Utils.castView(view, R.id.headBack, "field 'headBack'", ImageView.class);
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields use the typed lookup, which throws if the id is missing or the view has a
    // different type.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.zixunDetailTitle = Utils.findRequiredViewAsType(source, R.id.zixunDetailTitle, "field 'zixunDetailTitle'", TextView.class);
    target.zixunDetailTime = Utils.findRequiredViewAsType(source, R.id.zixunDetailTime, "field 'zixunDetailTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The custom gift view is bound by type like the platform widgets.
    target.dailyGiftView = Utils.findRequiredViewAsType(source, R.id.dailyGiftView, "field 'dailyGiftView'", MyGiftView.class);
    target.dailyLlGift = Utils.findRequiredViewAsType(source, R.id.dailyLlGift, "field 'dailyLlGift'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.activityExamDetail = Utils.findRequiredViewAsType(source, R.id.activity_exam_detail, "field 'activityExamDetail'", LinearLayout.class);
    // The share view has only a click handler and no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headBack = null;
    target.tvCompany = null;
    target.ivSetting = null;
    target.rlHead = null;
    target.zixunDetailTitle = null;
    target.zixunDetailTime = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvTime = null;
    target.llTop = null;
    target.dailyGiftView = null;
    target.dailyLlGift = null;
    target.llError = null;
    target.activityExamDetail = null;

    // Listeners are removed so the detached views no longer hold the activity through onClick.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;

    this.target = null;
  }
}
