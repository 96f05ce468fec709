/*
 * Wires AboutActivity's title and version TextViews to its fields and its back header to a click
 * handler, then undoes it all. The constructor looks each view up in the source view and stores it
 * on the target. unbind clears those fields, detaches the listener and drops the target, so it can
 * run only once.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
    protected T target;

    private View headBackView;

    @UiThread
    public AboutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
        target.courrentVersion = Utils.findRequiredViewAsType(source, R.id.courrentVersion, "field 'courrentVersion'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.headBack, "method 'onClick'");
        headBackView = view;
        // The debounced listener drops a tap that comes right after the previous one, so a double
        // tap on the back header calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headTitle = null;
        target.courrentVersion = null;

        headBackView.setOnClickListener(null);
        headBackView = null;

        this.target = null;
    }
}
