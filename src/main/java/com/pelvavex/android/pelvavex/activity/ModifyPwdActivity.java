/*
 * Lets a logged-in user change the login password by SMS code. initView masks the stored phone
 * number and disables the next button, and one shared TextWatcher enables the button only when
 * both inputs look complete. onClick either requests a code, starting the 60-second TimeCount, or
 * submits phone, code and password through GetMessageCodeControl. Results come back through the
 * MessageCodeIF callbacks. When verification returns flag "1", the activity finishes every
 * instance in ActivityCollector.modifyPwdActivities, clears the login state, posts LogEvent(false)
 * and opens LoginActivity.
 */
package com.pelvavex.android.pelvavex.activity;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.MessageCodeBean;
import com.pelvavex.android.pelvavex.bean.VertifyMessageCodeBean;
import com.pelvavex.android.pelvavex.controls.GetMessageCodeControl;
import com.pelvavex.android.pelvavex.event.LogEvent;
import com.pelvavex.android.pelvavex.interfaces.MessageCodeIF;
import com.pelvavex.android.pelvavex.utils.ActivityCollector;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyToast;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>Title: ModifyPwdActivity</p>
 * <p>Description:
 * 修改密码
 * </p>
 */

public class ModifyPwdActivity extends BaseActivity implements MessageCodeIF {

    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.phoneNum)
    TextView tvPhone;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.messageCode)
    EditText tvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.activity_register)
    LinearLayout activityRegister;
    /**
     * Countdown that locks the code button. It is created in initView, so a btn_code click only
     * works after initView has run.
     */
    private TimeCount timeCount;
    /**
     * Bound phone number read from UserDataUtil in initView. It is sent both with the code request
     * and with the final submit.
     */
    private String phone;
    private String code;
    private String password;

    @Override
    public int getContentViewId() {
        return R.layout.activity_update;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //百度统计
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //百度统计
        StatService.onPause(this);

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering here lets a successful change close this and any other open instance in one
        // loop in setVertifyMessageCodeData.
        ActivityCollector.modifyPwdActivities.add(this);
        headTitle.setText("修改登录密码");
        // Runs 60000 ms in total with a tick every 1000 ms, so the button counts down in whole
        // seconds for about a minute.
        timeCount = new TimeCount(60000, 1000);
        phone = UserDataUtil.getPhone(this);
        // Keeps the first three characters and everything from index 7 on, so 12345678901 is shown
        // as 123....8901. The number needs at least 7 characters for both substring calls.
        String start = phone.substring(0, 3);
        String end = phone.substring(7);
        tvPhone.setText("已绑定的手机号码为:"+start+"...."+end);
        //对应的按钮样式
        btnNext.setClickable(false);
        initListener();
    }

    /**
     * 监听密码和验证码输入框
     */
    private void initListener() {

        //密码监听
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both fields share this watcher, so both are re-checked on every edit. The button
                // is enabled only with exactly 6 code characters and a password of 6 to 16
                // characters. For example, code 123456 with a 5-character password stays disabled.
                if (!TextUtils.isEmpty(tvCode.getText().toString())&&tvCode.getText().toString().length() == 6&&
                        !TextUtils.isEmpty(etPassword.getText().toString())&&etPassword.getText().toString().length()>=6&&(etPassword.getText().toString().length()<=16)) {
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
        // The same watcher instance goes on both fields, so editing either one refreshes the
        // button state.
        etPassword.addTextChangedListener(watcher);
        tvCode.addTextChangedListener(watcher);
    }

    @OnClick({R.id.headBack, R.id.btn_code, R.id.btn_next, R.id.tv_registerProtocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.btn_code:
                //获取验证码倒计时开始
                timeCount.start();
                // The countdown starts before the request, and its onTick keeps btnCode
                // unclickable until onFinish. That stops repeat taps from sending more code
                // requests while one is running.
                btnCode.setBackgroundResource(R.drawable.unverfied_shape);
                //请求获取验证码接口
                new GetMessageCodeControl(this, this, phone, "2");
                break;
            case R.id.btn_next:
                // Both values are trimmed before checking, so a code of only spaces counts as
                // empty. The password must be 6 to 20 characters after trimming.
                code = tvCode.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    new MyToast(this, 1, 1, "请输入验证码");
                } else {
                    if (password.length() < 6 || password.length() > 20) {
                        new MyToast(this, 1, 1, "请输入6-20位密码");
                    } else {
                        // The five-argument control submits code and new password; its result
                        // arrives in setVertifyMessageCodeData.
                        new GetMessageCodeControl(this, this, phone, code, password);
                    }
                }
                break;
        }
    }

    @Override
    public void setMessageCodeData(MessageCodeBean messageCodeBean) {
        // Flag "1" succeeds silently. Every other flag, including "-2", shows the infos text sent
        // back in the bean.
        String flag = messageCodeBean.getFlag();
        if (TextUtils.equals("1", flag)) {
            //获取验证码成功
        } else if (TextUtils.equals("-2", flag)) {
            //获取验证码失败
            new MyToast(this, 1, 1, messageCodeBean.getInfos());
        } else {
            new MyToast(this, 1, 1, messageCodeBean.getInfos());
        }
    }

    @Override
    public void setCheckCode(VertifyMessageCodeBean messageCodeBean) {

    }

    @Override
    public void setVertifyMessageCodeData(VertifyMessageCodeBean vertifyMessageCodeBean) {
        String flag = vertifyMessageCodeBean.getFlag();
        // Success also needs a non-empty sid; with flag "1" and an empty sid nothing happens.
        // Flags other than "1" and "-2" are ignored.
        String sid = UserDataUtil.getSid(this);
        if (TextUtils.equals("1", flag)) {
            //修改密码成功
            //验证成功
            if (!TextUtils.isEmpty(sid)) {
                new MyToast(this, 1, 2, "修改成功");
                // Finishes every registered instance that is not already finishing, and this
                // includes the current activity.
                for (Activity activity : ActivityCollector.modifyPwdActivities) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
                //清除用户的部分数据
                UserDataUtil.clearUserPartData(this);
                // The login flag is set to false before LogEvent(false) is posted, so anything
                // reading it on the event already sees the cleared state.
                UserDataUtil.setIsLogin(this, false);
                EventBus.getDefault().post(new LogEvent(false));
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (TextUtils.equals("-2", flag)) {
            //验证失败
            new MyToast(this, 1, 1, "验证码错误");
        }
    }

    /**
     * 显示dialog
     */
    @Override
    public void showDialog() {
        dialog.showDialog();
    }

    /**
     * 隐藏dialog
     */
    @Override
    public void hideDialog() {
        dialog.cancelDialog();
    }

    @Override
    public void message(String msg) {

    }

    /**
     * Inner class so the timer can reach btnCode. onTick shows the remaining seconds and keeps the
     * button disabled; onFinish restores its text, clickability and background.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btnCode.setText("获取验证码");
            btnCode.setPressed(true);
            btnCode.setClickable(true);
            //样式改变
            btnCode.setBackgroundResource(R.drawable.verfied_shape);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnCode.setClickable(false);
            btnCode.setPressed(false);
            // Integer division truncates, so 42500 ms remaining shows as 42秒.
            btnCode.setText(millisUntilFinished / 1000 + "秒");
            //样式不变
        }
    }


}
