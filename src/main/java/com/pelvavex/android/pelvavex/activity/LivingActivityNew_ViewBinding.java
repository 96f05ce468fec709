/*
 * Connects the views of a LivingActivityNew layout to the activity and later disconnects them,
 * using Butter Knife's runtime helpers. The constructor resolves each id inside the given root
 * view and stores the typed result in a field of the activity. For each clickable id it also
 * installs a debouncing listener that forwards to the activity's single onClick method, and keeps
 * that view in a field of its own. unbind reverses that work: it clears the activity fields,
 * detaches every listener it attached and drops its own reference to the activity, after which a
 * second call fails. The constructor runs before unbind, and unbind may run at most once per
 * instance.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.WheelViewZhiBo;
import com.pelvavex.android.pelvavex.view.XCDanmuView;

/**
 * The type parameter lets the same binding serve LivingActivityNew or a subclass of it, so target
 * fields and onClick are reached with the subclass's type without casts.
 */
public class LivingActivityNew_ViewBinding<T extends LivingActivityNew> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, where its null marks the binding as
   * released. The listeners capture the constructor's target parameter rather than this field, so
   * clearing the field alone would not stop them from reaching the activity.
   */
  protected T target;

  /**
   * Each of these View fields holds a view that received a click listener, 23 in all. They exist
   * so unbind can detach those listeners without looking the views up again, and nothing else here
   * reads them.
   */
  private View editEyeView;

  private View backImgPortraitView;

  private View transformationView;

  private View giftView;

  private View roseLayoutPortraitView;

  private View moneyLayoutPortraitView;

  private View reducePortraitView;

  private View addPortraitView;

  private View commitButtonPortraitView;

  private View ltView;

  private View backImgLandView;

  private View giftLandView;

  private View roseLayoutLandView;

  private View reduceLandView;

  private View addLandView;

  private View moneyLayoutLandView;

  private View commitButtonLandView;

  private View ltLandView;

  private View transformationLandView;

  private View textSureView;

  private View livingBaseLayoutView;

  private View zfView;

  private View zfLandView;

  /**
   * Marked for the UI thread because it touches views and sets listeners. source is the root
   * searched for every id. findRequiredView throws if an id is absent from source, and the AsType
   * and castView variants also throw when the view has another class. A layout that lacks any of
   * these ids, or uses another widget type, therefore fails at bind time, and the quoted
   * description names the field or method in the error.
   */
  @UiThread
  public LivingActivityNew_ViewBinding(final T target, View source) {
    // Stored first so unbind can later find the activity.
    this.target = target;

    // Plain field bindings: the id and the target field usually share a name, but not always. For
    // example, the id giftbottomLand fills the field giftBottomLand, so renaming a field means
    // changing both the assignment and the quoted description, and renaming an id means changing
    // the R.id reference.
    target.livingImgsPortrait = Utils.findRequiredViewAsType(source, R.id.livingImgsPortrait, "field 'livingImgsPortrait'", ImageView.class);
    target.livingImgsLand = Utils.findRequiredViewAsType(source, R.id.livingImgsLand, "field 'livingImgsLand'", ImageView.class);
    target.fmLayoutPortrait = Utils.findRequiredViewAsType(source, R.id.fmLayoutPortrait, "field 'fmLayoutPortrait'", FrameLayout.class);
    target.fmLayoutLand = Utils.findRequiredViewAsType(source, R.id.fmLayoutLand, "field 'fmLayoutLand'", FrameLayout.class);
    // WheelViewZhiBo is a view class of this app, and the lookup succeeds only if the view found
    // under wheelView is that class or a subclass of it.
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelViewZhiBo.class);
    target.giftButtonPortrait = Utils.findRequiredViewAsType(source, R.id.giftButtonPortrait, "field 'giftButtonPortrait'", RelativeLayout.class);
    target.rlAnimate = Utils.findRequiredViewAsType(source, R.id.rlAnimate, "field 'rlAnimate'", RelativeLayout.class);
    target.giftBottomLand = Utils.findRequiredViewAsType(source, R.id.giftbottomLand, "field 'giftBottomLand'", RelativeLayout.class);
    target.giftbottomPortrait = Utils.findRequiredViewAsType(source, R.id.giftbottomPortrait, "field 'giftbottomPortrait'", LinearLayout.class);
    target.roseNumBottomPortrait = Utils.findRequiredViewAsType(source, R.id.roseNumBottomPortrait, "field 'roseNumBottomPortrait'", ImageView.class);
    target.moneyNumBottomPortrait = Utils.findRequiredViewAsType(source, R.id.moneyNumBottomPortrait, "field 'moneyNumBottomPortrait'", ImageView.class);
    target.commitLayoutPortrait = Utils.findRequiredViewAsType(source, R.id.commitLayoutPortrait, "field 'commitLayoutPortrait'", RelativeLayout.class);
    target.sendNumPortrait = Utils.findRequiredViewAsType(source, R.id.sendNumPortrait, "field 'sendNumPortrait'", TextView.class);
    target.giftNum = Utils.findRequiredViewAsType(source, R.id.giftNum, "field 'giftNum'", TextView.class);
    target.priceNumLand = Utils.findRequiredViewAsType(source, R.id.priceNumLand, "field 'priceNumLand'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.roseNumPortrait = Utils.findRequiredViewAsType(source, R.id.roseNumPortrait, "field 'roseNumPortrait'", TextView.class);
    target.giftNum1 = Utils.findRequiredViewAsType(source, R.id.giftNum1, "field 'giftNum1'", TextView.class);
    target.sendNumLand = Utils.findRequiredViewAsType(source, R.id.sendNumLand, "field 'sendNumLand'", TextView.class);
    target.priceNumPortrait = Utils.findRequiredViewAsType(source, R.id.priceNumPortrait, "field 'priceNumPortrait'", TextView.class);
    // Both edit fields are typed EditText, so a layout that swaps either for a plain TextView
    // fails here rather than at first use.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editRoom = Utils.findRequiredViewAsType(source, R.id.editRoom, "field 'editRoom'", EditText.class);
    target.chartPortrait = Utils.findRequiredViewAsType(source, R.id.chartPortrait, "field 'chartPortrait'", RelativeLayout.class);
    target.chartLand = Utils.findRequiredViewAsType(source, R.id.chartLand, "field 'chartLand'", RelativeLayout.class);
    target.livingPortrait = Utils.findRequiredViewAsType(source, R.id.livingPortrait, "field 'livingPortrait'", RelativeLayout.class);
    target.livingLand = Utils.findRequiredViewAsType(source, R.id.livingLand, "field 'livingLand'", RelativeLayout.class);
    target.roseNumBottomLand = Utils.findRequiredViewAsType(source, R.id.roseNumBottomLand, "field 'roseNumBottomLand'", ImageView.class);
    target.moneyNumBottomLand = Utils.findRequiredViewAsType(source, R.id.moneyNumBottomLand, "field 'moneyNumBottomLand'", ImageView.class);
    target.commitLayoutLand = Utils.findRequiredViewAsType(source, R.id.commitLayoutLand, "field 'commitLayoutLand'", RelativeLayout.class);
    target.baseAnimate = Utils.findRequiredViewAsType(source, R.id.baseAnimate, "field 'baseAnimate'", RelativeLayout.class);
    target.giftNumLand = Utils.findRequiredViewAsType(source, R.id.giftNumLand, "field 'giftNumLand'", TextView.class);
    target.roseNumLand = Utils.findRequiredViewAsType(source, R.id.roseNumLand, "field 'roseNumLand'", TextView.class);
    target.giftNum1land = Utils.findRequiredViewAsType(source, R.id.giftNum1land, "field 'giftNum1land'", TextView.class);
    target.myflowers = Utils.findRequiredViewAsType(source, R.id.myflowers, "field 'myflowers'", TextView.class);
    target.myflowersland = Utils.findRequiredViewAsType(source, R.id.myflowersland, "field 'myflowersland'", TextView.class);
    target.myicons = Utils.findRequiredViewAsType(source, R.id.myicons, "field 'myicons'", TextView.class);
    target.myiconsLand = Utils.findRequiredViewAsType(source, R.id.myiconsLand, "field 'myiconsLand'", TextView.class);
    target.tvPortrait = Utils.findRequiredViewAsType(source, R.id.tvPortrait, "field 'tvPortrait'", TextView.class);
    target.tvLand = Utils.findRequiredViewAsType(source, R.id.tvLand, "field 'tvLand'", TextView.class);
    target.tvPortraitNum = Utils.findRequiredViewAsType(source, R.id.tvPortraitNum, "field 'tvPortraitNum'", TextView.class);
    target.tvLandNum = Utils.findRequiredViewAsType(source, R.id.tvLandNum, "field 'tvLandNum'", TextView.class);
    // editEye is both a field and a click target, so it is found once with a description naming
    // both uses and then cast separately. The untyped view goes to the listener and the cast one
    // to the field, and both are the same object.
    View view = Utils.findRequiredView(source, R.id.editEye, "field 'editEye' and method 'onClick'");
    target.editEye = Utils.castView(view, R.id.editEye, "field 'editEye'", ImageView.class);
    editEyeView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next posted frame. Taps that arrive before then, on this or any other view bound
    // here, are dropped, and only the first reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target forwards to the same onClick with the clicked view, so the activity
        // must tell them apart by the view's id, and adding a clickable id means handling it there
        // too.
        target.onClick(p0);
      }
    });
    target.danmu = Utils.findRequiredViewAsType(source, R.id.danmu, "field 'danmu'", XCDanmuView.class);
    // From here on the ids are bound for clicks only. The activity gets no field for them and can
    // reach those views only through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.backImgPortrait, "method 'onClick'");
    backImgPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transformation, "method 'onClick'");
    transformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift, "method 'onClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roseLayoutPortrait, "method 'onClick'");
    roseLayoutPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moneyLayoutPortrait, "method 'onClick'");
    moneyLayoutPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reducePortrait, "method 'onClick'");
    reducePortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addPortrait, "method 'onClick'");
    addPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitButtonPortrait, "method 'onClick'");
    commitButtonPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt, "method 'onClick'");
    ltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each id ending in Land pairs with a Portrait or unsuffixed id above that gets the same
    // listener. This binding treats both alike and does not choose between them.
    view = Utils.findRequiredView(source, R.id.backImgLand, "method 'onClick'");
    backImgLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftLand, "method 'onClick'");
    giftLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roseLayoutLand, "method 'onClick'");
    roseLayoutLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduceLand, "method 'onClick'");
    reduceLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addLand, "method 'onClick'");
    addLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moneyLayoutLand, "method 'onClick'");
    moneyLayoutLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitButtonLand, "method 'onClick'");
    commitButtonLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ltLand, "method 'onClick'");
    ltLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transformationLand, "method 'onClick'");
    transformationLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textSure, "method 'onClick'");
    textSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.livingBaseLayout, "method 'onClick'");
    livingBaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zf, "method 'onClick'");
    zfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup. If any required view above is missing, the constructor throws before reaching
    // here, and the fields and listeners already set stay in place, because nothing is rolled
    // back.
    view = Utils.findRequiredView(source, R.id.zfLand, "method 'onClick'");
    zfLandView = view;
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
    // Copied to a local so the method can still reach the activity while the field is cleared at
    // the end.
    T target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing,
    // which makes double unbinding visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The 43 activity fields are nulled in the same order the constructor filled them, so the
    // views can be collected once the layout is gone. A field left out here would keep its view
    // reachable from the activity.
    target.livingImgsPortrait = null;
    target.livingImgsLand = null;
    target.fmLayoutPortrait = null;
    target.fmLayoutLand = null;
    target.wheelView = null;
    target.giftButtonPortrait = null;
    target.rlAnimate = null;
    target.giftBottomLand = null;
    target.giftbottomPortrait = null;
    target.roseNumBottomPortrait = null;
    target.moneyNumBottomPortrait = null;
    target.commitLayoutPortrait = null;
    target.sendNumPortrait = null;
    target.giftNum = null;
    target.priceNumLand = null;
    target.errorText = null;
    target.roseNumPortrait = null;
    target.giftNum1 = null;
    target.sendNumLand = null;
    target.priceNumPortrait = null;
    target.edit = null;
    target.editRoom = null;
    target.chartPortrait = null;
    target.chartLand = null;
    target.livingPortrait = null;
    target.livingLand = null;
    target.roseNumBottomLand = null;
    target.moneyNumBottomLand = null;
    target.commitLayoutLand = null;
    target.baseAnimate = null;
    target.giftNumLand = null;
    target.roseNumLand = null;
    target.giftNum1land = null;
    target.myflowers = null;
    target.myflowersland = null;
    target.myicons = null;
    target.myiconsLand = null;
    target.tvPortrait = null;
    target.tvLand = null;
    target.tvPortraitNum = null;
    target.tvLandNum = null;
    // editEye is cleared here as a field, and its listener is detached separately below through
    // editEyeView.
    target.editEye = null;
    target.danmu = null;

    // Each anonymous listener captured target, so while a view still held one, the activity stayed
    // reachable from that view. Each view field is nulled right after its listener is removed, so
    // this binding keeps no views either.
    editEyeView.setOnClickListener(null);
    editEyeView = null;
    backImgPortraitView.setOnClickListener(null);
    backImgPortraitView = null;
    transformationView.setOnClickListener(null);
    transformationView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    roseLayoutPortraitView.setOnClickListener(null);
    roseLayoutPortraitView = null;
    moneyLayoutPortraitView.setOnClickListener(null);
    moneyLayoutPortraitView = null;
    reducePortraitView.setOnClickListener(null);
    reducePortraitView = null;
    addPortraitView.setOnClickListener(null);
    addPortraitView = null;
    commitButtonPortraitView.setOnClickListener(null);
    commitButtonPortraitView = null;
    ltView.setOnClickListener(null);
    ltView = null;
    backImgLandView.setOnClickListener(null);
    backImgLandView = null;
    giftLandView.setOnClickListener(null);
    giftLandView = null;
    roseLayoutLandView.setOnClickListener(null);
    roseLayoutLandView = null;
    reduceLandView.setOnClickListener(null);
    reduceLandView = null;
    addLandView.setOnClickListener(null);
    addLandView = null;
    moneyLayoutLandView.setOnClickListener(null);
    moneyLayoutLandView = null;
    commitButtonLandView.setOnClickListener(null);
    commitButtonLandView = null;
    ltLandView.setOnClickListener(null);
    ltLandView = null;
    transformationLandView.setOnClickListener(null);
    transformationLandView = null;
    textSureView.setOnClickListener(null);
    textSureView = null;
    livingBaseLayoutView.setOnClickListener(null);
    livingBaseLayoutView = null;
    zfView.setOnClickListener(null);
    zfView = null;
    zfLandView.setOnClickListener(null);
    zfLandView = null;

    // Cleared last. Its null is what the guard at the top of unbind checks on any later call.
    this.target = null;
  }
}
