/*
 * Shows a list of packages for one course. onCreateView inflates the layout and binds listView.
 * setData then builds a CoureAboutControl with this fragment as its ZhiBoBaseIF callback and asks
 * it for the course data. When getNetData is called back, it wraps the received list in a
 * PackageAdapter. The no-data, dialog and message callbacks are empty, so those notifications are
 * ignored here.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.CourseDetailActivity;
import com.pelvavex.android.pelvavex.adapter.PackageAdapter;
import com.pelvavex.android.pelvavex.controls.CoureAboutControl;
import com.pelvavex.android.pelvavex.interfaces.ZhiBoBaseIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.view.MyListView;

import java.util.ArrayList;

/**
 * 描述：课程包
 */

public class CourseAboutFragment extends Fragment implements ZhiBoBaseIF {
    @BindView(R.id.listView)
    MyListView listView;

    private View view;
    private String courseID;
    private PackageAdapter packageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so layout params from the container are not applied;
        // ButterKnife fills listView from this view.
        view = View.inflate(getActivity(), R.layout.fragment_courseabout, null);
        ButterKnife.bind(this, view);
        LogUtil.e("执行顺序", "1");

        return view;
    }

    @Override
    public void getNetData(Object object) {
        // The object is cast to a raw ArrayList, so any other type throws ClassCastException.
        // listView is bound only in onCreateView, so the view must exist before this callback
        // arrives.
        packageAdapter = new PackageAdapter(getActivity(), (ArrayList) object);
        listView.setAdapter(packageAdapter);
    }

    @Override
    public void noNetData() {

    }

    @Override
    public void showdialog() {

    }

    @Override
    public void hidedialog() {

    }

    @Override
    public void message(String str) {

    }

    /**
     * courseId is passed to the control, which receives this fragment as the callback for its
     * result.
     */
    public void setData(CourseDetailActivity detailActivity, String courseId) {
        this.courseID = courseId;

        LogUtil.e("执行顺序", "2");
        CoureAboutControl coureAboutControl = new CoureAboutControl(this, detailActivity, courseId);
        coureAboutControl.getCourseAbout();
    }
}
