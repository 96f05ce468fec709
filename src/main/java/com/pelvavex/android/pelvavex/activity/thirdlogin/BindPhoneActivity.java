/*
 * After a third-party login, links the platform account to a phone number. Pressing bind first
 * checks the number's length and the password's length, then sends a verification request.
 * `setIsBindData` uses the verification flag to choose between two requests: binding with the
 * password, or registering with the SMS code. Both of those results pass through `loggedIn`, which
 * stores the user, announces the login, closes the third-party login screens and finishes this
 * one.
 */
package com.pelvavex.android.pelvavex.activity.thirdlogin;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.MessageCodeBean;
import com.pelvavex.android.pelvavex.bean.ThirdLoginBean;
import com.pelvavex.android.pelvavex.bean.ThirdRegisterBean;
import com.pelvavex.android.pelvavex.bean.VertifyBindPhoneBean;
import com.pelvavex.android.pelvavex.bean.VertifyMessageCodeBean;
import com.pelvavex.android.pelvavex.controls.GetBindControl;
import com.pelvavex.android.pelvavex.controls.GetMessageCodeControl;
import com.pelvavex.android.pelvavex.controls.GetThirdRegisterControl;
import com.pelvavex.android.pelvavex.controls.GetVertifyBindControl;
import com.pelvavex.android.pelvavex.event.LogEvent;
import com.pelvavex.android.pelvavex.interfaces.MessageCodeIF;
import com.pelvavex.android.pelvavex.interfaces.ThirdBindIF;
import com.pelvavex.android.pelvavex.interfaces.ThirdRegisterIF;
import com.pelvavex.android.pelvavex.interfaces.VertifyPhoneIF;
import com.pelvavex.android.pelvavex.utils.ActivityCollector;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 第三方登录后绑定手机号：手机号已注册时输入密码绑定，未注册时用短信验证码注册并绑定
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, VertifyPhoneIF, ThirdBindIF,
        ThirdRegisterIF, MessageCodeIF {
    /**
     * `code` is read only on the registration path, when the verification flag is not "1".
     * `password` is sent on both paths.
     */
    private EditText phone, code, password;
    /**
     * These come from the launching intent's extras and are passed unchanged into the bind or
     * register request. Each is null if its extra was absent.
     */
    private String platUsername, openId, token, plat;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        platUsername = getIntent().getStringExtra("platUsername");
        openId = getIntent().getStringExtra("openId");
        token = getIntent().getStringExtra("token");
        plat = getIntent().getStringExtra("plat");
        ((TextView) findViewById(R.id.headTitle)).setText("绑定手机号");
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        password = findViewById(R.id.password);
        findViewById(R.id.headBack).setOnClickListener(this);
        findViewById(R.id.getCode).setOnClickListener(this);
        findViewById(R.id.bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phoneNumber = phone.getText().toString();
        switch (v.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.getCode:
                // The only check on the number is a length of exactly 11 characters, so any
                // 11-character text passes. The bind button applies the same check.
                if (phoneNumber.length() != 11) {
                    new MyToast(this, 0, 1, "手机号长度不对");
                } else {
                    new GetMessageCodeControl(this, this, phoneNumber, "1");
                }
                break;
            case R.id.bind:
                if (phoneNumber.length() != 11) {
                    new MyToast(this, 0, 1, "手机号长度不对");
                } else if (password.getText().length() < 6) {
                    new MyToast(this, 0, 1, "密码不能少于6位");
                } else {
                    // No bind or register call is made here. The next step runs in `setIsBindData`
                    // once the verification result is back.
                    new GetVertifyBindControl(this, this, phoneNumber, plat);
                }
                break;
        }
    }

    @Override
    public void setIsBindData(VertifyBindPhoneBean data) {
        String phoneNumber = phone.getText().toString();
        // Flag "1" leads to binding the account with the entered password. Any other flag leads to
        // registration, which additionally needs the SMS code.
        if (TextUtils.equals("1", data.getFlag())) {
            new GetBindControl(this, this, openId, platUsername, token, phoneNumber, password.getText().toString(), plat);
        } else if (TextUtils.isEmpty(code.getText())) {
            new MyToast(this, 0, 1, "请输入验证码");
        } else {
            new GetThirdRegisterControl(this, this, code.getText().toString(), platUsername, phoneNumber,
                    password.getText().toString(), openId, UserDataUtil.getSid(this), plat);
        }
    }

    @Override
    public void setThirdBindData(VertifyBindPhoneBean data) {
        loggedIn(data.getFlag(), data.getInfos(), data.getData());
    }

    @Override
    public void setThirdRegisterData(ThirdRegisterBean data) {
        loggedIn(data.getFlag(), data.getInfos(), data.getData());
    }

    /**
     * Shared success handling for bind and register. Success requires both flag "1" and non-null
     * data; otherwise the server's `infos` text is shown and the screen stays open.
     */
    private void loggedIn(String flag, String infos, ThirdLoginBean.DataBean data) {
        if (TextUtils.equals("1", flag) && data != null) {
            ThirdLoginBean.DataBean.UserInfoBean user = data.getUser_info();
            UserDataUtil.saveUserPartData(this, user.getEmail(), user.getHead_img(), user.getNickname(), user.getPhone(), true);
            EventBus.getDefault().post(new LogEvent(true));
            //关闭第三方登录流程中的登录页
            for (Activity activity : ActivityCollector.thirdLoginActivities) {
                // Activities already finishing are skipped, so `finish` is requested at most once
                // from this loop for each of them.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            new MyToast(this, 1, 1, "成功");
            finish();
        } else {
            new MyToast(this, 0, 1, infos);
        }
    }

    @Override
    public void setMessageCodeData(MessageCodeBean data) {
        new MyToast(this, 1, 1, data.getInfos());
    }

    @Override
    public void setVertifyMessageCodeData(VertifyMessageCodeBean data) {
    }

    @Override
    public void setCheckCode(VertifyMessageCodeBean data) {
    }

    @Override
    public void message(String msg) {
        new MyToast(this, 0, 1, msg);
    }

    @Override
    public void showDialog() {
        dialog.showDialog();
    }

    @Override
    public void hideDialog() {
        dialog.cancelDialog();
    }
}
