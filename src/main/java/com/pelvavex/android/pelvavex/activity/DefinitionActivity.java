/*
 * Shows three image toggles, for high, standard and speed definition, that act like a radio group
 * which can also be all off. Each tap first closes the other two icons and clears their flags,
 * then flips the tapped one between open and closed. For example, with high open, tapping standard
 * closes high and opens standard, and tapping standard again leaves all three closed. Nothing in
 * this class reads the flags beyond this toggling.
 */
package com.pelvavex.android.pelvavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;

public class DefinitionActivity extends BaseActivity {


    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.highDefinition)
    ImageView highDefinition;
    @BindView(R.id.standardDefinition)
    ImageView standardDefinition;
    @BindView(R.id.speedDefinition)
    ImageView speedDefinition;

    /**
     * Each flag mirrors whether its icon currently shows the open drawable; at most one of the
     * three is true after any tap.
     */
    private boolean isClick_highDefinition;//高清
    private boolean isClick_standardDefinition;//标清
    private boolean isClick_speedDefinition;//速清
    @Override
    public int getContentViewId() {
        return R.layout.acitivity_definition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("清晰度");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计时长
        StatService.onPause(this);
    }

    @OnClick({R.id.headBack, R.id.highDefinition, R.id.standardDefinition, R.id.speedDefinition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.highDefinition:
                // The other two are forced closed before the tapped one is checked, which keeps
                // the at-most-one-open rule.
                standardDefinition.setImageResource(R.drawable.close);
                speedDefinition.setImageResource(R.drawable.close);
                isClick_standardDefinition = false;
                isClick_speedDefinition=false;
                // The flag decides the flip: off becomes open, on becomes closed.
                if(!isClick_highDefinition) {
                    highDefinition.setImageResource(R.drawable.open);
                    isClick_highDefinition = true;
                }else{
                    isClick_highDefinition = false;
                    highDefinition.setImageResource(R.drawable.close);
                }
                break;
            case R.id.standardDefinition:
                // Same pattern for standard: high and speed are reset first, then standard flips.
                highDefinition.setImageResource(R.drawable.close);
                speedDefinition.setImageResource(R.drawable.close);
                isClick_highDefinition = false;
                isClick_speedDefinition=false;
                if(!isClick_standardDefinition) {
                    standardDefinition.setImageResource(R.drawable.open);
                    isClick_standardDefinition = true;
                }else{
                    isClick_standardDefinition = false;
                    standardDefinition.setImageResource(R.drawable.close);
                }
                break;
            case R.id.speedDefinition:
                // Same pattern for speed: standard and high are reset first, then speed flips.
                standardDefinition.setImageResource(R.drawable.close);
                highDefinition.setImageResource(R.drawable.close);
                isClick_highDefinition = false;
                isClick_standardDefinition=false;
                if(!isClick_speedDefinition) {
                    speedDefinition.setImageResource(R.drawable.open);
                    isClick_speedDefinition = true;
                }else{
                    isClick_speedDefinition = false;
                    speedDefinition.setImageResource(R.drawable.close);
                }
                break;
        }
    }
}
