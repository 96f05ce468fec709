/*
 * Looks up the fragment's listView by id at construction and assigns it into the target; unbind
 * nulls that field and then the stored target.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyListView;

public class CourseAboutFragment_ViewBinding<T extends CourseAboutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseAboutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a MyListView; the quoted text names
    // the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
