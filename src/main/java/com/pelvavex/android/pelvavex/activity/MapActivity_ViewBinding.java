/*
 * Binds MapActivity's map view, location text and title from source. Clicks on the back button and
 * on fenxiaoMap both go to the same target.onClick(View), which must tell them apart by id. unbind
 * nulls the three fields, removes both listeners and clears target, so calling it twice throws.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pelvavex.android.pelvavex.R;

public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
  protected T target;

  private View viewHeadBack;

  private View viewFenxiaoMap;

  @UiThread
  public MapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field mMapView is bound to the id map. The field name and the id differ, and the
    // description string names the field in any error message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.fenxiaoLocation = Utils.findRequiredViewAsType(source, R.id.fenxiaoLocation, "field 'fenxiaoLocation'", TextView.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headBack, "method 'onClick'");
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is a click-only binding: fenxiaoMap has no field on the target, so its view is held
    // only in viewFenxiaoMap.
    view = Utils.findRequiredView(source, R.id.fenxiaoMap, "method 'onClick'");
    viewFenxiaoMap = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.fenxiaoLocation = null;
    target.headTitle = null;

    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    // Both saved views must be detached, because each anonymous listener holds the target.
    viewFenxiaoMap.setOnClickListener(null);
    viewFenxiaoMap = null;

    this.target = null;
  }
}
