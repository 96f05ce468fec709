/*
 * Lets a user set a password in two fields, then registers the account by posting that password
 * with the username and code taken from the launching intent. One text watcher, attached to both
 * fields, turns the complete button on only while the two entries match and are 6 to 16 characters
 * long. When the server's flag is "1", the screen shows a popup sized to the display and dims the
 * status bar; the popup's login button moves on to LoginActivity. initData must run before any
 * click, because it fills the username, code and screen-size fields that the request and popup
 * read.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.SetPasswordBean;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.android.pelvavex.view.SetPasswordPopupWindow;

import okhttp3.FormBody;

/**
 * 功    能：设置密码
 */

public class SetPasswordActivity extends BaseActivity {
    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.headRight)
    TextView headRight;
    @BindView(R.id.et_set_password)
    EditText etSetPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.activity_register)
    RelativeLayout activityRegister;

    /**
     * Read from the "username" extra in initData and sent as-is in the registration form.
     */
    private String username;
    /**
     * Read from the "code" extra in initData and sent as-is in the registration form.
     */
    private String code;
    /**
     * Display width and height, captured once in initData and passed to SetPasswordPopupWindow so
     * the popup can be sized to the screen.
     */
    private int width;
    private int height;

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
    public int getContentViewId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("设置密码");
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        code = intent.getStringExtra("code");
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();
        // The watchers are attached only here, so typing has no effect on the complete button
        // until initData has run.
        initListener();
    }

    private void initListener() {
        // One watcher instance serves both fields, so an edit in either one re-checks both current
        // values, not just the field that changed.
        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, "abc123" in both fields is non-empty, equal and 6 long, so the
                // button turns on. "abc12" twice fails the length check, and "abc123" against
                // "abc124" fails equality. A 17-character match also fails, because the length
                // bounds are inclusive at 6 and 16.
                if (!TextUtils.isEmpty(etSetPassword.getText().toString()) && !TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
                    //判断二次密码是否相同，是就进行点击
                    if (etSetPassword.getText().toString().equals(etConfirmPassword.getText().toString()) &&
                            (etSetPassword.getText().toString().length() >= 6) && (etSetPassword.getText().toString().length() <= 16)) {
                        btnComplete.setBackgroundResource(R.drawable.nextstep_confirm_shape);
                        btnComplete.setClickable(true);
                    } else {
                        btnComplete.setBackgroundResource(R.drawable.nextstep_shape);
                        btnComplete.setClickable(false);
                    }
                } else {
                    btnComplete.setBackgroundResource(R.drawable.nextstep_shape);
                    btnComplete.setClickable(false);
                }
            }
        };
        // The order of these two registrations does not matter, because the watcher reads both
        // fields every time.
        etConfirmPassword.addTextChangedListener(passwordWatcher);
        etSetPassword.addTextChangedListener(passwordWatcher);
    }

    @OnClick({R.id.headBack, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回按钮
            case R.id.headBack:
                finish();
                break;

            //完成按钮
            case R.id.btn_complete:
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("username", username);
                builder.add("password", etSetPassword.getText().toString());
                builder.add("code", code);
                // These two constant fields go with every registration request, alongside the
                // user-entered values.
                builder.add("register_site", "19");
                builder.add("register_client", "3");
                OkHttputil.postUserHttp(builder, "https://login.example/app_user/register/", this, new ResponseIF() {
                    @Override
                    public void getHttpData(String response) {
                        LogUtil.e("response", response);
                        Gson gson = new Gson();
                        // Gson maps the JSON reply onto SetPasswordBean. A flag of "1" shows the
                        // server's infos text plus the popup, "0" shows only the infos text, and
                        // any other flag value does nothing.
                        SetPasswordBean setPasswordBean = gson.fromJson(response, SetPasswordBean.class);
                        if (setPasswordBean.getFlag().equals("1")) {
                            MyToast.makeText(SetPasswordActivity.this, setPasswordBean.getInfos(), Toast.LENGTH_SHORT).show();
                            // The popup receives itemOnClick, so its buttons are handled by the
                            // listener defined below in this activity.
                            SetPasswordPopupWindow popubWindow = new SetPasswordPopupWindow(SetPasswordActivity.this, itemOnClick, width, height);
                            popubWindow.showAtLocation(activityRegister, Gravity.TOP, 0, 0);
                            // setStatusBarColor exists only from API 21. The ARGB value #70000000
                            // is black with partial alpha, which darkens the status bar while the
                            // popup is shown.
                            if (Build.VERSION.SDK_INT >= 21) {
                                getWindow().setStatusBarColor(Color.parseColor("#70000000"));
                            }
                        } else if (setPasswordBean.getFlag().equals("0")) {
                            MyToast.makeText(SetPasswordActivity.this, setPasswordBean.getInfos(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void requestError() {
                    }

                    @Override
                    public void requestErrorNet() {

                    }

                    @Override
                    public void nologin(String text) {

                    }
                });
                break;
        }
    }

    //弹框上点击事件的监听
    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only btn_login has a case. Finishing after starting LoginActivity removes this
            // screen from the back stack, so pressing back from login does not return here.
            switch (v.getId()) {
                //登录
                case R.id.btn_login:
                    Intent intent = new Intent(SetPasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                    SetPasswordActivity.this.finish();
                    break;
            }
        }
    };
}
