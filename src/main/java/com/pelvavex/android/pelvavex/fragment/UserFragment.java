/*
 * Builds the personal page: a header with avatar and nickname, a row of shortcut buttons and a
 * ListView menu. Most entries share one check, which opens LoginActivity when UserDataUtil reports
 * no login and the target screen otherwise. The header is refreshed from UserDataUtil on each
 * resume while logged in, and on each LogEvent received through EventBus. The EventBus
 * registration runs from initView to onDestroy, and the click handlers are wired up by
 * UserFragment_ViewBinding.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.MainActivity;
import com.pelvavex.android.pelvavex.activity.MyCourseActivity;
import com.pelvavex.android.pelvavex.activity.OfflineCacheActivity;
import com.pelvavex.android.pelvavex.activity.SelectCourseActivity;
import com.pelvavex.android.pelvavex.activity.SettingActivity;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.activity.personal.PersonalInfoActivity;
import com.pelvavex.android.pelvavex.activity.shopmall.ShopCarActivity;
import com.pelvavex.android.pelvavex.activity.shopmall.UserCollectionActicity;
import com.pelvavex.android.pelvavex.activity.tiku.AssessActivity;
import com.pelvavex.android.pelvavex.activity.tiku.DoProblemActivity;
import com.pelvavex.android.pelvavex.activity.tiku.Sort_ExamActivitys;
import com.pelvavex.android.pelvavex.adapter.MineFragmentAdapter;
import com.pelvavex.android.pelvavex.base.BaseFragment;
import com.pelvavex.android.pelvavex.event.LogEvent;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.CircleImageView;
import com.pelvavex.android.pelvavex.view.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment {

    private MineFragmentAdapter mineFragmentAdapter;
    @BindView(R.id.userPhoto)
    CircleImageView userPhoto;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.listView)
    ListView listView;

    @Override
    public void initData() {
        // The cast expects the fragment to be hosted in MainActivity. A color value of 0 makes the
        // status bar fully transparent.
        MainActivity activity1 = (MainActivity) mContext;
        Window window = activity1.getWindow();
        window.setStatusBarColor(0);

        mineFragmentAdapter = new MineFragmentAdapter(mContext);
        listView.setAdapter(mineFragmentAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a logged-in user's avatar and nickname are reloaded here. The default avatar and
        // login prompt are set in photoChange when a logout event arrives.
        if(UserDataUtil.getIsLogin(mContext)){
            // The avatar is cached on disk with DiskCacheStrategy.ALL here, while photoChange uses
            // SOURCE.
            Glide.with(this).load(UserDataUtil.getUserImg(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(userPhoto);
            textView2.setText(UserDataUtil.getNickName(mContext));
        }
    }

    @Override
    public View initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine_1, null);
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Shared handler for the five header views. Each case sends a logged-out user to LoginActivity
     * before anything else.
     */
    @OnClick({R.id.userPhoto, R.id.order, R.id.studyRecord, R.id.errorCollection, R.id.capabilityEvaluation})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.userPhoto:
                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, PersonalInfoActivity.class);
                }
                startActivity(intent);
                break;
            // When logged in, the order button opens ShopCarActivity.
            case R.id.order:
                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, ShopCarActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.studyRecord://学习记录
                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mContext, DoProblemActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.errorCollection://错题收藏
                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mContext, Sort_ExamActivitys.class);
                    // The type extra passed to Sort_ExamActivitys is this fixed label.
                    intent.putExtra("type", "我的错题");
                    startActivity(intent);
                }
                break;

            case R.id.capabilityEvaluation://能力测评
                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mContext, AssessActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * The position is the row index, matched against fixed cases 0 to 5. Rows 0 to 2 work without
     * login, while rows 3 to 5 open LoginActivity when the user is logged out. Any other position
     * does nothing.
     */
    @OnItemClick(R.id.listView)
    public void onitemClick(int position) {
        Intent intent = new Intent();
        switch (position) {
            case 0://分享给朋友
                showShare();
                break;
            case 1://选课
                intent.setClass(mContext, SelectCourseActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            case 3://我的课程
                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mContext, MyCourseActivity.class);
                    startActivity(intent);
                }
                break;
            case 4://离线缓存

                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mContext,OfflineCacheActivity.class);
                    startActivity(intent);
                }
                break;
            case 5://我的收藏
                if (!UserDataUtil.getIsLogin(mContext)) {
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mContext, UserCollectionActicity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds a one-key share sheet with a fixed title, text, image, links and comment, then shows
     * it from mContext. SSO is turned off during authorization.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle("在线学习好伙伴，资讯备考强助手，学而优教育，让学习变得简单");
        // 标题链接
        oks.setTitleUrl("http://www.learning-portal.example/app/");
        // 分享文本
        oks.setText("在线学习好伙伴，资讯备考强助手，学而优教育，让学习变得简单");
        // 分享网络图片
        oks.setImageUrl("http://gdown.baidu.com/img/0/512_512/557239fc926258ca95a200f5c23bb2be.png");
        // 分享链接
        oks.setUrl("http://www.learning-portal.example/app/");
        // 评论
        oks.setComment("我是测试评论文本");
        // 网站名称
        oks.setSite("http://www.learning-portal.example/app/");
        // 启动分享界面
        oks.show(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so EventBus stops delivering LogEvent to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views. On logout it resets the avatar drawable
     * and the prompt text. On login it shows a toast, then reloads the avatar and nickname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void photoChange(LogEvent logEvent) {
        if (!logEvent.isLogin()) {
            userPhoto.setImageResource(R.drawable.user);
            textView2.setText("立即登录");
        } else {
            new MyToast(mContext, 0, 2, "登录成功");
            Glide.with(this).load(UserDataUtil.getUserImg(mContext)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(userPhoto);
            textView2.setText(UserDataUtil.getNickName(mContext));
        }
    }

}
