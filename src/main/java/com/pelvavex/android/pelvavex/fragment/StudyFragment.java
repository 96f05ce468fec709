/*
 * Shows the user's courses in a pull-to-refresh ListView and loads them one page at a time from a
 * course endpoint. initView builds the views, the refresh layout and an empty adapter. Pull-down
 * sets page back to 1 and pull-up advances page, and both then call initData. initData posts the
 * page number, parses the JSON reply into beans for that page only, appends them to sendList and
 * hands sendList to the adapter. Item clicks index into sendList as well, and the total course
 * count is posted on EventBus once.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.CourseDetailActivity;
import com.pelvavex.android.pelvavex.adapter.MyCourseAdapter;
import com.pelvavex.android.pelvavex.base.BaseFragment;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.MyCourseBean;
import com.pelvavex.android.pelvavex.event.MyCourseNumEvent;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.view.MyLoadLayout;
import com.pelvavex.android.pelvavex.view.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class StudyFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private MyCourseAdapter adapter;
    /**
     * One-based page number sent with each request. Pull-down resets it to 1, and each pull-up
     * adds one before the request goes out.
     */
    private int page = 1;
    /**
     * Holds only the beans parsed from the latest response, because initData clears it at the
     * start of every call.
     */
    private List<MyCourseBean> myCourseList;
    /**
     * Every bean loaded since the last pull-down, in page order. Both the adapter and onItemClick
     * read positions from this list.
     */
    private List<MyCourseBean> sendList;
    private TwinklingRefreshLayout refresh;
    private ListView lv;
    /**
     * Stays true until the first page that has courses arrives, so the course count event is
     * posted at most once per fragment instance.
     */
    private boolean isFirst = true;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.mycourse_fragment, null);
        lv = (ListView) view.findViewById(R.id.lv);
        lv.setOnItemClickListener(this);
        refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);


        ProgressLayout header = new ProgressLayout(getActivity());
        MyLoadLayout loadingView = new MyLoadLayout(getActivity());

        refresh.setHeaderView(header);
        refresh.setBottomView(loadingView);


        // Lets the layout call onLoadMore by itself when the list reaches its end, without a
        // separate pull-up gesture.
        refresh.setAutoLoadMore(true);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before fetching: after pages 1 and 2 have loaded, this
                // sends page 3. The counter still moves on if that page comes back empty.
                page++;
                LogUtil.e("page","===="+page);
                initData();

            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The accumulated list is emptied so the refreshed first page replaces the rows
                // shown, instead of being appended after them.
                if (sendList!=null) {
                    sendList.clear();
                }
                page = 1;
                initData();
            }
        });
        // initData and the response callback add to these lists, so initData has to run after
        // initView has created them.
        myCourseList = new ArrayList<>();
        sendList = new ArrayList<>();
        adapter = new MyCourseAdapter(getActivity());
        lv.setAdapter(adapter);

        return view;
    }



    @Override
    public void initData() {

        // The previous page's beans are dropped so that only this response's items get appended to
        // sendList below.
        if (myCourseList != null) {
            myCourseList.clear();

        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", "" + page);
        // Every request sends is_expired as 0, and the page counter is sent as a string.
        builder.add("is_expired", "0");

        // All four callback paths end with finishLoadmore and finishRefreshing, so the header and
        // footer spinners stop on success, parse failure, error, network error or no-login.
        OkHttputil.postDataHttp(builder, "http://courses.example/app_course_v1/course_get_users/", getActivity(), "10", new BaseIF() {
            @Override
            public void getHttpData(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String number = data.getString("number");
                    JSONArray jsonArray = data.getJSONArray("course_list");
                    // An empty course_list is treated as the end of the data: a long toast is
                    // shown and the adapter is left as it was.
                    if (jsonArray.length() == 0) {
                        Toast.makeText(getActivity(), "已到达最后一页", Toast.LENGTH_LONG).show();
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            MyCourseBean myCourseBean = new MyCourseBean();
                            myCourseBean.setId(object.getString("id"));
                            myCourseBean.setCourse_start_date(object.getString("course_start_date"));
                            myCourseBean.setCourse_validity(object.getString("course_validity"));
                            myCourseBean.setCourse_monthly(object.getString("course_monthly"));
                            myCourseBean.setImages(object.getString("images"));
                            myCourseBean.setPreferential(object.getString("preferential"));
                            myCourseBean.setLessonnum(object.getString("lessonnum"));
                            myCourseBean.setTitle(object.getString("title"));
                            JSONObject latest_live = object.getJSONObject("latest_live");
                            // An empty latest_live object means the bean gets null for its latest
                            // live entry instead of filled fields.
                            if (latest_live.length() > 0) {
                                myCourseBean.getLatest_live().setZhibo_end_time(latest_live.getString("zhibo_end_time"));
                                myCourseBean.getLatest_live().setTitle(latest_live.getString("title"));
                                myCourseBean.getLatest_live().setMedia_length(latest_live.getString("media_length"));
                                myCourseBean.getLatest_live().setId(latest_live.getString("id"));

                            } else {
                                myCourseBean.setLatest_live(null);
                            }
                            myCourseList.add(myCourseBean);
                        }
                        // The number field is posted only for the first page that has courses.
                        // Later pages and refreshes do not post it again.
                        if (isFirst) {
                            EventBus.getDefault().post(new MyCourseNumEvent(number));
                            isFirst = false;
                        }
                        // The whole accumulated list is passed on, not just this page. For
                        // example, 10 courses on page 1 and then 10 on page 2 gives 20 rows.
                        sendList.addAll(myCourseList);
                        adapter.getCourseData(sendList);
                        LogUtil.e("我就不信调用这么多次","");
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A parse error such as a missing key drops the whole page, because sendList
                    // only gets the new beans after the loop completes.
                    e.printStackTrace();
                }finally {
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
            public void nologin(String json) {
                refresh.finishLoadmore();
                refresh.finishRefreshing();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into sendList, because sendList is the list
        // the adapter was last given. The detail screen receives the course id and a flag of "1".
        MyCourseBean myCourseBean = sendList.get(position);
        Bundle bundle = new Bundle();
        Intent intent=new Intent();
        intent.putExtra("flag","1");
        intent.putExtra("course_id",myCourseBean.getId());
        // The bundle is never filled, so putExtras adds nothing beyond the two extras set above.
        intent.putExtras(bundle);
        intent.setClass(getActivity(), CourseDetailActivity.class);
        getActivity().startActivity(intent);

    }
}
