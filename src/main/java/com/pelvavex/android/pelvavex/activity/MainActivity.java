/*
 * Hosts a four-tab bottom bar whose tabs swap fragments inside one container. Each fragment is
 * added once and afterwards only hidden or shown. On creation it binds views, shows a first-run
 * guide overlay, asks the server for the latest app version, starts the download service for a
 * logged-in user, then shows the first tab. The tab click handler writes the shared position
 * field, which switchFragment reads to pick the status bar style before swapping fragments. The
 * version check is asynchronous: its callback fills the version, URL, message and update-mode
 * fields, then update_App_Version decides whether and how to show the update dialog.
 */
package com.pelvavex.android.pelvavex.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.CheckUpdateBean;
import com.pelvavex.android.pelvavex.fragment.FindFragment;
import com.pelvavex.android.pelvavex.fragment.HomeFragment;
import com.pelvavex.android.pelvavex.fragment.StoreFragment;
import com.pelvavex.android.pelvavex.fragment.UserFragment;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.server.DownService;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 主界面
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.rl_store)
    RelativeLayout rl_store;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.iv_find)
    ImageView ivFind;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Built by initData in the order home, store, find, user, so each index equals the position
     * value of the matching tab.
     */
    private ArrayList<Fragment> fragments;
    private HomeFragment homeFragment;
    /**
     * Fragment currently shown; it is null until the first switch, so the first switch has nothing
     * to hide.
     */
    private Fragment currentFragment;
    private StoreFragment storeFragment;
    /**
     * Selected tab, 0 to 3; it starts at 0, so the first switchFragment call takes the home
     * branch.
     */
    private int position;
    private View decorView;
    // 获取InputManager
    private InputMethodManager inputManager;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;
    private String url = null;
    private String result = null;
    private String appversion = null;
    private String newappurl = null;
    private TextView dialog_message;
    private View v1;
    private View v2;
    private String update_message;
    private TextView toupdate;
    private TextView cancel;
    /**
     * Update mode read from the server: "2" makes the dialog forced, and any other value makes it
     * optional.
     */
    private String isupdate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        decorView = getWindow().getDecorView();
        // Lets content draw under the status bar with dark icons, the same style switchFragment
        // uses for the home tab that is shown first.
        if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        // Binding must happen before setUpGuideView and the icon change below, because both use
        // bound views.
        ButterKnife.bind(this);
        setUpGuideView();
        //版本更新
        checkForUpdate();
        //检查用户是否登录
        String userName = UserDataUtil.getUserName(this);
        boolean isLogin = UserDataUtil.getIsLogin(this);
        // DownService starts only when both a stored user name and the login flag are present.
        if (!TextUtils.isEmpty(userName) && isLogin) {
            Intent downIntent = new Intent(this, DownService.class);
            startService(downIntent);
        }
        ivHome.setImageResource(R.drawable.syyf);
        // initData must run before the next line reads fragments.get(0); currentFragment is still
        // null here, so nothing is hidden.
        initData();
        switchFragment(currentFragment, fragments.get(0));
    }

    private void setUpGuideView() {
        // "is_first" defaults to true when never stored, so the overlay appears on the first
        // launch; a tap stores false, and later launches hide it at once.
        boolean isFirst = (boolean)  SpUtil.get(MainActivity.this, "is_first", true);
        if (isFirst) {
            rlGuide.setVisibility(View.VISIBLE);
            rlGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtil.put(MainActivity.this, "is_first", false);
                    rlGuide.setVisibility(View.GONE);
                }
            });
        } else
            rlGuide.setVisibility(View.GONE);

    }

    //网络更新
    private void checkForUpdate() {
        Sign_Tool sign = new Sign_Tool();
        ArrayList<String> vallist = new ArrayList<>();
        vallist.add("1");
        vallist.add("pelvavex_app_version");
        vallist.add("android");

        // The signed values are the same three request parameters, in the same order as they
        // appear in the query string below.
        String sign_str = sign.getSign(vallist);
        LogUtil.e("sign_str===", sign_str);
        url = "https://app.example/phone_api/return_url5.php?app=1&request_type=pelvavex_app_version&s=android&sign=" + sign_str;

        LogUtil.e("mainactivity_url", url);

        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        // The response arrives in a callback, and the fields it sets are read only when
        // update_App_Version is called from inside it.
        OkHttputil.postAsynHttp1(builder, url, this, new ResponseIF() {

            @Override
            public void nologin(String requestCode) {


            }

            @Override
            public void getHttpData(String result) {

                LogUtil.e("checkUpdateBean", "=====" + result);
                // An empty body is treated as a network failure, so only a toast is shown and no
                // version check runs.
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(MainActivity.this, "网络连接失败,请您检查您的网络", Toast.LENGTH_SHORT).show();
                } else {
                    CheckUpdateBean checkUpdateBean;

                    try {
                        Gson gson = new Gson();
                        checkUpdateBean = gson.fromJson(result, CheckUpdateBean.class);
                        LogUtil.e("checkUpdateBean", "=====" + checkUpdateBean.toString());
                        //客户端版本号
                        appversion = checkUpdateBean.getInfo().getVersion();
                        //请求下载路径
                        newappurl = checkUpdateBean.getInfo().getUrl();
                        update_message = checkUpdateBean.getInfo().getExplainapp();
                        isupdate = checkUpdateBean.getInfo().getUpdateapp();
                        LogUtil.e("update_message", update_message + "======" + appversion + "=====" + newappurl+"isupdate==="+isupdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    update_App_Version();

                }
            }

            // Request errors and the not-logged-in case are ignored, so no update dialog appears
            // in those cases.
            @Override
            public void requestError() {
            }

            @Override
            public void requestErrorNet() {

            }
        });

    }


    /**
     * A dialog is considered only when the server version is non-empty, differs as a string from
     * the installed versionName, and a download URL is present.
     */
    public void update_App_Version() {
        if (appversion != null && !appversion.equals("")) {
            float net_version = 0;
            float current_version = 0;
            // This is a plain string compare, so server "1.10" against installed "1.1" passes
            // here, while the float compare further down treats both as 1.1.
            if (!appversion.equals(getVersionName())) {
                // 如果不相等,就下载新安装包替换
                if (!TextUtils.isEmpty(newappurl)) {
                    View view = LayoutInflater.from(this).inflate(R.layout.up_dialog, null);
                    final Dialog dialog = new AlertDialog.Builder(this).create();
                    // The custom layout is placed into the dialog's window after show, replacing
                    // the default AlertDialog content.
                    dialog.show();
                    dialog.getWindow().setContentView(view);
                    LinearLayout viewById = (LinearLayout) view.findViewById(R.id.ll_dialog);
                    viewById.setAlpha((float) 0.98);
                    RelativeLayout viewById1 = (RelativeLayout) view.findViewById(R.id.dialog_up);
                    viewById1.setAlpha((float) 0.98);

                    v2 = view.findViewById(R.id.v2);
                    v1 = view.findViewById(R.id.v1);

                    toupdate = (TextView) view.findViewById(R.id.update);
                    cancel = (TextView) view.findViewById(R.id.cancel);
                    dialog_message = (TextView) view.findViewById(R.id.dialog_message);

                    // Forced update hides the cancel button and its dividers and blocks back or
                    // outside taps, so the only way out is the update button, which opens the URL
                    // and closes this activity.
                    if (isupdate.equals("2")) {
                        v1.setVisibility(View.GONE);
                        v2.setVisibility(View.GONE);
                        cancel.setVisibility(View.GONE);
                        dialog.setCancelable(false);
                        toupdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent it = new Intent("android.intent.action.VIEW");
                                it.setData(Uri.parse(newappurl));
                                startActivity(it);
                                finish();
                            }
                        });
                    } else {
                        // The optional path compares versions as floats. For example, server "1.3"
                        // and installed "1.2" give 1.2 < 1.3, so the prompt is filled in. A value
                        // with two dots, such as "1.2.3", throws here, and the dialog already on
                        // screen is dismissed before returning.
                        try {
                            net_version = Float.parseFloat(appversion);
                            current_version = Float.parseFloat(getVersionName());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            return;
                        }

                        LogUtil.e("version====", "net_version=" + net_version + ",current_version==" + current_version);
                        // Only a strictly newer server version fills in the message and wires both
                        // buttons.
                        if (current_version < net_version) {
                            v1.setVisibility(View.VISIBLE);
                            v2.setVisibility(View.VISIBLE);
                            dialog_message.setText(update_message);
                            toupdate.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Opens the download URL with whatever app handles the VIEW
                                    // action, then finishes this activity.
                                    Intent it = new Intent("android.intent.action.VIEW");
                                    it.setData(Uri.parse(newappurl));
                                    startActivity(it);
                                    finish();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Cancel only closes the dialog; the check runs again the next
                                    // time this activity is created.
                                    dialog.dismiss();
                                }
                            });
                        }

                    }


                }
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // land
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // port
        }
    }

    /**
     * The store fragment reports when its content wants the bottom bar hidden or shown; the
     * listener is set before that fragment is ever added.
     */
    private void initData() {
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        storeFragment = new StoreFragment();
        storeFragment.setOnBottomHideListener(new StoreFragment.OnBottomVisibilityListener() {
            @Override
            public void onBottomHide() {
                ll_bottom.setVisibility(View.GONE);
            }

            @Override
            public void onBottomShow() {
                ll_bottom.setVisibility(View.VISIBLE);
            }
        });
        // The order here fixes the index mapping that getFragment and the position values in
        // onClick rely on.
        fragments.add(homeFragment);
        fragments.add(storeFragment);
        fragments.add(new FindFragment());
        fragments.add(new UserFragment());
    }

    /**
     * The status bar style is chosen from position, not from toFragment, so callers must set
     * position first. The old fragment is then hidden, and the new one is added on first use or
     * shown otherwise, keeping each fragment's state.
     */
    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        if (position == 0) {
            // Also requires homeFragment to be added, so the first call from onCreate, made before
            // any commit, changes nothing here and the flags set in onCreate stay.
            if (Build.VERSION.SDK_INT >= 21 && homeFragment.isAdded()) {
                homeFragment.setStatusAlpha();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
            }
        } else if (position == 1 || position == 2) {
            // The store and find tabs get a solid dark status bar without the light-status flag,
            // so the status icons turn light.
            if (Build.VERSION.SDK_INT >= 21) {
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_242831));

            }
        } else {
            // The user tab returns to a transparent status bar with dark icons.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
            }
        }
        // Tapping the tab already shown changes only the status bar and the icons; no transaction
        // is made.
        if (currentFragment != toFragment) {
            currentFragment = toFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (toFragment != null) {
                if (!toFragment.isAdded()) {
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    transaction.add(R.id.fl_container, toFragment).commit();
                } else {
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    transaction.show(toFragment).commit();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statistics calls are kept in pairs: resume here, pause in onPause.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);

    }


    private Fragment getFragment(int position) {
        // Returns null for an index past the end of the list, or when initData has not run yet.
        return fragments != null && fragments.size() >= position + 1 ? fragments.get(position) : null;
    }

    @OnClick({R.id.rl_home, R.id.rl_find, R.id.rl_user, R.id.rl_store})
    public void onClick(View view) {
        // Each case highlights its own icon, resets the other three to their plain images, and
        // sets position for switchFragment.
        switch (view.getId()) {
            case R.id.rl_home:
                position = 0;
                ivHome.setImageResource(R.drawable.syyf);
                ivStore.setImageResource(R.drawable.scs);
                ivFind.setImageResource(R.drawable.ffx);
                ivUser.setImageResource(R.drawable.wdd);
                showAnim(ivHome);
                break;
            case R.id.rl_store:
                position = 1;
                ivStore.setImageResource(R.drawable.sccfs);
                ivHome.setImageResource(R.drawable.syy);
                ivFind.setImageResource(R.drawable.ffx);
                ivUser.setImageResource(R.drawable.wdd);
                showAnim(ivStore);
                break;
            case R.id.rl_find:
                position = 2;
                ivFind.setImageResource(R.drawable.ffxf);
                ivStore.setImageResource(R.drawable.scs);
                ivHome.setImageResource(R.drawable.syy);
                ivUser.setImageResource(R.drawable.wdd);
                showAnim(ivFind);
                break;
            case R.id.rl_user:
                position = 3;
                ivUser.setImageResource(R.drawable.wddf);
                ivStore.setImageResource(R.drawable.scs);
                ivHome.setImageResource(R.drawable.syy);
                ivFind.setImageResource(R.drawable.ffx);
                showAnim(ivUser);
                break;
        }
        Fragment fragment = getFragment(position);
        switchFragment(currentFragment, fragment);

    }

    private void showAnim(ImageView iv) {
        // Scales the icon from 1 to 1.3 and back on both axes over 500 ms, giving a short pop on
        // selection.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(iv, "scaleX", 1, 1.3f, 1);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(iv, "scaleY", 1, 1.3f, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    @Override
    public void onBackPressed() {
        // The app exits only when back is pressed again within 2000 ms of the hint. For example,
        // presses at 10000 and 11500 ms exit, while presses at 10000 and 12500 ms show the hint a
        // second time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            new MyToast(this, 1, 1, "再次按返回键退出");
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 1.获取包的管理者
     * 2.获取版本的信息
     */
    public String getVersionName() {
        //1.获取包的管理者
        PackageManager packageManager = getPackageManager();
//2.获取包的信息
        PackageInfo packInfo = null;
        // Looks up this app's own package with flags 0 to read the versionName that
        // update_App_Version compares with the server version.
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }
}
