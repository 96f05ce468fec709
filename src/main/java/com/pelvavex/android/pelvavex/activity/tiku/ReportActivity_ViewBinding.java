/*
 * Binds ReportActivity's views: thirteen fields in the activity, plus four views whose clicks all
 * go to the activity's `onClick`. `reStart` is both a field and a click source. The remaining
 * three clickable views are kept only in this binding. `unbind` nulls every field, detaches the
 * four listeners, and may run only once.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyListView;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  private View viewReStart;

  private View viewBack;

  private View viewAnalysisError;

  private View viewAnalysisAll;

  @UiThread
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.commit_time = Utils.findRequiredViewAsType(source, R.id.commit_time, "field 'commit_time'", TextView.class);
    // The field name `answerTime` differs from its layout id, `answer_time`. Renaming either one
    // needs the matching change here.
    target.answerTime = Utils.findRequiredViewAsType(source, R.id.answer_time, "field 'answerTime'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", TextView.class);
    target.allAmount = Utils.findRequiredViewAsType(source, R.id.allAmount, "field 'allAmount'", TextView.class);
    target.right_num = Utils.findRequiredViewAsType(source, R.id.right_num, "field 'right_num'", TextView.class);
    target.accuracy = Utils.findRequiredViewAsType(source, R.id.accuracy, "field 'accuracy'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.blank = Utils.findRequiredViewAsType(source, R.id.blank, "field 'blank'", View.class);
    target.headname = Utils.findRequiredViewAsType(source, R.id.headname, "field 'headname'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // `reStart` is looked up once and used twice: it is cast into the activity's `RelativeLayout`
    // field and it gets a click listener.
    view = Utils.findRequiredView(source, R.id.reStart, "field 'reStart' and method 'onClick'");
    // `castView` throws if the view with this id is not a `RelativeLayout`, so changing its type
    // in the layout breaks binding.
    target.reStart = Utils.castView(view, R.id.reStart, "field 'reStart'", RelativeLayout.class);
    viewReStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.analysisLr = Utils.findRequiredViewAsType(source, R.id.analysisLr, "field 'analysisLr'", LinearLayout.class);
    // back, `analysis_error` and `analysis_all` have no activity fields. They are reachable only
    // through the `View` handed to `onClick`.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_error, "method 'onClick'");
    viewAnalysisError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_all, "method 'onClick'");
    viewAnalysisAll = view;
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
    // A null target means `unbind` already ran, so a second call throws instead of failing on the
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.commit_time = null;
    target.answerTime = null;
    target.average = null;
    target.allAmount = null;
    target.right_num = null;
    target.accuracy = null;
    target.listView = null;
    target.blank = null;
    target.headname = null;
    target.scrollView = null;
    target.reStart = null;
    target.analysisLr = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, including the
    // listener on `reStart`, whose field was cleared just above.
    viewReStart.setOnClickListener(null);
    viewReStart = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAnalysisError.setOnClickListener(null);
    viewAnalysisError = null;
    viewAnalysisAll.setOnClickListener(null);
    viewAnalysisAll = null;

    this.target = null;
  }
}
