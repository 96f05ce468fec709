/*
 * First step of password recovery: it takes a phone number, checks it locally and hands it on to
 * RetrievePwdActivity2 as the "phone_number" extra, with no network call. An empty or wrong-length
 * number only shows a toast.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.view.MyToast;

public class RetrievePwdActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.headTitle)
    TextView headTitle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_retrivepwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        headTitle.setText("找回密码");
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
    @OnClick({R.id.headBack, R.id.getVerificationCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.getVerificationCode:

                // Empty is checked before length, so each case gets its own message. Only exactly
                // 11 characters go on, and finish() keeps this screen off the back stack.
                if (!TextUtils.isEmpty(phone.getText().toString())) {
                    if (phone.getText().toString().length() == 11) {
                       Intent intent=new Intent(RetrievePwdActivity.this,RetrievePwdActivity2.class);
                        intent.putExtra("phone_number",phone.getText().toString());
                        startActivity(intent);
                        finish();
                    } else {
                        new MyToast(RetrievePwdActivity.this, 0, 1, "手机号长度不对");
                    }
                } else {
                    new MyToast(RetrievePwdActivity.this, 0, 1, "手机号不能为空");
                }

                break;
        }
    }
}
