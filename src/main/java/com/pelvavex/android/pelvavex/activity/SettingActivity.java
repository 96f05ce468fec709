/*
 * Settings screen. On start it shows the logout button only when the stored login flag is set, and
 * it shows the size of the app's cache directory, found by walking the directory recursively and
 * formatting the byte count with getFormatSize. One click handler routes the back, switch,
 * cache-clearing, navigation and logout views. Evaluation and password change open the login
 * screen instead when nobody is logged in. Logout needs a network connection and posts a form
 * behind a progress dialog. Only when the JSON reply's infos field equals ok does it clear the
 * saved user data, post LogEvent(false) on EventBus and open the login screen.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.event.LogEvent;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.ActivityCollector;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.NetConnectUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.io.File;
import java.math.BigDecimal;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.cacheSize)
    TextView cacheSize;
    @BindView(R.id.loginOut)
    Button loginOut;
    @BindView(R.id.on_off)
    ImageView onOff;
    /**
     * State of the receive switch. It starts false and is only flipped in memory by taps on the
     * on_off image, which swap between the close and open drawables.
     */
    private boolean isOpen;

    @Override
    public int getContentViewId() {
        return R.layout.activity_settting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Adds this activity to the static ActivityCollector.modifyPwdActivities list, which is
        // shared state held outside this class.
        ActivityCollector.modifyPwdActivities.add(this);
        headTitle.setText("设置");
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

    @Override
    protected void initData() {
        super.initData();
        // Visibility follows the stored login flag each time initData runs.
        if (UserDataUtil.getIsLogin(this)){
            loginOut.setVisibility(View.VISIBLE);
        }else {
            loginOut.setVisibility(View.GONE);
        }


        // Any failure while measuring or formatting the cache leaves the size label empty instead
        // of ending the screen with an exception.
        try{
            long folderSize2 = getFolderSize(getCacheDir());
            String formatSize2 = getFormatSize(folderSize2);
            cacheSize.setText(formatSize2);
        }catch (Exception e){
            cacheSize.setText("");
        }

    }

    @OnClick({ R.id.headBack, R.id.on_off,R.id.clearCache, R.id.evaluate, R.id.about, R.id.modifyPwd,
            R.id.moreApp, R.id.loginOut })
    public void onClick(View view) {
        // One Intent is built per click, but only the navigation cases give it a target and start
        // it; headBack, on_off, clearCache and loginOut never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.on_off://是否接收
                if (isOpen){
                    onOff.setImageResource(R.drawable.close);
                    isOpen=false;
                }else {
                    onOff.setImageResource(R.drawable.open);
                    isOpen=true;
                }
                break;
            case R.id.clearCache://清理缓存
                try{
                    // Deletes the contents of the cache directory and then measures it again, so
                    // the label shows what remains. A missing or empty directory measures as 0,
                    // which getFormatSize shows as 0.0Byte.
                    deleteFilesByDirectory(getCacheDir());
                    long folderSize2 = getFolderSize(getCacheDir());
                    String formatSize2 = getFormatSize(folderSize2);
                    cacheSize.setText(formatSize2);
                }catch (Exception e){
                    cacheSize.setText("");
                }
                break;
            case R.id.evaluate://评价
                // Evaluation requires login. Without it the same Intent is pointed at the login
                // screen instead.
                if (!UserDataUtil.getIsLogin(this)){
                    intent.setClass(this, LoginActivity.class);
                }else
                    intent.setClass(this, EvaluateActivity.class);
                this.startActivity(intent);
                break;

            case R.id.about:
                intent.setClass(this, AboutActivity.class);
                this.startActivity(intent);
                break;
            case R.id.modifyPwd:
                if (UserDataUtil.getIsLogin(this))
                    intent.setClass(this, ModifyPwdActivity.class);
                else
                    intent.setClass(this, LoginActivity.class);
                this.startActivity(intent);
                break;
            case R.id.moreApp:
                intent.setClass(this, MoreAppActivity.class);
                this.startActivity(intent);
                break;
            case R.id.loginOut:
                // Logout goes ahead only with a connection. Otherwise a toast asks the user to
                // connect, and the login state is left unchanged.
                if (NetConnectUtil.isNetworkConnected(this)){
                    exitApp();
                }else{
                    new MyToast(this, 0, 1, "请连接网络");
                }
                break;
        }
    }

    /**
     * Deletes depth first: files and subdirectories are removed before the directory itself. A
     * null, missing or non-directory argument does nothing, and failed deletes are ignored because
     * the return value of delete is not checked.
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {//循环删除所有的子目录和子文件
                if (item.isDirectory()) {
                    deleteFilesByDirectory(item);
                } else {
                    item.delete();
                }
            }

            directory.delete();//删除目录本身
        }
    }


    /**
     * 取得文件夹大小
     */
    public static long getFolderSize(File f) throws Exception {
        // Sums file lengths through all subdirectories. If listFiles returns null, the
        // NullPointerException on flist.length is caught here, so that level adds 0. Every
        // Exception is caught, so the declared throws is never reached from this body.
        long size = 0;
        try {
            File[] flist = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    public static String getFormatSize(double size) {
        // Divides by 1024 at each step and keeps the first unit whose value is below 1. For
        // example, 1536 bytes gives kiloByte 1.5 and megaByte about 0.0015, so the result is
        // 1.50KB. Below 1024 bytes the double is printed unrounded, so 512 becomes 512.0Byte.
        double kiloByte = size / 1024;
        String str= "";
        if (kiloByte < 1) {
            str = size + "Byte";
        }else{
            double megaByte = kiloByte / 1024;
            if (megaByte < 1) {
                // Building the BigDecimal from Double.toString rounds the printed decimal rather
                // than the binary value. With HALF_UP and two places, 1.005 becomes 1.01.
                BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
                str = result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "KB";
            }else {
                double gigaByte = megaByte / 1024;
                if (gigaByte < 1) {
                    BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
                    str = result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .toPlainString() + "MB";
                }else {
                    double teraBytes = gigaByte / 1024;
                    if (teraBytes < 1) {
                        BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
                        str = result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                                .toPlainString() + "GB";
                    } else {
                        BigDecimal result4 = new BigDecimal(teraBytes);
                        str = result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                                .toPlainString() + "TB";
                    }
                }
            }
        }
        return str;
    }


    /**
     * 退出登录
     */
    private void exitApp() {

        // dialog is inherited from BaseActivity. Each of the four callbacks below cancels it
        // first, so it closes however the request ends.
        dialog.showDialog();

        FormBody.Builder build = new FormBody.Builder();
        build.add("type","15");

        OkHttputil.postUserHttp1(build,"http://login.exam-portal.example/app_user/logout/", this, new ResponseIF() {
            @Override
            public void getHttpData(String response) {
                dialog.cancelDialog();
                LogUtil.e("Logout","===="+response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Any other infos value keeps the user logged in and shows no message. A reply
                    // that is not JSON, or that has no infos key, throws JSONException, which is
                    // only printed.
                    if (object.getString("infos").equals("ok")){
                        //退出成功之后清除用户数据
                        UserDataUtil.clearUserPartData(SettingActivity.this);
                        UserDataUtil.setIsLogin(SettingActivity.this,false);
                        // Posted only after the local user data and the login flag have been
                        // cleared.
                        EventBus.getDefault().post(new LogEvent(false));
                        Intent intent = new Intent();
                        intent.setClass(SettingActivity.this,LoginActivity.class);
                        SettingActivity.this.startActivity(intent);
                        // Closes settings so that it does not stay in the back stack behind the
                        // login screen.
                        SettingActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestError() {
                dialog.cancelDialog();
            }

            @Override
            public void requestErrorNet() {
                dialog.cancelDialog();
            }

            @Override
            public void nologin(String response) {
                dialog.cancelDialog();

            }
        });
    }

}
