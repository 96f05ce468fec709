/*
 * Binds AssessActivity's fields to required views found under a root view and sends back-view
 * clicks to target.onClick through a debouncing listener. A missing view or a wrong type fails
 * with an error message naming the field or method. unbind nulls every bound field and detaches
 * the click listener. A second call throws IllegalStateException because target is cleared.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyLineChart;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.pelvavex.android.pelvavex.view.RadarView;
import com.pelvavex.android.pelvavex.view.RoundProgressBar;
import com.pelvavex.android.pelvavex.view.TextViewWithoutPaddings;

public class AssessActivity_ViewBinding<T extends AssessActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can detach its listener.
   */
  private View view2131689825;

  @UiThread
  public AssessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the field's type; the quoted text names the
    // field in the error.
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
    target.tv_average_score = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tv_average_score'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_num_answer = Utils.findRequiredViewAsType(source, R.id.tv_num_answer, "field 'tv_num_answer'", TextViewWithoutPaddings.class);
    target.tv_num_average = Utils.findRequiredViewAsType(source, R.id.tv_num_average, "field 'tv_num_average'", TextViewWithoutPaddings.class);
    target.tv_right_rate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tv_right_rate'", TextViewWithoutPaddings.class);
    target.tv_average_rate = Utils.findRequiredViewAsType(source, R.id.tv_average_rate, "field 'tv_average_rate'", TextViewWithoutPaddings.class);
    target.radarView = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'radarView'", RadarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", MyListView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.spread_line_chart, "field 'mLineChart'", MyLineChart.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131689825 = view;
    // Taps on the back view are debounced before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundProgressBar = null;
    target.tv_average_score = null;
    target.tv_time = null;
    target.tv_num = null;
    target.tv_num_answer = null;
    target.tv_num_average = null;
    target.tv_right_rate = null;
    target.tv_average_rate = null;
    target.radarView = null;
    target.listView = null;
    target.mLineChart = null;

    // Detaching the listener drops the view's reference to the activity held through target.
    view2131689825.setOnClickListener(null);
    view2131689825 = null;

    // Clearing target last makes a repeat unbind fail the check above.
    this.target = null;
  }
}
