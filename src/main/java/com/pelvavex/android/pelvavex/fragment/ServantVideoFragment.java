/*
 * Shows a list of videos for one job-type id and title id, or a "no data" or network-error panel
 * instead. initData reads both ids from the fragment arguments and starts a GetServantVideoControl
 * request, passing this fragment as its ServantVideoIF callback. setServantVideoData shows the
 * result. requestError and requestErrorNet show the error panel, and tapping that panel shows the
 * loading animation and sends the same request again. onCreateView binds the views, so they must
 * be bound before any callback uses them.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.ServantVideoActivity;
import com.pelvavex.android.pelvavex.adapter.ServantVideoAdapter;
import com.pelvavex.android.pelvavex.base.BaseFragment;
import com.pelvavex.android.pelvavex.bean.ServantVideoBean;
import com.pelvavex.android.pelvavex.controls.GetServantVideoControl;
import com.pelvavex.android.pelvavex.interfaces.ServantVideoIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.view.MyGiftView;

import java.util.List;

/**
 * The lint check is suppressed because the fragment has a constructor that takes arguments.
 */
@SuppressLint("ValidFragment")
public class ServantVideoFragment extends BaseFragment implements ServantVideoIF {
    @BindView(R.id.servantVideoList)
    ListView servantVideoList;
    @BindView(R.id.dailyNetError)
    LinearLayout dailyNetError;
    @BindView(R.id.dailyGiftView)
    MyGiftView dailyGiftView;
    @BindView(R.id.dailyLlGift)
    LinearLayout dailyLlGift;
    @BindView(R.id.noData)
    LinearLayout noData;
    /**
     * This is set by the constructor but replaced with getActivity() in initData.
     */
    private Activity activity;
    private String typeJobPid;
    private ServantVideoAdapter servantVideoAdapter;
    private String titleId;

    public ServantVideoFragment() {
    }

    public ServantVideoFragment(ServantVideoActivity servantVideoActivity, String typeJobPid, String titleId) {
        this.activity = servantVideoActivity;
        this.typeJobPid = typeJobPid;
        this.titleId = titleId;
        // 系统重建fragment时只调用空构造方法，参数从arguments中取回
        Bundle bundle = new Bundle();
        bundle.putString("typeJobPid", typeJobPid);
        bundle.putString("titleId", titleId);
        setArguments(bundle);
    }

    @Override
    public View initView() {

        View rootView = View.inflate(mContext, R.layout.fragment_servant_video, null);

        return rootView;
    }

    @Override
    public void initData() {
        // When the system recreates the fragment, the constructor fields are null, so the activity
        // and both ids are read again here.
        activity = getActivity();
        typeJobPid = getArguments().getString("typeJobPid");
        titleId = getArguments().getString("titleId");
        new GetServantVideoControl(activity,this,typeJobPid,titleId);
    }


    @Override
    public void setServantVideoData(ServantVideoBean servantVideoBean) {
        LogUtil.e("servantVideoBean","===="+servantVideoBean.getFlag());

        // A retry or the first load may have left the loading animation or the error panel
        // showing, so both are cleared before the outcome is chosen.
        dailyNetError.setVisibility(View.GONE);
        dailyGiftView.setPaused(true);
        dailyLlGift.setVisibility(View.GONE);


        // Only the flag "1" counts as success. Any other flag, or a null flag, shows noData,
        // because TextUtils.equals treats null as unequal.
        if (TextUtils.equals("1",servantVideoBean.getFlag())) {
            List<ServantVideoBean.DataBean.VideoListBean.ListBean> list = servantVideoBean.getData().getVideo_list().getList();
            // An empty list only shows noData and leaves any adapter that is already set in place.
            if (list.size()==0){
                noData.setVisibility(View.VISIBLE);
            }else {
                // A new adapter is built on every successful load.
                servantVideoAdapter = new ServantVideoAdapter(mContext, list);
                servantVideoList.setAdapter(servantVideoAdapter);
            }
        }else {
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noNetData() {

    }

    @Override
    public void requestError() {
        // The error panel doubles as the retry button.
        dailyLlGift.setVisibility(View.GONE);
        dailyNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestErrorNet() {
        dailyLlGift.setVisibility(View.GONE);
        dailyNetError.setVisibility(View.VISIBLE);
    }


    @Override
    public void message(String message) {

    }

    @OnClick(R.id.dailyNetError)
    public void onClick() {
        // The same stored ids are reused, so the retry sends the request that failed.
        dailyNetError.setVisibility(View.GONE);
        dailyLlGift.setVisibility(View.VISIBLE);
        dailyGiftView.setPaused(false);
        new GetServantVideoControl(activity,ServantVideoFragment.this,typeJobPid,titleId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class, and the annotated fields are bound to it here.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
