/*
 * First step of sign-up: the user enters a phone number, requests an SMS code, then types the
 * six-character code. Text watchers enable or disable the two buttons by field length. The code
 * request posts the number with use "1", and a success flag starts a 60-second countdown on the
 * code button through the inner timer. The next-step request posts the number and code again, and
 * a flag of "1" passes both on to SetPasswordActivity and closes this screen. Each server reply is
 * parsed as RegisterBean and branched on its flag string.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.RegisterBean;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.NetConnectUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.view.MyToast;

import okhttp3.FormBody;

/**
 * 用户注册第一页
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.headRight)
    TextView headRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Holds the SMS verification code, not a password: it is sent as "code" and must be exactly 6
     * characters to enable the next button.
     */
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Created once in initView and reused, and started only after the server confirms the code was
     * sent.
     */
    private TimeCount timeCount;
    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
      headTitle.setText("注册");
        // 60000 ms in total with 1000 ms ticks, so the button label counts down in whole seconds.
        timeCount = new TimeCount(60000, 1000);
        initListener();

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
    private void initListener(){
        etPhone.addTextChangedListener(new  TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a length of exactly 11 enables the code button, so 10 or 12 characters
                // disable it again. During a countdown onTick disables it again every second,
                // which overrides this watcher.
                if (!TextUtils.isEmpty(s) &&  s.toString().length()==11) {
                    btnCode.setBackgroundResource(R.drawable.verfied_shape);
                    btnCode.setClickable(true);

                }else {
                    btnCode.setBackgroundResource(R.drawable.unverfied_shape);
                    btnCode.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This check runs only when the code field changes, and it reads both fields: the
                // phone must be exactly 11 characters and the code exactly 6. Editing the phone
                // afterwards does not run it again.
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length()==11
                        &&!TextUtils.isEmpty(etPassword.getText().toString()) && etPassword.getText().toString().length()==6) {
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
        });
    }
    /**
     * One handler for all bound header and form buttons, chosen by view id.
     */
    @OnClick({R.id.headBack, R.id.btn_next,R.id.headRight,R.id.btn_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.btn_code:
                // Checked before each request; when offline, only a toast is shown and nothing is
                // sent.
                if (NetConnectUtil.isNetworkConnected(this)) {
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("username", etPhone.getText().toString());
                    // Sign-up sends use "1", while RetrievePwdActivity2 sends "2" to the same
                    // send-code endpoint, so this value tells the two flows apart.
                    builder.add("use", "1");
                    OkHttputil.postUserHttp(builder, "https://login.app.example/app_user/send_sms_code/", this, new ResponseIF() {
                        @Override
                        public void getHttpData(String response) {
                            LogUtil.e("register_reponse",response);

                            // An empty body is ignored: no timer starts and no message is shown.
                            if(TextUtils.isEmpty(response)){

                            }else {
                                Gson g = new Gson();
                                RegisterBean obj=g.fromJson(response, RegisterBean.class);
                                // Flag "-2" shows the server's infos text without starting the
                                // countdown, "1" starts it and shows infos, and any other flag
                                // does nothing.
                                if(obj.getFlag().equals("-2")){
                                    String infos = obj.getInfos();
                                    new MyToast(RegisterActivity.this,0,1,infos);
                                }else if(obj.getFlag().equals("1")){
                                    // The countdown starts here rather than on the tap, so a
                                    // failed or rejected request leaves the button usable for
                                    // another try.
                                    timeCount.start();
                                    String infos = obj.getInfos();
                                    new MyToast(RegisterActivity.this,0,1,infos);
                                }
                            }
                        }

                        @Override
                        public void requestError() {

                        }

                        @Override
                        public void requestErrorNet() {

                        }

                        @Override
                        public void nologin(String s) {

                        }
                    });
                } else {
                    new MyToast(this, 0, 1, "请连接网络");
                }
                break;
            case R.id.btn_next:
                if (NetConnectUtil.isNetworkConnected(this)) {
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("username", etPhone.getText().toString());
                    builder.add("use", "1");
                    // The code goes out with the same username and use values as the send request.
                    builder.add("code",etPassword.getText().toString());
                    OkHttputil.postUserHttp(builder, "https://login.app.example/app_user/verification_sms_code/", this, new ResponseIF() {
                        @Override
                        public void getHttpData(String response) {
                            LogUtil.e("RegisterResponse",response);

                            if(TextUtils.isEmpty(response)){

                            }else {
                                Gson g = new Gson();
                                RegisterBean obj=g.fromJson(response, RegisterBean.class);
                                LogUtil.e("userflag",obj.getFlag()+"===");
                                // On flag "1" the number and code go to SetPasswordActivity as
                                // extras, and finish() removes this step from the back stack. Flag
                                // "-2" shows a wrong-code toast and keeps the inputs.
                                if(obj.getFlag().equals("1")){

                                    Intent intent=new Intent(RegisterActivity.this,SetPasswordActivity.class);
                                    intent.putExtra("username",etPhone.getText().toString());
                                    intent.putExtra("code",etPassword.getText().toString());
                                    startActivity(intent);
                                    finish();
                                }else  if(obj.getFlag().equals("-2")){
                                    Toast.makeText(RegisterActivity.this,"验证码错误",Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                        @Override
                        public void requestError() {


                        }

                        @Override
                        public void requestErrorNet() {

                        }

                        @Override
                        public void nologin(String s) {

                        }
                    });
                } else {
                    new MyToast(this, 0, 1, "请连接网络");
                }
                break;
            case R.id.headRight:

                // Tapping the right header text only hides it.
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
         * Each tick disables the button and shows the remaining seconds by integer division, e.g.
         * 42500 ms left gives "42s".
         */
        @Override//计时过程显示
        public void onTick(long l) {
            btnCode.setBackgroundResource(R.drawable.unverfied_shape);
            btnCode.setClickable(false);
            btnCode.setText(l / 1000 + "s");
        }

        /**
         * Once the 60 s have passed, this restores the enabled look and the default label. The
         * button becomes clickable even if the phone field no longer holds 11 characters.
         */
        @Override//计时完毕时触发
        public void onFinish() {
            btnCode.setBackgroundResource(R.drawable.nextstep_confirm_shape);
            btnCode.setClickable(true);
            btnCode.setText("获取验证码");
        }
    }
}
