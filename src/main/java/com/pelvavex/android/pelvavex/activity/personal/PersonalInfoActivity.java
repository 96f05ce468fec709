/*
 * Shows the signed-in user's profile. initView loads the stored avatar into a CircleImageView with
 * Glide, caching on disk with DiskCacheStrategy.ALL, and fills in the nickname and phone number
 * from UserDataUtil. The values are read once, when the view is set up, so changes saved elsewhere
 * appear only the next time this screen opens. Pressing back simply finishes the activity.
 */
package com.pelvavex.android.pelvavex.activity.personal;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.CircleImageView;

/**
 * @描述 : 个人信息Activity
 */
public class PersonalInfoActivity extends BaseActivity {
    //控件标题
    @BindView(R.id.headTitle)
    TextView headTitle;
    //用户头像
    @BindView(R.id.userPhoto)
    CircleImageView userPhoto;
    //用户昵称
    @BindView(R.id.userNickName)
    TextView userNickName;
    //用户手机号
    @BindView(R.id.phoneNum)
    TextView phoneNum;

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_info;
    }

    /**
     * 初始化控件，控件标题，用户头像，用户昵称，用户手机号
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //控件标题
        headTitle.setText("个人资料");
        //用户头像
        Glide.with(this)
                .load(UserDataUtil.getUserImg(PersonalInfoActivity.this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(userPhoto);
        //用户昵称
        userNickName.setText(UserDataUtil.getNickName(this));
        //用户手机号
        phoneNum.setText(UserDataUtil.getPhone(this));
    }

    /**
     * 百度统计--判断用户在一个activity的生命周期
     */
    @Override
    protected void onResume() {
        // Baidu statistics pair onResume with onPause to time each visit to this screen.
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.headBack)
    public void onClick() {
        finish();
    }
}
