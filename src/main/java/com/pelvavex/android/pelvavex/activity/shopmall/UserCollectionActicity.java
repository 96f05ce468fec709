/*
 * Shows the logged-in user's collected courses, with an edit mode for selecting and deleting them.
 * initData asks GetCollectionCourseListControl for the list only when the user is logged in. The
 * result arrives in setCollectionCourseListData, which builds the adapter. The adapter carries out
 * selection and deletion and calls onNotifyDataSetChanged, which recounts the selected items,
 * refreshes the check-all icon and delete label, and toggles the empty view.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.UserCollectionAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.UserCollectionDataBean;
import com.pelvavex.android.pelvavex.controls.GetCollectionCourseListControl;
import com.pelvavex.android.pelvavex.interfaces.CollectionCourseListIF;
import com.pelvavex.android.pelvavex.utils.ToastUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.util.List;

/**
 * 用户的收藏页面
 */

public class UserCollectionActicity extends BaseActivity implements UserCollectionAdapter.OnNotifyDataSetChangedListener, CollectionCourseListIF {
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.headRight)
    TextView headRight;
    @BindView(R.id.lv_course)
    ListView lv_course;
    @BindView(R.id.iv_choice_all)
    ImageView iv_choice_all;
    @BindView(R.id.tv_choice_all)
    TextView tv_choice_all;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.noData)
    LinearLayout noData;
    private boolean isEditState;//默认不是 编辑状态
    private boolean isSelectAll;//默认不是 全选状态
    private int totalSelectSize;//已选中个数，默认 0个
    private UserCollectionAdapter courseAdapter;
    /**
     * The list given to the adapter; updateBottom and isShowNoData count over it.
     */
    private List<UserCollectionDataBean.DataBean> courseList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_usercollection;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("我的收藏");

        headRight.setVisibility(View.VISIBLE);
        headRight.setText("编辑");
    }

    @Override
    protected void initData() {
        // Without a login, no request is made and courseAdapter stays null.
        if (UserDataUtil.getIsLogin(this)){
            new GetCollectionCourseListControl(this, this);
        } else {
            new MyToast(this,1,1,"请登录");
        }
    }

    @OnClick({R.id.headBack, R.id.headRight, R.id.iv_choice_all, R.id.tv_choice_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.iv_choice_all:
            case R.id.tv_choice_all:
                // The icon and its text act as one toggle. The adapter selects or clears every
                // row.
                isSelectAll = isSelectAll ? false : true;
                if (isSelectAll) {//全选状态
                    courseAdapter.selectAll();
                    iv_choice_all.setImageResource(R.drawable.xuanze_yixuan);
                } else {
                    courseAdapter.unselectAll();
                    iv_choice_all.setImageResource(R.drawable.xuanze_weixuan);
                }
                break;
            case R.id.tv_delete:
                // totalSelectSize is refreshed only by updateBottom, so it reflects the adapter's
                // last callback.
                if (totalSelectSize == 0) {
                    ToastUtil.showToastShort(this, "请选择要删除的课程");
                    return;
                }
                courseAdapter.delete();
                break;
            case R.id.headRight://编辑
                // Edit does nothing until the list has loaded and the adapter exists.
                if (courseAdapter == null) {
                    return;
                }
                //切换编辑状态，显示或隐藏bottom布局
                isEditState = isEditState ? false : true;
                if (isEditState) {
                    headRight.setText("完成");
                    bottom.setVisibility(View.VISIBLE);
                    courseAdapter.showSelect();
                } else {
                    headRight.setText("编辑");
                    bottom.setVisibility(View.GONE);
                    courseAdapter.hideSelect();
                }
                break;
        }
    }

    /**
     * 更新数据显示
     */
    @Override
    public void onNotifyDataSetChanged() {
        updateBottom();
        //判断是否显示暂无数据页面
        isShowNoData();
    }

    /**
     * Hides the edit button as well when the list is empty, so edit mode cannot be entered with no
     * items.
     */
    private void isShowNoData() {
        int totalSize = courseList.size();
        //判断，如果有数据，就隐藏，否则显示
        if (totalSize > 0) {
            noData.setVisibility(View.GONE);
            headRight.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.VISIBLE);
            headRight.setVisibility(View.GONE);
        }
    }

    /**
     * 更新底部信息
     */
    private void updateBottom() {
        //1.获取选择个数
        totalSelectSize = 0;
        // Starts true, and any unselected item clears it. An empty list leaves it true, which is
        // why the icon check below also needs totalSelectSize > 0. For example, 2 of 3 selected
        // gives false and the label "删除(2)". Because this overwrites isSelectAll, the next
        // check-all tap toggles from this recount.
        isSelectAll = true;
        for (UserCollectionDataBean.DataBean userCourseBean : courseList) {
            if (userCourseBean.isSellected()) {
                totalSelectSize++;
                continue;
            } else {
                isSelectAll = false;
            }
        }
        //2.更新全选按钮状态
        if (isSelectAll && totalSelectSize > 0) {
            iv_choice_all.setImageResource(R.drawable.xuanze_yixuan);
        } else {
            iv_choice_all.setImageResource(R.drawable.xuanze_weixuan);
        }
        //3.更新删除文本内容
        tv_delete.setText("删除(" + totalSelectSize + ")");
    }

    @Override
    public void setCollectionCourseListData(UserCollectionDataBean userCollectionDataBean) {
        // Other statuses leave the screen without an adapter.
        if (userCollectionDataBean.getStatus() == 1) {
            courseList = userCollectionDataBean.getData();
            //绑定适配器
            courseAdapter = new UserCollectionAdapter(this, courseList);
            courseAdapter.setOnNotifyDataSetChangedListener(this);
            lv_course.setAdapter(courseAdapter);
        }
    }

    /**
     * The dialog and message callbacks do nothing.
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
}
