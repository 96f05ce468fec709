/*
 * Connects PlayVideoActivity to its inflated layout, assigning 33 view fields and routing clicks
 * on three of them to the activity's single onClick method. The constructor runs once on the UI
 * thread. unbind then nulls every field, removes the three listeners through the views kept in the
 * private fields, and clears target; any later unbind throws. Because ivFhm, rlLock and
 * playOrStopQp all call onClick, that method must branch on the View it receives.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * The type parameter lets this binding serve PlayVideoActivity or any subclass, since every field
 * access goes through T's bound.
 */
public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
  /**
   * Kept until unbind and null afterwards, which is how unbind detects a repeat call.
   */
  protected T target;

  /**
   * view2131689821, view2131689823 and view2131689815 hold the three views given click listeners,
   * so unbind can still reach them after the activity's fields are nulled.
   */
  private View view2131689821;

  private View view2131689823;

  private View view2131689815;

  /**
   * Each lookup searches source by ID. If a view is missing or cannot be cast to the declared
   * class, Butter Knife throws IllegalStateException with the quoted description, so the layout
   * must contain all 33 views with matching types.
   */
  @UiThread
  public PlayVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.adImage = Utils.findRequiredViewAsType(source, R.id.adImage, "field 'adImage'", RelativeLayout.class);
    // videoview, verticalSeekbar and myProgressWheel are cast to the app's own view classes, so
    // the layout must use those classes or their subclasses.
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", MyVideoView.class);
    target.titleQp = Utils.findRequiredViewAsType(source, R.id.title_qp, "field 'titleQp'", LinearLayout.class);
    // The view is fetched untyped so one reference serves both the typed ivFhm field and the
    // listener. The description names the method as well, so a missing view reports both bindings.
    view = Utils.findRequiredView(source, R.id.iv_fhm, "field 'ivFhm' and method 'onClick'");
    target.ivFhm = Utils.castView(view, R.id.iv_fhm, "field 'ivFhm'", ImageView.class);
    view2131689821 = view;
    // The debouncing listener ignores a click that lands before its re-enable runnable has run on
    // the main thread. That state is shared across all such listeners, so a quick second tap on
    // any of the three buttons is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor's final parameter, so this listener holds the activity until
        // unbind removes it.
        target.onClick(p0);
      }
    });
    target.playTitle = Utils.findRequiredViewAsType(source, R.id.playTitle, "field 'playTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lock, "field 'rlLock' and method 'onClick'");
    target.rlLock = Utils.castView(view, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    view2131689823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", RelativeLayout.class);
    target.yl = Utils.findRequiredViewAsType(source, R.id.yl, "field 'yl'", ImageView.class);
    target.verticalSeekbar = Utils.findRequiredViewAsType(source, R.id.vertical_seekbar, "field 'verticalSeekbar'", VerticalSeekBar.class);
    target.llPelvavex = Utils.findRequiredViewAsType(source, R.id.ll_pelvavex, "field 'llPelvavex'", LinearLayout.class);
    target.myProgressWheel = Utils.findRequiredViewAsType(source, R.id.myProgressWheel, "field 'myProgressWheel'", MyProgressWheel.class);
    target.willplayvideoname = Utils.findRequiredViewAsType(source, R.id.willplayvideoname, "field 'willplayvideoname'", TextView.class);
    target.rlControllerQp = Utils.findRequiredViewAsType(source, R.id.rl_controller_qp, "field 'rlControllerQp'", RelativeLayout.class);
    target.vvControllerQp = Utils.findRequiredViewAsType(source, R.id.vv_controller_qp, "field 'vvControllerQp'", RelativeLayout.class);
    target.seekbarSelfQp = Utils.findRequiredViewAsType(source, R.id.seekbar_self_qp, "field 'seekbarSelfQp'", SeekBar.class);
    // playOrStopQp gets the same onClick handler as the ivFhm and rlLock views.
    view = Utils.findRequiredView(source, R.id.play_or_stop_qp, "field 'playOrStopQp' and method 'onClick'");
    target.playOrStopQp = Utils.castView(view, R.id.play_or_stop_qp, "field 'playOrStopQp'", ImageView.class);
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPlayTimeQp = Utils.findRequiredViewAsType(source, R.id.tv_play_time_qp, "field 'tvPlayTimeQp'", TextView.class);
    target.reTry = Utils.findRequiredViewAsType(source, R.id.reTry, "field 'reTry'", RelativeLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.refreshReTry = Utils.findRequiredViewAsType(source, R.id.refreshReTry, "field 'refreshReTry'", TextView.class);
    target.openNet = Utils.findRequiredViewAsType(source, R.id.openNet, "field 'openNet'", RelativeLayout.class);
    target.netText = Utils.findRequiredViewAsType(source, R.id.net_text, "field 'netText'", TextView.class);
    target.continuePlay = Utils.findRequiredViewAsType(source, R.id.continuePlay, "field 'continuePlay'", TextView.class);
    target.gestureBrightLayout = Utils.findRequiredViewAsType(source, R.id.gesture_bright_layout, "field 'gestureBrightLayout'", RelativeLayout.class);
    target.gestureIvPlayerBright = Utils.findRequiredViewAsType(source, R.id.gesture_iv_player_bright, "field 'gestureIvPlayerBright'", ImageView.class);
    target.getureTvBrightPercentage = Utils.findRequiredViewAsType(source, R.id.geture_tv_bright_percentage, "field 'getureTvBrightPercentage'", TextView.class);
    target.gestureVolumeLayout = Utils.findRequiredViewAsType(source, R.id.gesture_volume_layout, "field 'gestureVolumeLayout'", RelativeLayout.class);
    target.gestureIvPlayerVolume = Utils.findRequiredViewAsType(source, R.id.gesture_iv_player_volume, "field 'gestureIvPlayerVolume'", ImageView.class);
    target.getureTvVolumePercentage = Utils.findRequiredViewAsType(source, R.id.geture_tv_volume_percentage, "field 'getureTvVolumePercentage'", TextView.class);
    target.gestureProgressLayout = Utils.findRequiredViewAsType(source, R.id.gesture_progress_layout, "field 'gestureProgressLayout'", RelativeLayout.class);
    target.gestureIvProgress = Utils.findRequiredViewAsType(source, R.id.gesture_iv_progress, "field 'gestureIvProgress'", ImageView.class);
    target.getureTvProgressTime = Utils.findRequiredViewAsType(source, R.id.geture_tv_progress_time, "field 'getureTvProgressTime'", TextView.class);
  }

  /**
   * Reverses the constructor in three steps: null the 33 fields, detach and forget the three
   * listened views, then drop target. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and fails here rather than calling setOnClickListener on a
    // saved view that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adImage = null;
    target.videoview = null;
    target.titleQp = null;
    target.ivFhm = null;
    target.playTitle = null;
    target.rlLock = null;
    target.ivLock = null;
    target.volume = null;
    target.yl = null;
    target.verticalSeekbar = null;
    target.llPelvavex = null;
    target.myProgressWheel = null;
    target.willplayvideoname = null;
    target.rlControllerQp = null;
    target.vvControllerQp = null;
    target.seekbarSelfQp = null;
    target.playOrStopQp = null;
    target.tvPlayTimeQp = null;
    target.reTry = null;
    target.text = null;
    target.refreshReTry = null;
    target.openNet = null;
    target.netText = null;
    target.continuePlay = null;
    target.gestureBrightLayout = null;
    target.gestureIvPlayerBright = null;
    target.getureTvBrightPercentage = null;
    target.gestureVolumeLayout = null;
    target.gestureIvPlayerVolume = null;
    target.getureTvVolumePercentage = null;
    target.gestureProgressLayout = null;
    target.gestureIvProgress = null;
    target.getureTvProgressTime = null;

    // Each listener captured target, so without this step the views would keep the activity
    // reachable.
    view2131689821.setOnClickListener(null);
    view2131689821 = null;
    view2131689823.setOnClickListener(null);
    view2131689823 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;

    // Set last, so the guard above fires only once every earlier step has completed on a previous
    // call.
    this.target = null;
  }
}
