/*
 * Binds BankVideoActivity's six view fields from the source view and sends taps on the error panel
 * and the back header to target.onClick(View), which tells them apart by id. The error panel is
 * both a field and a click target. It is fetched once, cast to LinearLayout for the field, and
 * kept in dailyNetErrorView so its listener can be detached later. unbind reverses each step and
 * throws if the bindings were already cleared.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.MyGiftView;

public class BankVideoActivity_ViewBinding<T extends BankVideoActivity> implements Unbinder {
    protected T target;

    private View dailyNetErrorView;
    private View headBackView;

    @UiThread
    public BankVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
        target.bankVideoList = Utils.findRequiredViewAsType(source, R.id.bankVideoList, "field 'bankVideoList'", ListView.class);
        View view;
        // The description string names both the field and the method, so the error for a missing
        // view says which binding needed it.
        view = Utils.findRequiredView(source, R.id.dailyNetError, "field 'dailyNetError' and method 'onClick'");
        target.dailyNetError = Utils.castView(view, R.id.dailyNetError, "field 'dailyNetError'", LinearLayout.class);
        dailyNetErrorView = view;
        // Debounced: a second tap arriving right after the first is dropped, so a burst of taps
        // sends one retry request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.dailyLlGift = Utils.findRequiredViewAsType(source, R.id.dailyLlGift, "field 'dailyLlGift'", LinearLayout.class);
        target.dailyGiftView = Utils.findRequiredViewAsType(source, R.id.dailyGiftView, "field 'dailyGiftView'", MyGiftView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.headBack, "method 'onClick'");
        headBackView = view;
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

        target.headTitle = null;
        target.bankVideoList = null;
        target.dailyNetError = null;
        target.dailyLlGift = null;
        target.dailyGiftView = null;
        target.noData = null;

        // Listeners are removed before the references are nulled, so the views stop calling into
        // the activity once it is unbound.
        dailyNetErrorView.setOnClickListener(null);
        dailyNetErrorView = null;
        headBackView.setOnClickListener(null);
        headBackView = null;

        this.target = null;
    }
}
