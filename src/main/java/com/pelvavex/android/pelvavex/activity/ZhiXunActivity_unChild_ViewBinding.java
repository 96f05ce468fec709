/*
 * Binds views from a source layout into fields of a ZhiXunActivity_unChild target and routes
 * clicks on headBack and zixunNetError to target.onClick. The constructor stores the target, fills
 * each field by resource id, and keeps the two clickable views in fields. unbind detaches those
 * listeners and nulls every field. unbind may run only once: it clears the target at the end, and
 * a second call throws.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyGiftView;

public class ZhiXunActivity_unChild_ViewBinding<T extends ZhiXunActivity_unChild> implements Unbinder {
  protected T target;

  /**
   * Holds the headBack view so unbind can remove the click listener set in the constructor.
   */
  private View view2131689852;

  /**
   * Holds the zixunNetError view for the same reason.
   */
  private View view2131689932;

  @UiThread
  public ZhiXunActivity_unChild_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    target.lvExam = Utils.findRequiredViewAsType(source, R.id.lv_exam, "field 'lvExam'", ListView.class);
    // findRequiredView followed by castView keeps the plain View for the listener and the stored
    // field. A missing id or wrong type fails here, and the error names the quoted field.
    view = Utils.findRequiredView(source, R.id.headBack, "field 'headBack' and method 'onClick'");
    target.headBack = Utils.castView(view, R.id.headBack, "field 'headBack'", ImageView.class);
    view2131689852 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // reset, so rapid taps reach target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headRight = Utils.findRequiredViewAsType(source, R.id.headRight, "field 'headRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zixunNetError, "field 'zixunNetError' and method 'onClick'");
    target.zixunNetError = Utils.castView(view, R.id.zixunNetError, "field 'zixunNetError'", LinearLayout.class);
    view2131689932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zixunGiftView = Utils.findRequiredViewAsType(source, R.id.zixunGiftView, "field 'zixunGiftView'", MyGiftView.class);
    target.zixunLlGift = Utils.findRequiredViewAsType(source, R.id.zixunLlGift, "field 'zixunLlGift'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.activityExam = Utils.findRequiredViewAsType(source, R.id.activity_exam, "field 'activityExam'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a repeated unbind throws here instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTitle = null;
    target.lvExam = null;
    target.headBack = null;
    target.headRight = null;
    target.zixunNetError = null;
    target.zixunGiftView = null;
    target.zixunLlGift = null;
    target.refresh = null;
    target.activityExam = null;
    target.llEmpty = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep the
    // anonymous listeners, and through them the target, reachable.
    view2131689852.setOnClickListener(null);
    view2131689852 = null;
    view2131689932.setOnClickListener(null);
    view2131689932 = null;

    this.target = null;
  }
}
