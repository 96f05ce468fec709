/*
 * Connects HomeFragment to its layout. The constructor resolves every required id in one pass,
 * storing views in the fragment's fields and giving ten views a debounced click listener that
 * forwards the clicked view to the fragment's onClick. Nine of those clickable views have no
 * fragment field and are reached only through this object's private references, which unbind uses
 * to detach listeners after nulling the fragment's 25 view fields. Target is cleared last, so
 * unbind works exactly once.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyGridView;
import com.pelvavex.android.pelvavex.view.MyLinearLayout;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.pelvavex.android.pelvavex.view.ObservableScrollView;
import com.pelvavex.android.pelvavex.view.VerticalScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Held so unbind can clear the same fragment's fields; null after unbind.
   */
  protected T target;

  /**
   * This and the nine private views below exist only so unbind can call setOnClickListener(null)
   * on them; the fragment cannot see them.
   */
  private View viewTitleLayout;

  private View viewLiveSeemore;

  private View viewVideoSeemore;

  private View viewWaveLoadingView;

  private View viewMeiriPractice;

  private View viewZhuanxiangPractice;

  private View viewZhentiPaper;

  private View viewMoniPaper;

  private View viewSearch;

  private View viewCancelSearch;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType both locates and type-checks; a missing id or wrong class throws
    // an IllegalStateException whose message includes the quoted field text, and the constructor
    // stops there.
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.liveLayout, "field 'liveLayout'", LinearLayout.class);
    // titleLayout is both a field and a click target, so it is found once and then cast, letting
    // one view object serve both roles.
    view = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout' and method 'onClick'");
    target.titleLayout = Utils.castView(view, R.id.titleLayout, "field 'titleLayout'", MyLinearLayout.class);
    viewTitleLayout = view;
    // Butter Knife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it on the next main-thread post, so a second tap on any bound view within the
    // same frame is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so one onClick receives all ten click bindings here.
        target.onClick(p0);
      }
    });
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.searchContent, "field 'searchContent'", EditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.livePlayListView = Utils.findRequiredViewAsType(source, R.id.livePlayListView, "field 'livePlayListView'", MyListView.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
    // Bound as ObservableScrollView; a layout using a plain ScrollView under this id would fail
    // the type check.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    // Banner comes from the com.youth.banner library; the cast requires that exact class or a
    // subclass.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", ImageView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", ImageView.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", ImageView.class);
    target.zql = Utils.findRequiredViewAsType(source, R.id.zql, "field 'zql'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llHomeVideo = Utils.findRequiredViewAsType(source, R.id.llHomeVideo, "field 'llHomeVideo'", LinearLayout.class);
    target.homeVideoGridView = Utils.findRequiredViewAsType(source, R.id.homeVideoGridView, "field 'homeVideoGridView'", MyGridView.class);
    target.zhiboView = Utils.findRequiredViewAsType(source, R.id.zhiboView, "field 'zhiboView'", View.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", View.class);
    target.toutiaoView = Utils.findRequiredViewAsType(source, R.id.toutiaoView, "field 'toutiaoView'", View.class);
    target.verticalScrollView = Utils.findRequiredViewAsType(source, R.id.verticalScrollView, "field 'verticalScrollView'", VerticalScrollView.class);
    target.headlineToday = Utils.findRequiredViewAsType(source, R.id.headline_today, "field 'headlineToday'", LinearLayout.class);
    target.ivToday = Utils.findRequiredViewAsType(source, R.id.iv_today, "field 'ivToday'", ImageView.class);
    target.tikuView = Utils.findRequiredViewAsType(source, R.id.tikuView, "field 'tikuView'", View.class);
    target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rlTitleRoot'", RelativeLayout.class);
    // Method-only binding: the view is located and given a listener but never assigned to a
    // fragment field, so viewLiveSeemore is the only reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.liveSeemore, "method 'onClick'");
    viewLiveSeemore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoSeemore, "method 'onClick'");
    viewVideoSeemore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This and the six method-only bindings after it follow the same pattern; each adds a private
    // reference that unbind must release.
    view = Utils.findRequiredView(source, R.id.waveLoadingView, "method 'onClick'");
    viewWaveLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meiriPractice, "method 'onClick'");
    viewMeiriPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanxiangPractice, "method 'onClick'");
    viewZhuanxiangPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhentiPaper, "method 'onClick'");
    viewZhentiPaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moniPaper, "method 'onClick'");
    viewMoniPaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cancelSearch and search both feed the same onClick, so the handler receives either view and
    // nothing here tells them apart.
    view = Utils.findRequiredView(source, R.id.cancelSearch, "method 'onClick'");
    viewCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Resolved after all listeners are attached; if this id were missing, the constructor would
    // throw with those listeners already set.
    target.tikuModule = Utils.findRequiredViewAsType(source, R.id.tikuModule, "field 'tikuModule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the first one nulls target at the end, so a repeat throws
    // here instead of writing to a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every fragment view field so the fragment no longer holds references into this layout;
    // tikuModule is included although it was bound last.
    target.liveLayout = null;
    target.titleLayout = null;
    target.searchContent = null;
    target.searchLayout = null;
    target.livePlayListView = null;
    target.myGridView = null;
    target.scrollview = null;
    target.tvCity = null;
    target.banner = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.zql = null;
    target.rlRoot = null;
    target.llHomeVideo = null;
    target.homeVideoGridView = null;
    target.zhiboView = null;
    target.videoView = null;
    target.toutiaoView = null;
    target.verticalScrollView = null;
    target.headlineToday = null;
    target.ivToday = null;
    target.tikuView = null;
    target.rlTitleRoot = null;
    target.tikuModule = null;

    // Each listener captured the fragment, so removing it cuts the link from the view back to the
    // fragment before the private reference is dropped.
    viewTitleLayout.setOnClickListener(null);
    viewTitleLayout = null;
    viewLiveSeemore.setOnClickListener(null);
    viewLiveSeemore = null;
    viewVideoSeemore.setOnClickListener(null);
    viewVideoSeemore = null;
    viewWaveLoadingView.setOnClickListener(null);
    viewWaveLoadingView = null;
    viewMeiriPractice.setOnClickListener(null);
    viewMeiriPractice = null;
    viewZhuanxiangPractice.setOnClickListener(null);
    viewZhuanxiangPractice = null;
    viewZhentiPaper.setOnClickListener(null);
    viewZhentiPaper = null;
    viewMoniPaper.setOnClickListener(null);
    viewMoniPaper = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCancelSearch.setOnClickListener(null);
    viewCancelSearch = null;

    // Must stay last so the null check above reflects whether unbinding finished.
    this.target = null;
  }
}
