/*
 * Butter Knife binding for DailyActivity: the constructor finds each required view by id in the
 * inflated source, casts it and writes it into the activity's fields. It also gives the back and
 * retry views debouncing listeners that forward to target.onClick. The layout must already be
 * inflated, because the required-view lookups throw if an id is missing. Those two views are kept
 * so unbind can detach their listeners; unbind then nulls every field, and a second call throws.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyGiftView;
import com.pelvavex.android.pelvavex.view.MyListView;

public class DailyActivity_ViewBinding<T extends DailyActivity> implements Unbinder {
    /**
     * Set to null by unbind; the null check there is what detects a repeated unbind.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View headBackView;
    private View dailyNetErrorView;

    @UiThread
    public DailyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.lvKnowledge = Utils.findRequiredViewAsType(source, R.id.lv_knowledge, "field 'lvKnowledge'", MyListView.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
        View view;
        // The lookup and the cast are separate steps because the raw view is needed afterwards to
        // attach the listener.
        view = Utils.findRequiredView(source, R.id.headBack, "field 'headBack' and method 'onClick'");
        target.headBack = Utils.castView(view, R.id.headBack, "field 'headBack'", ImageView.class);
        headBackView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap triggers only one
        // finish() or one retry request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.dailyPackage = Utils.findRequiredViewAsType(source, R.id.dailyPackage, "field 'dailyPackage'", RelativeLayout.class);
        target.dailyReview = Utils.findRequiredViewAsType(source, R.id.dailyReview, "field 'dailyReview'", LinearLayout.class);
        target.dailyTitle = Utils.findRequiredViewAsType(source, R.id.dailyTitle, "field 'dailyTitle'", TextView.class);
        target.dailyTime = Utils.findRequiredViewAsType(source, R.id.dailyTime, "field 'dailyTime'", TextView.class);
        target.dailyImage = Utils.findRequiredViewAsType(source, R.id.dailyImage, "field 'dailyImage'", ImageView.class);
        target.dailyGiftView = Utils.findRequiredViewAsType(source, R.id.dailyGiftView, "field 'dailyGiftView'", MyGiftView.class);
        target.dailyLlGift = Utils.findRequiredViewAsType(source, R.id.dailyLlGift, "field 'dailyLlGift'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dailyNetError, "field 'dailyNetError' and method 'onClick'");
        target.dailyNetError = Utils.castView(view, R.id.dailyNetError, "field 'dailyNetError'", LinearLayout.class);
        dailyNetErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvKnowledge = null;
        target.headTitle = null;
        target.headBack = null;
        target.dailyPackage = null;
        target.dailyReview = null;
        target.dailyTitle = null;
        target.dailyTime = null;
        target.dailyImage = null;
        target.dailyGiftView = null;
        target.dailyLlGift = null;
        target.dailyNetError = null;
        target.lv = null;
        target.llEmpty = null;
        target.scroll = null;

        // Listeners are cleared before the references are dropped, so the views no longer hold the
        // activity through their listeners.
        headBackView.setOnClickListener(null);
        headBackView = null;
        dailyNetErrorView.setOnClickListener(null);
        dailyNetErrorView = null;

        this.target = null;
    }
}
