/*
 * Binds CityActivity's seven view fields from the source view and makes both the guide overlay and
 * the back header call target.onClick(View), which branches on the view id. The overlay is looked
 * up once as a View and cast to LinearLayout for the field. The same View is kept so unbind can
 * remove its listener. unbind nulls every field, detaches both listeners and clears the target,
 * and a second call throws IllegalStateException.
 */
package com.pelvavex.android.pelvavex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.QuickIndex;

public class CityActivity_ViewBinding<T extends CityActivity> implements Unbinder {
    protected T target;

    private View examTypeGuideView;
    /**
     * Kept only so unbind can detach its listener; the header itself is not stored on the
     * activity.
     */
    private View headBackView;

    @UiThread
    public CityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvMainWord = Utils.findRequiredViewAsType(source, R.id.tv_main_word, "field 'tvMainWord'", TextView.class);
        target.quickIndex = Utils.findRequiredViewAsType(source, R.id.quick_index, "field 'quickIndex'", QuickIndex.class);
        target.filterEdit2 = Utils.findRequiredViewAsType(source, R.id.filter_edit2, "field 'filterEdit2'", TextView.class);
        target.etCitySearch = Utils.findRequiredViewAsType(source, R.id.et_city_search, "field 'etCitySearch'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.examTypeGuide, "field 'examTypeGuide' and method 'onClick'");
        target.examTypeGuide = Utils.castView(view, R.id.examTypeGuide, "field 'examTypeGuide'", LinearLayout.class);
        examTypeGuideView = view;
        // Debounced, so a quick double tap on the overlay runs the dismiss branch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activityCity = Utils.findRequiredViewAsType(source, R.id.activity_city, "field 'activityCity'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.headBack, "method 'onClick'");
        headBackView = view;
        // Drops a header tap that arrives right after the previous one, so the city check and the
        // MainActivity launch run once per burst.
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

        target.rv = null;
        target.tvMainWord = null;
        target.quickIndex = null;
        target.filterEdit2 = null;
        target.etCitySearch = null;
        target.examTypeGuide = null;
        target.activityCity = null;

        examTypeGuideView.setOnClickListener(null);
        examTypeGuideView = null;
        headBackView.setOnClickListener(null);
        headBackView = null;

        this.target = null;
    }
}
