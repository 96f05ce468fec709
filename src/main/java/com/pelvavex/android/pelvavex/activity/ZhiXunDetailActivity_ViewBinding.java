/*
 * Binds ZhiXunDetailActivity's detail screen: the header row, time and title text, content list,
 * error and empty panels, gift views and outer containers. Four views get debounced click
 * listeners: the settings icon, the share icon, the error panel and the back button. All four
 * forward to the single target.onClick, which has to branch on the view it receives. The
 * constructor throws if any required view is missing or has a different type, and the description
 * strings name the field in that error. unbind reverses the binding: it nulls all fourteen fields,
 * removes the four listeners and drops the target, after which another unbind throws.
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
import com.pelvavex.android.pelvavex.view.MyListView;

public class ZhiXunDetailActivity_ViewBinding<T extends ZhiXunDetailActivity> implements Unbinder {
  protected T target;

  /**
   * There is one stored View per clickable widget, kept so unbind can detach its listener. ivLeft
   * has no listener and so has no such field.
   */
  private View viewIvSetting;

  private View viewIvShare;

  private View viewLlError;

  private View viewHeadBack;

  @UiThread
  public ZhiXunDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only ivLeft's field is assigned. Clicks on it are not wired here.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    // The listener is debounced, so a fast second tap is filtered before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zixunDetailTime = Utils.findRequiredViewAsType(source, R.id.zixunDetailTime, "field 'zixunDetailTime'", TextView.class);
    target.zixunDetailTitle = Utils.findRequiredViewAsType(source, R.id.zixunDetailTitle, "field 'zixunDetailTitle'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", MyListView.class);
    // The error panel is itself a click target and shares onClick with the header icons.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClick'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    viewLlError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headBack, "field 'headBack' and method 'onClick'");
    target.headBack = Utils.castView(view, R.id.headBack, "field 'headBack'", ImageView.class);
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.dailyGiftView = Utils.findRequiredViewAsType(source, R.id.dailyGiftView, "field 'dailyGiftView'", MyGiftView.class);
    target.dailyLlGift = Utils.findRequiredViewAsType(source, R.id.dailyLlGift, "field 'dailyLlGift'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // The root LinearLayout is bound like any other view. Its id must exist in the source view
    // tree, or binding fails.
    target.activityExamDetail = Utils.findRequiredViewAsType(source, R.id.activity_exam_detail, "field 'activityExamDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.ivSetting = null;
    target.ivShare = null;
    target.zixunDetailTime = null;
    target.zixunDetailTitle = null;
    target.lvContent = null;
    target.llError = null;
    target.headBack = null;
    target.llEmpty = null;
    target.dailyGiftView = null;
    target.dailyLlGift = null;
    target.rlContent = null;
    target.rlHead = null;
    target.activityExamDetail = null;

    // Each listener view is cleared and then dropped, in the same order the views were bound.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewLlError.setOnClickListener(null);
    viewLlError = null;
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;

    this.target = null;
  }
}
