/*
 * Signs a user in either with a phone number and password posted as a form, or through QQ, WeChat
 * or Sina Weibo authorization via ShareSDK followed by a third-party login lookup. For password
 * login, onClick saves the remember-me choice and credentials, shows the inherited dialog and
 * posts the form. The reply comes back through getHttpData, which stores the profile, posts a
 * LogEvent and finishes. For social login, onClick picks a platform and data() attaches a
 * listener; failures become toasts in handleMessage, and completion starts GetThirdLoginControl,
 * whose answer setThirdLoginData routes to phone binding or to saving the user. The plat code,
 * openId, token and nickname fields carry state from that listener to the binding screen.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.mob.tools.utils.UIHandler;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.thirdlogin.BindPhoneActivity;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.ThirdLoginBean;
import com.pelvavex.android.pelvavex.bean.UserBean;
import com.pelvavex.android.pelvavex.controls.GetThirdLoginControl;
import com.pelvavex.android.pelvavex.event.LogEvent;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.interfaces.ThirdLoginIF;
import com.pelvavex.android.pelvavex.utils.ActivityCollector;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.NetConnectUtil;
import com.pelvavex.android.pelvavex.utils.OkHttpMapUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.util.HashMap;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 : 登录页面activity
 */
public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener, Handler.Callback,ThirdLoginIF,ResponseIF {

    //进入界面activity时期获取intent对象
    private Intent userIntent;

    /**
     * Message codes for the UI handler. ACTION_COMPLETE and MSG_ACTION_CCALLBACK both equal 2, so
     * a message with what 2 lands on the success toast case in handleMessage; ACTION_CANCLE is 1
     * and ACTION_ERROR is 3.
     */
    private static final int ACTION_CANCLE = 1;
    private static final int ACTION_COMPLETE = 2;
    private static final int ACTION_ERROR = 3;
    private static final int MSG_ACTION_CCALLBACK = 2;

    /**
     * Short platform code (QQ, WB or WX) set in onComplete from the platform name and passed to
     * BindPhoneActivity; it stays as before if the name matches none of the three.
     */
    private String plat;
    private String openId;
    private String token;
    /**
     * Platform chosen by the last social login click; data() and the authorize or showUser calls
     * use it, so it must be assigned before data() runs.
     */
    private Platform platform;
    private String platUsername;

    @BindView(R.id.headRight)
    TextView headRight;
    @BindView(R.id.clearphone)
    ImageView clearphone;
    //是否记住密码标记，默认不记住
    private boolean isRemember = false;
    //密码是否隐藏标记
    private boolean isHidePwd = true;

    @BindView(R.id.rememberPwd)
    ImageView rememberPwd;
    @BindView(R.id.hidePwd)
    ImageView hidePwd;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.qq)
    ImageView qq;
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.sina)
    ImageView sina;
    @BindView(R.id.login)
    Button login;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    /**
     * Attaches the authorization listener to the current platform. onClick calls it after
     * getPlatform and before authorize or showUser, so the callbacks are in place when
     * authorization returns. Callbacks post to UIHandler with this activity as the
     * Handler.Callback, so their toasts are shown from handleMessage.
     */
    private void data(){
        LogUtil.e("weixin","=====123123");

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message msg = new Message();
                msg.what = ACTION_CANCLE;
                msg.arg2 = i;
                msg.obj = platform;
                // Maps the platform name to the short code later sent to the binding screen, e.g.
                // a WeChat login sets plat to WX.
                if(platform.getName().equals(QQ.NAME)){
                    plat = "QQ";
                }else if(platform.getName().equals(SinaWeibo.NAME)){
                    plat = "WB";
                }else if(platform.getName().equals(Wechat.NAME)){
                    plat = "WX";
                }
                // Posts an empty message with what ACTION_ERROR; its obj is null, so handleMessage
                // only logs it and shows no toast.
                UIHandler.sendEmptyMessage(ACTION_ERROR, LoginActivity.this);
                // openId, token and nickname are read from the platform's stored authorization
                // data and kept in fields for setThirdLoginData.
                openId = platform.getDb().getUserId();
                LogUtil.e("openId","===="+openId);
                token = platform.getDb().getToken();
                //获取用户昵称
                platUsername = platform.getDb().getUserName();
                //有openId和sid时请求第三方登录接口
                if (!TextUtils.isEmpty(openId)&&!TextUtils.isEmpty(UserDataUtil.getSid(LoginActivity.this))){
                    // The activity is passed as both context and ThirdLoginIF callback, and the
                    // lookup's answer is handled in setThirdLoginData. If either check above
                    // fails, nothing further happens and the screen stays as it is.
                    new GetThirdLoginControl(LoginActivity.this,LoginActivity.this,openId);
                    LogUtil.e("Login","====123123");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                Message msg = new Message();
                // Errors carry the platform name string as obj, which handleMessage compares with
                // Wechat.NAME to choose between the install-WeChat toast and the generic failure
                // toast.
                msg.what = ACTION_ERROR;
                String name = platform.getName();
                msg.obj = name;
                LogUtil.e("platform.getName()","==="+platform.getName());
                UIHandler.sendMessage(msg, LoginActivity.this);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                // Cancellation is also sent with what ACTION_ERROR, but obj holds the Platform
                // object itself rather than its name, unlike onError.
                msg.what = ACTION_ERROR;
                msg.arg2 = i;
                msg.obj = platform;
                UIHandler.sendMessage(msg, LoginActivity.this);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //将该activity添加至集合
        ActivityCollector.registerActivities.add(this);
        // Also added to the third-party login list, so code that works through
        // ActivityCollector.thirdLoginActivities can reach this activity.
        ActivityCollector.thirdLoginActivities.add(this);
        //初始化头部
        headRight.setVisibility(View.VISIBLE);

        //监听手机号和密码输入框的焦点变化
        phone.setOnFocusChangeListener(this);
        password.setOnFocusChangeListener(this);

        //获取intent
        userIntent = getIntent();
    }
    @Override
    protected void initData() {
        //获取userShare文件中的是否记住密码标记，获取登录用户的手机号和密码
        isRemember = UserDataUtil.getIsRemember(LoginActivity.this);
        // When remember-me was saved as true, the stored username and password prefill the fields;
        // the login branch of onClick only stores a real password when remember-me is on.
        if (isRemember){
            rememberPwd.setImageResource(R.drawable.vh);
            phone.setText(UserDataUtil.getUserName(LoginActivity.this));
            password.setText(UserDataUtil.getPassword(LoginActivity.this));
        }else{
            rememberPwd.setImageResource(R.drawable.v);
        }
        // Listeners are attached after the prefill, so the setText calls above do not run the
        // password watcher.
        initListener();
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button style only changes when the phone field holds exactly 11 characters.
                // For example, with 13800000000 typed, entering any password character shows the
                // confirm shape and clearing the password restores the plain one. With a shorter
                // phone number the current background is left untouched, and edits to the phone
                // field itself do not run this check.
                if (!TextUtils.isEmpty(phone.getText().toString())&& phone.getText().toString().length()==11){
                    if (!TextUtils.isEmpty(String.valueOf(s))){
                        login.setBackground( ContextCompat.getDrawable(LoginActivity.this, R.drawable.nextstep_confirm_shape));
                    }else {
                        login.setBackground( ContextCompat.getDrawable(LoginActivity.this, R.drawable.nextstep_shape));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 百度统计--判断用户在一个activity的生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with StatService.onResume, so each visit's page time is closed when the activity
        // leaves the foreground.
        StatService.onPause(this);
    }

    @OnClick({R.id.headBack, R.id.clearphone, R.id.rememberPwd, R.id.hidePwd, R.id.forgetPwd
            , R.id.login, R.id.headRight, R.id.qq, R.id.weixin, R.id.sina})
    public void onClick(View view) {
        // One Intent is created per click and only used by the register and forgot-password
        // branches.
        Intent intent = new Intent();
        switch (view.getId()) {
            //跳转注册页面
            case R.id.headRight:
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                // Register replaces this screen, while forgot-password below leaves it on the back
                // stack.
                finish();
                break;
            case R.id.headBack:
                finish();
                break;
            case R.id.clearphone:
                phone.setText("");
                phone.requestFocus();
                break;
            //是否记住密码
            case R.id.rememberPwd:
                isRemember = !isRemember;
                if (isRemember) {
                    rememberPwd.setImageResource(R.drawable.vh);
                } else {
                    rememberPwd.setImageResource(R.drawable.v);
                }
                break;
            //是否显示密码
            case R.id.hidePwd:
                // Toggling is refused on an empty password and a toast is shown instead, so
                // isHidePwd and the eye icon only change when there is text.
                if (!TextUtils.isEmpty(password.getText().toString())){
                    isHidePwd = !isHidePwd;
                    if (isHidePwd) {
                        hidePwd.setImageResource(R.drawable.eye_no);
                        // Hidden mode uses PasswordTransformationMethod and visible mode uses
                        // HideReturnsTransformationMethod; isHidePwd starts true, so the first tap
                        // shows the password.
                        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        hidePwd.setImageResource(R.drawable.eye);
                        password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    //重新调整光标位置
                    password.requestFocus();
                    password.postInvalidate();
                    Editable text = password.getText();
                    //先获取Spannable，然后再通过它实现setSelection。
                    Spannable spanText = text;
                    // Editable is a Spannable, so the selection can be set on it directly; with
                    // abc entered, the cursor goes to index 3, after the last character.
                    Selection.setSelection(spanText, text.length());
                }else{
                    new MyToast(LoginActivity.this, 1, 1, "您还没有输入密码");
                }
                break;
            //跳转忘记密码页面
            case R.id.forgetPwd:
                intent.setClass(LoginActivity.this, RetrievePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.qq:
                // QQ drops any stored authorization first, so authorize asks the user again; the
                // WeChat and Weibo branches below do not remove the account.
                platform = ShareSDK.getPlatform(this, QQ.NAME);
                platform.removeAccount();
                //数据初始化
                data();
                platform.authorize();
                break;
            case R.id.weixin:
                // WeChat calls showUser(null) rather than authorize.
                platform = ShareSDK.getPlatform(this, Wechat.NAME);
                //数据初始化
                data();
                //授权登录
                platform.showUser(null);
                break;
            case R.id.sina:
                 platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
                //数据初始化
                data();
                //授权登录
                platform.authorize();
                break;

            //登录操作
            case R.id.login:
                //判断是否有网络
                boolean networkConnected = NetConnectUtil.isNetworkConnected(this);
                // Without a network only a toast is shown; the fields are not checked and nothing
                // is stored.
                if (networkConnected){
                    OkHttpMapUtil okHttpMapUtil = OkHttpMapUtil.newInstance();
                    okHttpMapUtil.initMap(LoginActivity.this);
                    // Both fields must be non-empty; the phone length is not checked here, unlike
                    // the password watcher's 11-character rule.
                    if (!TextUtils.isEmpty(phone.getText().toString()) && !TextUtils.isEmpty(password.getText().toString())) {
                        //在登录前设置是否记住密码标记
                        dialog.showDialog();
                        // Preferences are written before the request is sent, so the username and
                        // remember flag persist even if login then fails. The password is saved
                        // only when remember-me is on; otherwise an empty value replaces it. The
                        // dialog shown just above is closed in getHttpData, requestError or
                        // requestErrorNet.
                        UserDataUtil.setIsRemember(this, isRemember);
                        UserDataUtil.setUserName(this, phone.getText().toString());
                        UserDataUtil.setPassword(this, isRemember ? password.getText().toString() : "");
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("username", phone.getText().toString());
                        builder.add("password", password.getText().toString());
                        // The reply arrives through this activity as ResponseIF: getHttpData on a
                        // response, requestError or requestErrorNet on failure.
                        OkHttputil.postUserHttp(builder, "http://login.example-edu.example/app_user/user_login/", this,this);
                    }else {
                        Toast.makeText(LoginActivity.this, "手机号或密码不能为空", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    new MyToast(LoginActivity.this, 0, 1, "请连接网络");
                }


                break;
            default:
                break;
        }

    }

    /**
     * 监听输入框焦点
     *
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hints are cleared while a field has focus and restored when it loses focus; the phone
        // field also hides its clear button on blur.
        switch (v.getId()) {
            case R.id.phone:
                if (hasFocus) {
                    //设置hint为空
                    phone.setHint("");
                    // On gaining focus, the clear button appears only if the phone field already
                    // has text.
                    if (!TextUtils.isEmpty(phone.getText().toString())) {
                        clearphone.setVisibility(View.VISIBLE);
                    } else {
                        clearphone.setVisibility(View.GONE);
                    }
                } else {
                    //设置hint
                    clearphone.setVisibility(View.GONE);
                    phone.setHint("手机号");
                }

                break;
            case R.id.password:
                if (hasFocus) {
                    //设置hint为空
                    password.setHint("");
                } else {
                    //设置hint
                    password.setHint("密码");

                }
                break;
        }
    }

    /**
     * 控制清除按钮的显示隐藏
     *
     * @param s
     * @param start
     * @param count
     * @param after
     */
    @OnTextChanged(value = R.id.phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPhoneTextChanged(CharSequence s, int start, int count, int after) {
        // Runs on every phone edit regardless of focus. INVISIBLE keeps the button's space in the
        // layout, whereas the focus handler uses GONE.
        if (!TextUtils.isEmpty(s)) {
            clearphone.setVisibility(View.VISIBLE);
        } else {
            clearphone.setVisibility(View.INVISIBLE);
        }
    }

    //处理OnComplete,OnCancle,OnError回调洄来的消息
    @Override
    public boolean handleMessage(Message msg) {
        // Messages come from the data() listener through UIHandler.
        switch (msg.what) {
            case ACTION_CANCLE:
                //取消回调
                MyToast.makeText(this, "取消....", Toast.LENGTH_SHORT).show();
                break;
            case MSG_ACTION_CCALLBACK:
                //成功回调
                MyToast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
                break;
            case ACTION_ERROR:
                // obj may be null (from onComplete), a platform name string (from onError) or a
                // Platform (from onCancel); with null, nothing is shown.
                Object obj = msg.obj;
                LogUtil.e("obj","==="+obj);
                String name = Wechat.NAME;
                LogUtil.e("name","==="+name);
                if (obj!=null){
                    if(obj.equals(Wechat.NAME)){
                        MyToast.makeText(this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                    }else{
                        MyToast.makeText(this, "调用失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
        // Returning false tells the Handler.Callback caller that the message was not fully
        // handled, so further handling may still run.
        return false;
    }

    /**
     * The interface's dialog and message hooks below are left empty; the login dialog is driven
     * directly through the inherited dialog field.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void message(String message) {

    }

    @Override
    public void nologin(String message) {

    }

    @Override
    public void getHttpData(String result) {
        // The dialog opened in the login branch of onClick is closed first, whatever the result.
        dialog.cancelDialog();
        Log.e("LoginActivity",result);
        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(result, UserBean.class);
        // Flag 1 means success; any other flag shows the server's infos text and keeps the screen
        // open.
        if (userBean.getFlag().equals("1")){
            LogUtil.e("userBean", "===" + userBean.toString());
            UserDataUtil.setIsLogin(LoginActivity.this, true);

            //获取登录用户头像
            String head_img = userBean.getData().getHead_portrait();
            //获取登录用户昵称
            String nickName = userBean.getData().getNickname();
            //获取登录用户邮箱
            String email = userBean.getData().getEmail();
            //获取登录用户手机
            String phone = userBean.getData().getPhone();
            //获取登录用户user_id
            String user_id = userBean.getData().getUser_id();
            //给用户的图像，昵称，手机，用户的ucuid，邮箱设置sharedPreference
            UserDataUtil.setUserImg(this,head_img);
            UserDataUtil.setNickName(this,nickName);
            // phone here is the local string from the response, which shadows the EditText field
            // of the same name within this block.
            UserDataUtil.setPhone(this,phone);
            UserDataUtil.setUcuid(this, user_id);
            UserDataUtil.setEmail(this, email);

            //通知修改用户数据
            EventBus.getDefault().post(new LogEvent(true));
            //登录成功后finishActivity
            finish();
        }else {
            Toast.makeText(LoginActivity.this, userBean.getInfos(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void requestError() {
        // Both failure callbacks only close the dialog; no message is shown from here.
        dialog.cancelDialog();
    }

    @Override
    public void requestErrorNet() {
        dialog.cancelDialog();
    }

    @Override
    public void setThirdLoginData(ThirdLoginBean thirdLoginBean) {
        LogUtil.e("thirdLoginBean","====="+thirdLoginBean.toString());
        // Flag 7 sends the user to bind a phone number, carrying the platform nickname, openId,
        // token and plat code. Flag 1 saves the returned profile and finishes, and -2 shows the
        // server's infos. 0 and any other value do nothing. TextUtils.equals tolerates a null
        // flag, which then matches no branch.
        String flag = thirdLoginBean.getFlag();
        if (TextUtils.equals("7", flag)){
            Intent intent = new Intent();
            intent.putExtra("platUsername",platUsername);
            intent.putExtra("openId",openId);
            intent.putExtra("token",token);
            intent.putExtra("plat",plat);
            intent.setClass(LoginActivity.this, BindPhoneActivity.class);
            // This screen is not finished here, so going back from the binding screen returns to
            // login.
            startActivity(intent);
            new MyToast(this, 1, 1, "成功");
        }else if(TextUtils.equals("1", flag)){
            //用户存在下的逻辑;存入本地数据
            String email = thirdLoginBean.getData().getUser_info().getEmail();
            String userImg = thirdLoginBean.getData().getUser_info().getHead_img();
            String nickName = thirdLoginBean.getData().getUser_info().getNickname();
            String phone = thirdLoginBean.getData().getUser_info().getPhone();
            // Only email, image, nickname and phone are saved here; password login additionally
            // stores the user id.
            UserDataUtil.saveUserPartData(this, email, userImg, nickName, phone, true);
            finish();
            new MyToast(this, 1, 1, "成功");
        }else if(TextUtils.equals("0", flag)){

        }else if(TextUtils.equals("-2", flag)){
            new MyToast(this, 1, 1, thirdLoginBean.getInfos());
        }

    }

}
