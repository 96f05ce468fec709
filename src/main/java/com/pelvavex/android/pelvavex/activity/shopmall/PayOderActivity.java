/*
 * Activity that only supplies the activity_payorder layout to BaseActivity and does no view setup
 * of its own.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.os.Bundle;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;

public class PayOderActivity extends BaseActivity{
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_payorder;
    }
}
