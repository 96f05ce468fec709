/*
 * Pages through the user's expired courses from the server and shows them in a pull-to-refresh
 * list. Each request posts is_expired=1 and the current page, and the parsed rows of that page are
 * collected in myCourseList and then appended to sendList. The adapter is given sendList, which
 * holds every page loaded so far. Pull-down clears sendList and reloads page 1, load-more advances
 * the page, and every outcome ends both indicators.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.OutCourseAdapter;
import com.pelvavex.android.pelvavex.base.BaseFragment;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.MyCourseBean1;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.view.MyLoadLayout;
import com.pelvavex.android.pelvavex.view.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OuttimeFragment extends BaseFragment {
    /**
     * lv is looked up by hand, while refresh is bound by ButterKnife.bind inside initView.
     */
    private ListView lv;
    private List<MyCourseBean1> myCourseList;
    /**
     * Holds the rows of every loaded page in order, and the adapter displays this list.
     */
    private List<MyCourseBean1> sendList;
    /**
     * Page numbers start at 1 and are sent to the server as text.
     */
    private int page = 1;
    private OutCourseAdapter outCourseAdapter;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.mycourse_fragment, null);
        lv = (ListView) view.findViewById(R.id.lv);
        myCourseList = new ArrayList<>();
        sendList = new ArrayList<>();
        // The adapter is attached before any data exists, and getCourseData supplies its rows
        // later.
        outCourseAdapter = new OutCourseAdapter(getActivity());
        lv.setAdapter(outCourseAdapter);
        // refresh is used in the lines below, so binding has to happen here first or refresh would
        // still be null.
        ButterKnife.bind(this, view);
        //设置头布局
        ProgressLayout header = new ProgressLayout(getActivity());
        refresh.setHeaderView(header);
        //设置底部布局
        MyLoadLayout loadingView = new MyLoadLayout(getActivity());
        refresh.setBottomView(loadingView);
        refresh.setAutoLoadMore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: after page 1 has loaded, load-more sets page to 2 and its rows are
                // appended after the existing ones.
                page++;
                initData();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The accumulated rows are cleared before page 1 reloads so they are not shown
                // twice.
                if (sendList != null) {
                    sendList.clear();
                }
                page = 1;
                initData();
            }
        });


        return view;
    }

    @Override
    public void initData() {
        // Clearing the per-page list before each request makes sendList.addAll add each page
        // exactly once.
        if (myCourseList != null) {
            myCourseList.clear();
        }
        FormBody.Builder builder = new FormBody.Builder();
        // The server receives is_expired "1" to select expired courses, plus the page number.
        builder.add("is_expired", "1");
        builder.add("page", page + "");
        OkHttputil.postDataHttp(builder, "http://course.example/app_course_v1/course_get_users/", getActivity(), "10", new BaseIF() {
            @Override
            public void getHttpData(final String result) {
                try {
                    final JSONObject json = new JSONObject(result);
                    JSONArray course_list = json.getJSONObject("data").getJSONArray("course_list");
                    // An empty course_list means the last page has been passed. The code shows a
                    // toast, stops both indicators and adds nothing.
                    if (course_list.length() == 0) {
                        Toast.makeText(getActivity(), "已到达最后一页", Toast.LENGTH_LONG).show();
                        refresh.finishLoadmore();
                        refresh.finishRefreshing();
                        return;
                    }
                    // Every field is read with getString, so a missing key throws JSONException.
                    // That page is then skipped, because addAll below is never reached.
                    for (int i = 0; i < course_list.length(); i++) {
                        JSONObject course = course_list.getJSONObject(i);
                        MyCourseBean1 myCourseBean = new MyCourseBean1();
                        myCourseBean.setId(course.getString("id"));
                        myCourseBean.setCourse_start_date(course.getString("course_start_date"));
                        myCourseBean.setCourse_validity(course.getString("course_validity"));
                        myCourseBean.setCourse_monthly(course.getString("course_monthly"));
                        myCourseBean.setImages(course.getString("images"));
                        myCourseBean.setPreferential(course.getString("preferential"));
                        myCourseBean.setLessonnum(course.getString("lessonnum"));
                        myCourseBean.setTitle(course.getString("title"));
                        myCourseList.add(myCourseBean);

                    }
                    sendList.addAll(myCourseList);
                    LogUtil.e("woshishui", "11111");
                    LogUtil.e("myCourseList2", "的长度" + myCourseList.size());
                    // The adapter gets the whole accumulated list each time, not only the new
                    // page.
                    outCourseAdapter.getCourseData(sendList);
                    outCourseAdapter.notifyDataSetChanged();
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
            }

            @Override
            public void requestError() {
                refresh.finishLoadmore();
                refresh.finishRefreshing();
            }

            @Override
            public void requestErrorNet() {
                refresh.finishLoadmore();
                refresh.finishRefreshing();
            }

            @Override
            public void nologin(String message) {
                refresh.finishLoadmore();
                refresh.finishRefreshing();
            }
        });

    }


}
