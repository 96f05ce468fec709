/*
 * Connects a CourseDetailActivity instance to the views in its layout. The constructor looks each
 * view up by id in source, checks its type and stores it in the activity's field; for clickable
 * views it also installs a DebouncingOnClickListener that forwards the click to the activity's
 * clickView. Every clickable view is also kept in a field of this object so that unbind can remove
 * its listener later. unbind nulls the activity's view fields, detaches each listener and drops
 * the target, and a second call throws.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyProgressWheel;
import com.pelvavex.android.pelvavex.view.MyVideoView;
import com.pelvavex.android.pelvavex.view.VerticalSeekBar;

/**
 * The type parameter T lets the binding serve CourseDetailActivity or a subclass while writing to
 * its fields directly, so those fields cannot be private.
 */
public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  /**
   * The bound activity; the constructor sets it and unbind clears it last, where null marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Each of the eleven view fields below keeps one clickable view from the constructor, one per
   * installed listener, so that unbind can call setOnClickListener(null) on it.
   */
  private View view2131689793;

  private View view2131689805;

  private View view2131689821;

  private View view2131689815;

  private View view2131689776;

  private View view2131689779;

  private View view2131689823;

  private View view2131689807;

  private View view2131689818;

  private View view2131689792;

  private View view2131689789;

  /**
   * Meant to run on the UI thread. Any missing id or wrong view type throws at once, so the layout
   * passed as source must contain every id listed here.
   */
  @UiThread
  public CourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found, cast, stored in both the target and a view
    // field, and then given a listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field text if the id is
    // absent or the view is not of the given class.
    target.llPelvavex = Utils.findRequiredViewAsType(source, R.id.lll_pelvavex, "field 'llPelvavex'", LinearLayout.class);
    target.myProgressWheel = Utils.findRequiredViewAsType(source, R.id.myProgressWheel, "field 'myProgressWheel'", MyProgressWheel.class);
    target.willplayvideoname = Utils.findRequiredViewAsType(source, R.id.willplayvideoname, "field 'willplayvideoname'", TextView.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", MyVideoView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.seekbarSelf = Utils.findRequiredViewAsType(source, R.id.seekbar_self, "field 'seekbarSelf'", SeekBar.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    target.vvController = Utils.findRequiredViewAsType(source, R.id.vv_controller, "field 'vvController'", RelativeLayout.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickView'");
    // castView checks the type separately here because the untyped view is still needed for the
    // listener and the view field.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689793 = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled after the
    // previous one, so a fast double tap reaches clickView once. Every listener passes its own
    // view, so clickView must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_or_stop, "field 'playOrStop' and method 'clickView'");
    target.playOrStop = Utils.castView(view, R.id.play_or_stop, "field 'playOrStop'", ImageView.class);
    view2131689805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The gesture overlay views for volume, brightness and progress are bound as fields only,
    // without listeners.
    target.gestureVolumeLayout = Utils.findRequiredViewAsType(source, R.id.gesture_volume_layout, "field 'gestureVolumeLayout'", RelativeLayout.class);
    target.gestureIvPlayerVolume = Utils.findRequiredViewAsType(source, R.id.gesture_iv_player_volume, "field 'gestureIvPlayerVolume'", ImageView.class);
    target.getureTvVolumePercentage = Utils.findRequiredViewAsType(source, R.id.geture_tv_volume_percentage, "field 'getureTvVolumePercentage'", TextView.class);
    target.gestureBrightLayout = Utils.findRequiredViewAsType(source, R.id.gesture_bright_layout, "field 'gestureBrightLayout'", RelativeLayout.class);
    target.gestureIvPlayerBright = Utils.findRequiredViewAsType(source, R.id.gesture_iv_player_bright, "field 'gestureIvPlayerBright'", ImageView.class);
    target.getureTvBrightPercentage = Utils.findRequiredViewAsType(source, R.id.geture_tv_bright_percentage, "field 'getureTvBrightPercentage'", TextView.class);
    target.gestureProgressLayout = Utils.findRequiredViewAsType(source, R.id.gesture_progress_layout, "field 'gestureProgressLayout'", RelativeLayout.class);
    target.gestureIvProgress = Utils.findRequiredViewAsType(source, R.id.gesture_iv_progress, "field 'gestureIvProgress'", ImageView.class);
    target.getureTvProgressTime = Utils.findRequiredViewAsType(source, R.id.geture_tv_progress_time, "field 'getureTvProgressTime'", TextView.class);
    target.verticalSeekbar = Utils.findRequiredViewAsType(source, R.id.vertical_seekbar, "field 'verticalSeekbar'", VerticalSeekBar.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fhm, "field 'ivFhm' and method 'clickView'");
    target.ivFhm = Utils.castView(view, R.id.iv_fhm, "field 'ivFhm'", ImageView.class);
    view2131689821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The _qp ids go to separate fields from the similar ones above (vvControllerQp beside
    // vvController), so the activity holds both sets of controls at once.
    target.titleQp = Utils.findRequiredViewAsType(source, R.id.title_qp, "field 'titleQp'", LinearLayout.class);
    target.vvControllerQp = Utils.findRequiredViewAsType(source, R.id.rl_controller_qp, "field 'vvControllerQp'", RelativeLayout.class);
    target.tvPlayTimeQp = Utils.findRequiredViewAsType(source, R.id.tv_play_time_qp, "field 'tvPlayTimeQp'", TextView.class);
    target.seekbarSelfQp = Utils.findRequiredViewAsType(source, R.id.seekbar_self_qp, "field 'seekbarSelfQp'", SeekBar.class);
    target.playTitle = Utils.findRequiredViewAsType(source, R.id.playTitle, "field 'playTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_or_stop_qp, "field 'playOrStopQp' and method 'clickView'");
    target.playOrStopQp = Utils.castView(view, R.id.play_or_stop_qp, "field 'playOrStopQp'", ImageView.class);
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitDown, "field 'exitDown' and method 'clickView'");
    target.exitDown = Utils.castView(view, R.id.exitDown, "field 'exitDown'", TextView.class);
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadImg, "field 'downloadImg' and method 'clickView'");
    target.downloadImg = Utils.castView(view, R.id.downloadImg, "field 'downloadImg'", ImageView.class);
    view2131689779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The download bar views are plain fields; among them only exitDown and downloadImg, bound
    // above, receive clicks.
    target.downBottom = Utils.findRequiredViewAsType(source, R.id.downBottom, "field 'downBottom'", RelativeLayout.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.downloadTv, "field 'downloadTv'", TextView.class);
    target.memoryTv = Utils.findRequiredViewAsType(source, R.id.memoryTv, "field 'memoryTv'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    // rlLock receives clicks, while ivLock is bound only as a field.
    view = Utils.findRequiredView(source, R.id.rl_lock, "field 'rlLock' and method 'clickView'");
    target.rlLock = Utils.castView(view, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    view2131689823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // These four panels get no listeners here.
    target.openNet = Utils.findRequiredViewAsType(source, R.id.openNet, "field 'openNet'", RelativeLayout.class);
    target.reTry = Utils.findRequiredViewAsType(source, R.id.reTry, "field 'reTry'", RelativeLayout.class);
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", RelativeLayout.class);
    target.rlDetial = Utils.findRequiredViewAsType(source, R.id.rl_detial, "field 'rlDetial'", RelativeLayout.class);
    // Bound for clicks only: the activity has no field for this view, so the view field here is
    // the only reference kept, and it exists just for unbind.
    view = Utils.findRequiredView(source, R.id.vv_quanping, "method 'clickView'");
    view2131689807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vv_quanping_qp, "method 'clickView'");
    view2131689818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continuePlay, "method 'clickView'");
    view2131689792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Like vv_quanping, vv_quanping_qp and continuePlay, refreshReTry exists here only as a host
    // for a clickView listener.
    view = Utils.findRequiredView(source, R.id.refreshReTry, "method 'clickView'");
    view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  /**
   * CallSuper requires any overriding unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; the exception makes a second call visible instead
    // of touching the released views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the views; the activity must not use
    // these fields after unbind.
    target.llPelvavex = null;
    target.myProgressWheel = null;
    target.willplayvideoname = null;
    target.videoview = null;
    target.pb = null;
    target.seekbarSelf = null;
    target.tvPlayTime = null;
    target.vvController = null;
    target.ivBack = null;
    target.playOrStop = null;
    target.gestureVolumeLayout = null;
    target.gestureIvPlayerVolume = null;
    target.getureTvVolumePercentage = null;
    target.gestureBrightLayout = null;
    target.gestureIvPlayerBright = null;
    target.getureTvBrightPercentage = null;
    target.gestureProgressLayout = null;
    target.gestureIvProgress = null;
    target.getureTvProgressTime = null;
    target.verticalSeekbar = null;
    target.volume = null;
    target.ivFhm = null;
    target.titleQp = null;
    target.vvControllerQp = null;
    target.tvPlayTimeQp = null;
    target.seekbarSelfQp = null;
    target.playTitle = null;
    target.playOrStopQp = null;
    target.exitDown = null;
    target.downloadImg = null;
    target.downBottom = null;
    target.downloadTv = null;
    target.memoryTv = null;
    target.ivLock = null;
    target.rlLock = null;
    target.openNet = null;
    target.reTry = null;
    target.gif = null;
    target.rlDetial = null;

    // Removing each listener drops the reference from the view to an anonymous listener that holds
    // target, and then the field itself is cleared.
    view2131689793.setOnClickListener(null);
    view2131689793 = null;
    view2131689805.setOnClickListener(null);
    view2131689805 = null;
    view2131689821.setOnClickListener(null);
    view2131689821 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689779.setOnClickListener(null);
    view2131689779 = null;
    view2131689823.setOnClickListener(null);
    view2131689823 = null;
    view2131689807.setOnClickListener(null);
    view2131689807 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
    view2131689792.setOnClickListener(null);
    view2131689792 = null;
    view2131689789.setOnClickListener(null);
    view2131689789 = null;

    // Cleared last, so that a second unbind hits the guard above.
    this.target = null;
  }
}
