/*
 * Binds the fourteen view fields of HeadlineDetailActivity from source. Three of them, headBack,
 * ivSetting and llError, also get click listeners that forward to the single target.onClick(View).
 * unbind nulls all fourteen fields, removes the three listeners and clears target, so it works
 * once and throws on a second call. The lookups are required, so the layout must contain every id
 * with a view of the declared class.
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

public class HeadlineDetailActivity_ViewBinding<T extends HeadlineDetailActivity> implements Unbinder {
  protected T target;

  private View viewHeadBack;

  private View viewIvSetting;

  private View viewLlError;

  @UiThread
  public HeadlineDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks that the view under lv_content is a MyListView and throws
    // otherwise.
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", MyListView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.zixunDetailTitle = Utils.findRequiredViewAsType(source, R.id.zixunDetailTitle, "field 'zixunDetailTitle'", TextView.class);
    target.zixunDetailTime = Utils.findRequiredViewAsType(source, R.id.zixunDetailTime, "field 'zixunDetailTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headBack, "field 'headBack' and method 'onClick'");
    target.headBack = Utils.castView(view, R.id.headBack, "field 'headBack'", ImageView.class);
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For a binding that is both a field and a click, the view is found once with
    // findRequiredView. castView then narrows it to the field type, so one id yields both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityExamDetail = Utils.findRequiredViewAsType(source, R.id.activity_exam_detail, "field 'activityExamDetail'", LinearLayout.class);
    target.dailyGiftView = Utils.findRequiredViewAsType(source, R.id.dailyGiftView, "field 'dailyGiftView'", MyGiftView.class);
    target.dailyLlGift = Utils.findRequiredViewAsType(source, R.id.dailyLlGift, "field 'dailyLlGift'", LinearLayout.class);
    // This is the third view routed to onClick, which must branch on the view id to tell headBack,
    // iv_setting and ll_error apart.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClick'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    viewLlError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If a lookup throws, construction stops and every field after it stays unset. These last four
    // fields therefore depend on all the earlier ids being present.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvContent = null;
    target.ivLeft = null;
    target.zixunDetailTitle = null;
    target.zixunDetailTime = null;
    target.headBack = null;
    target.ivSetting = null;
    target.activityExamDetail = null;
    target.dailyGiftView = null;
    target.dailyLlGift = null;
    target.llError = null;
    target.rlHead = null;
    target.rlContent = null;
    target.llTop = null;
    target.llEmpty = null;

    // The three saved views are detached in the same order they were wired. Any order would do,
    // because each is independent.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewLlError.setOnClickListener(null);
    viewLlError = null;

    this.target = null;
  }
}
