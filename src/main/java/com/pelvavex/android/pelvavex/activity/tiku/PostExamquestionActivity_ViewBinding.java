/*
 * Attaches debounced click listeners to thirteen views of PostExamquestionActivity. Each listener
 * forwards the clicked view to the activity's shared `onClick`, which tells the views apart by the
 * view passed in. No view is stored in the activity itself. The binding keeps each view in its own
 * field so that `unbind` can detach every listener and drop the activity reference. `unbind`
 * throws if called again.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

/**
 * The click bindings of PostExamquestionActivity's {@code @OnClick}: its numeric ids, in their order, stand for
 * R.id.back, draft, rl_time, sz, ml, gb, xyb, syb, sc, fl_sc, rl_save, rl_zt_add and rl_zt_reduce.
 */
public class PostExamquestionActivity_ViewBinding<T extends PostExamquestionActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these thirteen fields holds exactly one clickable view and exists only for detaching
   * its listener in `unbind`.
   */
  private View viewBack;

  private View viewDraft;

  private View viewRlTime;

  private View viewSz;

  private View viewMl;

  private View viewGb;

  private View viewXyb;

  private View viewSyb;

  private View viewSc;

  private View viewFlSc;

  private View viewRlSave;

  private View viewRlZtAdd;

  private View viewRlZtReduce;

  @UiThread
  public PostExamquestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local variable is reused for each lookup. Once a view's listener is set, the view
    // survives only in its matching field.
    View view;
    // `findRequiredView` throws if the id is absent from the layout, so all thirteen ids must
    // exist in the inflated content. A layout that drops any one of them cannot be bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // Every listener calls the same `onClick`. Adding a clickable view therefore needs both a
    // block here and a matching branch in the activity's `onClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draft, "method 'onClick'");
    viewDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClick'");
    viewRlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sz, "method 'onClick'");
    viewSz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml, "method 'onClick'");
    viewMl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gb, "method 'onClick'");
    viewGb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xyb, "method 'onClick'");
    viewXyb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.syb, "method 'onClick'");
    viewSyb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc, "method 'onClick'");
    viewSc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sc, "method 'onClick'");
    viewFlSc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'onClick'");
    viewRlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zt_add, "method 'onClick'");
    viewRlZtAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zt_reduce, "method 'onClick'");
    viewRlZtReduce = view;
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
    // The activity has no fields bound here, so the target is only checked and then cleared. A
    // null target means this binding was already cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listeners are removed in the same order they were set. Each view field is nulled after
    // its listener is removed, so a second pass would fail at the target check rather than here.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDraft.setOnClickListener(null);
    viewDraft = null;
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
    viewSz.setOnClickListener(null);
    viewSz = null;
    viewMl.setOnClickListener(null);
    viewMl = null;
    viewGb.setOnClickListener(null);
    viewGb = null;
    viewXyb.setOnClickListener(null);
    viewXyb = null;
    viewSyb.setOnClickListener(null);
    viewSyb = null;
    viewSc.setOnClickListener(null);
    viewSc = null;
    viewFlSc.setOnClickListener(null);
    viewFlSc = null;
    viewRlSave.setOnClickListener(null);
    viewRlSave = null;
    viewRlZtAdd.setOnClickListener(null);
    viewRlZtAdd = null;
    viewRlZtReduce.setOnClickListener(null);
    viewRlZtReduce = null;

    this.target = null;
  }
}
