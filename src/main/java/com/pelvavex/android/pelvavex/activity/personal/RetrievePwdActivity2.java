/*
 * Second step of password recovery: it requests an SMS code for the number passed in by
 * RetrievePwdActivity, then posts that code with a new password to reset it. Each request fills
 * OkHttpMapUtil parameters in a fixed order (initMap, the putParamer calls, setSign, then
 * getParamers) and sends them with OkHttpUtils, calling clearData in both the error and the
 * response callback. One shared text watcher enables the submit button only for a 6-character code
 * and a 6–16 character password. The inner timer keeps the code button blocked for 60 seconds
 * after a successful send.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.RegisterBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.NetConnectUtil;
import com.pelvavex.android.pelvavex.utils.OkHttpMapUtil;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RetrievePwdActivity2 extends BaseActivity {
    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.headRight)
    TextView headRight;
    /**
     * Despite its name, this holds the 6-character SMS code, which is sent as "code".
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * The new password, accepted at 6 to 16 characters and sent as "new_password".
     */
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.activity_register)
    LinearLayout activityRegister;

    private TimeCount timeCount;
    /**
     * Read from the "phone_number" extra in initView and used by both requests; it is null if the
     * extra is missing.
     */
    private String phone_number;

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

    @Override
    public int getContentViewId() {
        return R.layout.activity_retrivepwd2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("找回密码");
        timeCount = new TimeCount(60000, 1000);
        phone_number = getIntent().getStringExtra("phone_number");
        // The button starts disabled, and only the shared watcher can enable it.
        btnNext.setClickable(false);
        initListener();

    }
    private void initListener(){
        etPhone.addTextChangedListener(new   TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the background changes here. Whether the code button can be clicked is left
                // to the send response and the timer.
                if (!TextUtils.isEmpty(s) &&  s.toString().length()==6) {
                    btnCode.setBackgroundResource(R.drawable.verfied_shape);

                }else {
                    btnCode.setBackgroundResource(R.drawable.unverfied_shape);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Attached to both fields, so editing either one checks both rules again. For example,
        // code "123456" with a 5-character password stays disabled until one more character is
        // typed.
        TextWatcher nextWatcher = new      TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length()==6
                        &&!TextUtils.isEmpty(etPassword.getText().toString()) && etPassword.getText().toString().length()>=6
                 && etPassword.getText().toString().length()<=16) {
                    btnNext.setBackgroundResource(R.drawable.nextstep_confirm_shape);
                    btnNext.setClickable(true);

                }else {
                    btnNext.setBackgroundResource(R.drawable.nextstep_shape);
                    btnNext.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etPassword.addTextChangedListener(nextWatcher);
        etPhone.addTextChangedListener(nextWatcher);
    }
    @OnClick({R.id.headBack, R.id.btn_next,R.id.headRight,R.id.btn_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.btn_code:
                if (NetConnectUtil.isNetworkConnected(this)) {
                    // initMap is called before the putParamer calls, and setSign(true) after them,
                    // before getParamers supplies the request params.
                    OkHttpMapUtil.newInstance().initMap(this);
                    OkHttpMapUtil.newInstance().putParamer(this,"username", phone_number);
                    // The value is "2" here and "1" on the sign-up screen, for the same send-code
                    // endpoint.
                    OkHttpMapUtil.newInstance().putParamer(this,"use", "2");
                    OkHttpMapUtil.newInstance().setSign(true);
                    // The OCC-USER-AGENT header joins the app version name, the Android release
                    // and APPID:1 into one string.
                    OkHttpUtils
                            .post().url("https://login.app.example/app_user/send_sms_code/").addHeader("OCC-USER-AGENT","APPVersion:"+OkHttpMapUtil.getVersionName(this)+ " AndroidVersion:" + Build.VERSION.RELEASE+"APPID:1")
                            .params(OkHttpMapUtil.newInstance().getParamers()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                                    // clearData runs on failure as well as on success. No message
                                    // is shown and the button stays usable.
                                    OkHttpMapUtil.newInstance().clearData();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            OkHttpMapUtil.newInstance().clearData();
                            if (TextUtils.isEmpty(response)) {

                            } else {
                                Gson g = new Gson();
                                RegisterBean obj = g.fromJson(response, RegisterBean.class);
                                // Flag "-2" shows the server's infos, "1" starts the countdown and
                                // disables the button, and other flags or empty bodies do nothing.
                                if (obj.getFlag().equals("-2")) {
                                    String infos = obj.getInfos();
                                    new MyToast(RetrievePwdActivity2.this, 0, 1, infos);
                                } else if (obj.getFlag().equals("1")) {
                                    timeCount.start();
                                    // This line is needed because onTick changes only the
                                    // background and text; without it the button would stay
                                    // clickable through the whole countdown.
                                    btnCode.setClickable(false);
                                    String infos = obj.getInfos();
                                    new MyToast(RetrievePwdActivity2.this, 0, 1, infos);
                                }
                            }
                        }
                    });
                } else {
                    new MyToast(this, 0, 1, "请连接网络");
                }
                break;
            case R.id.btn_next:
                if (NetConnectUtil.isNetworkConnected(this)) {
                    // The dialog is cancelled in both callbacks below.
                    dialog.showDialog();
                    OkHttpMapUtil.newInstance().initMap(this);
                    OkHttpMapUtil.newInstance().putParamer(this,"code",etPhone.getText().toString());
                    OkHttpMapUtil.newInstance().putParamer(this,"new_password",etPassword.getText().toString());
                    // The number is sent under "phone" here but under "username" in the send-code
                    // request.
                    OkHttpMapUtil.newInstance().putParamer(this,"phone",phone_number);
                    OkHttpMapUtil.newInstance().setSign(true);
                    OkHttpUtils.post().url("https://login.app.example/app_user/reset_password/").addHeader("OCC-USER-AGENT","APPVersion:"+OkHttpMapUtil.getVersionName(this)+ " AndroidVersion:" + Build.VERSION.RELEASE+"APPID:1")
                            .params(OkHttpMapUtil.newInstance().getParamers()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            OkHttpMapUtil.newInstance().clearData();
                            dialog.cancelDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dialog.cancelDialog();
                            OkHttpMapUtil.newInstance().clearData();
                            LogUtil.e("RegisterResponse",response);

                            if(TextUtils.isEmpty(response)){

                            }else {
                                Gson g = new Gson();
                                RegisterBean obj=g.fromJson(response, RegisterBean.class);
                                LogUtil.e("userflag",obj.getFlag()+"===");
                                // Flag "1" shows a success toast and closes the screen. Flag "-2"
                                // reports a wrong code and keeps the inputs for another try.
                                if(obj.getFlag().equals("1")){

                                    new MyToast(RetrievePwdActivity2.this,0,2,"修改成功");
                                    finish();



                                }else  if(obj.getFlag().equals("-2")){
                                    Toast.makeText(RetrievePwdActivity2.this,"验证码错误",Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    });
                } else {
                    new MyToast(this, 0, 1, "请连接网络");
                }
                break;
            case R.id.headRight:

                headRight.setVisibility(View.GONE);

                break;
        }
    }
    //更改按钮文字信息
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        /**
         * Ticks only update the look and the remaining seconds, e.g. 15000 ms left shows "15s".
         * Clicking was already turned off when the send succeeded.
         */
        @Override//计时过程显示
        public void onTick(long l) {
            btnCode.setBackgroundResource(R.drawable.unverfied_shape);
            btnCode.setText(l / 1000 + "s");
        }

        /**
         * After 60 s the label resets and the button becomes clickable again for a new code.
         */
        @Override//计时完毕时触发
        public void onFinish() {
            btnCode.setBackgroundResource(R.drawable.nextstep_confirm_shape);
            btnCode.setText("获取验证码");
            btnCode.setClickable(true);
        }
    }
}
