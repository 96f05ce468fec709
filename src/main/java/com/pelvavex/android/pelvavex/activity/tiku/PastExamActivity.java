/*
 * Lists exam papers for the column passed in the "column" extra, with paging, pull-to-refresh and
 * a year/area filter shown as wheel pickers in an overlay. gettestListData posts the page number
 * and the selected filters. Its success callback adds the paper beans to data and, in the same
 * order, their paper ids to list, so both stay index-aligned with the list rows. The first
 * successful response also fills the filter options. Pull-to-refresh, a RefreshEvent and
 * confirming the filter all clear both lists, reset the page to 0 and refetch. Tapping a row
 * stores the chosen paper in app and opens either the report or the answering screen.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.AdapterPastExam;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.PastExamBean;
import com.pelvavex.android.pelvavex.event.RefreshEvent;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.DateUtils;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.MD5Util;
import com.pelvavex.android.pelvavex.utils.NetConfig;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.Datas;
import com.pelvavex.android.pelvavex.view.MyLoadLayout;
import com.pelvavex.android.pelvavex.view.ProgressLayout;
import com.pelvavex.android.pelvavex.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历年真题 / 定期模考
 */
public class PastExamActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Bound by ButterKnife.bind in initView(Bundle); the other views are looked up by hand.
     */
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private ImageView back;
    private ListView listView;
    /**
     * Row beans shown by the adapter; index i here matches list index i.
     */
    private ArrayList<Datas> data;
    private List<String> list;//考试ID
    private AdapterPastExam adapterPastExam;//适配器
    private PastExamBean pastExamBean;
    /**
     * Sent as "p"; 0 is the first page.
     */
    private int page = 0;//页码
    private FrameLayout frameLayout;
    private TextView tv_time;
    private TextView tv_area;

    private TextView filtrate;
    private WheelView yearwv;
    private WheelView areawv;
    private TextView allYear;
    private TextView allArea;
    private TextView certain;
    private View shadow;
    private View wheelView;
    /**
     * Value sent as "year"; it comes from yearsMap, and "" sends no year filter.
     */
    private String currentYear="";//请求年份的条件
    private String colume;//区分是历年真题还是定期模考

    private String currentArea="";//请求地域的条件
    /**
     * currentAreaItem and currentYearItem are display labels shown above the list once the filter
     * is confirmed, not request values.
     */
    private String currentAreaItem="";//当前地域的item
    private String currentYearItem="";//当前年份的item
    private List<String> years=new ArrayList<>();//年份的集合
    private List<String> areas=new ArrayList<>();//地域的集合
    /**
     * Label-to-request-value lookup, filled from the first successful response and used by the
     * wheel listeners.
     */
    private Map<String,String> yearsMap=new HashMap<>();
    private Map<String,String> areasMap=new HashMap<>();

    private LinearLayout ll_time_area;
    /**
     * True while the filter overlay is not attached to frameLayout.
     */
    private boolean isFlag = true;
    /**
     * Stops later pages from adding the year and area options again, which would duplicate the
     * wheel entries.
     */
    private boolean flag=true;//判断大集合是否添加过


    @Override
    public int getContentViewId() {
        return R.layout.activity_past_exam;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(RefreshEvent refresh){
        Log.e("onNewINtent执行了", "onNewINtent执行了");
        list.clear();
        data.clear();
        page = 0;
        gettestListData(currentYear,currentArea);
    }
    @Override
    public void initData() {
        gettestListData(currentYear, currentArea);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Kept for requests and row clicks; initView() reads the same extra again to pick the
        // header text.
        colume = getIntent().getStringExtra("column");
        initView();
        bindListener();
        ProgressLayout header = new ProgressLayout(this);
        refresh.setHeaderView(header);
        MyLoadLayout loadingView = new MyLoadLayout(PastExamActivity.this);
        refresh.setAutoLoadMore(true);
        refresh.setBottomView(loadingView);
        refresh.setFloatRefresh(false);
        refresh.setOverScrollRefreshShow(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // Posting with no delay runs the reset after the current refresh callback has
                // returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        data.clear();
                        page = 0;
                        gettestListData(currentYear, currentArea);
                    }
                }, 0);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Requests the next page only while the page number is below the parsed
                        // "total". With total "2", load-more asks for p=1, then p=2, then shows
                        // the toast. A failed last response leaves pastExamBean null, which also
                        // stops paging.
                        if (pastExamBean != null && page < Integer.parseInt(pastExamBean.getTotal())) {
                            page++;
                            gettestListData(currentYear, currentArea);
                        } else {
                            Toast.makeText(PastExamActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 0);
            }
        });

    }

    private void bindListener() {
        back.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        filtrate.setOnClickListener(this);
        shadow.setOnClickListener(this);
        allYear.setOnClickListener(this);
        allArea.setOnClickListener(this);
        certain.setOnClickListener(this);
    }

    private void initView() {
        list = new ArrayList<>();
        back = (ImageView) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.listView);
        filtrate = (TextView) findViewById(R.id.filtrate);
        frameLayout = (FrameLayout) findViewById(R.id.framlayout);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_area = (TextView) findViewById(R.id.tv_area);
        ll_time_area = (LinearLayout) findViewById(R.id.ll_time_area);
        // The overlay is inflated once and kept detached; the filter button adds it to frameLayout
        // at index 0.
        wheelView = View.inflate(PastExamActivity.this, R.layout.wheelview, null);
        shadow = wheelView.findViewById(R.id.shadow);

        yearwv = (WheelView)wheelView.findViewById(R.id.year);
        allYear = (TextView)wheelView.findViewById(R.id.allYear);

        allArea = (TextView) wheelView.findViewById(R.id.allArea);
        certain = (TextView) wheelView.findViewById(R.id.certain);
        currentAreaItem="全部";
        currentYearItem="全部";

        yearwv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // "全部" clears the filter. Any other item maps to its request value, and its label
                // gets "年" appended for display.
                if(item.equals("全部")){
                    currentYear="";
                    currentYearItem="全部";
                }else{
                    currentYear=yearsMap.get(item);
                    Log.e("yearwv", "===="+item);
                    currentYearItem=item+"年";
                }

            }

        });
        areawv = (WheelView) wheelView.findViewById(R.id.area);
        areawv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if(item.equals("全部")){
                    currentArea="";
                    currentAreaItem="全部";
                }else{
                    currentArea=areasMap.get(item);
                    currentAreaItem=item;
                }
            }

        });

        listView.setDividerHeight(0);
        adapterPastExam = new AdapterPastExam(PastExamActivity.this);
        listView.setAdapter(adapterPastExam);//适配器注册
        data = new ArrayList<>();
        TextView headName = (TextView) findViewById(R.id.headname);
        // Only these two column values set a header; any other value leaves the layout's text.
        if (getIntent().getStringExtra("column").equals("49")) {
            headName.setText("历年真题");
        } else if (getIntent().getStringExtra("column").equals("151")) {
            headName.setText("定期模考");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shadow:
                // Removes child 0, which assumes the overlay is attached at index 0.
                frameLayout.removeViewAt(0);
                isFlag = true;
                break;
            case R.id.filtrate:
                if (isFlag) {
                    frameLayout.addView(wheelView, 0);
                    isFlag = false;
                } else {
                    frameLayout.removeViewAt(0);
                    isFlag = true;
                }
                break;
            case R.id.allYear:
                // Moves the wheel to index 0, which holds "全部" because the response handler adds
                // it first.
                currentYear="";
                currentYearItem="全部";
                yearwv.setSeletion(0);

                break;
            case R.id.allArea:
                currentArea="";
                currentAreaItem="全部";
                areawv.setSeletion(0);
                break;
            case R.id.certain:
                tv_area.setText(currentAreaItem);
                tv_time.setText(currentYearItem);
                // Clearing both lists together keeps row positions and paper ids aligned for the
                // reload.
                list.clear();
                data.clear();
                page=0;
                // Applying the filter also closes the overlay, so isFlag must be set back in step.
                frameLayout.removeViewAt(0);
                isFlag = true;
                    Log.e("currentAreaItem","="+currentAreaItem+"year"+currentYearItem);
                if(currentAreaItem.equals("")&&currentYearItem.equals("")){
                    ll_time_area.setVisibility(View.GONE);
                }else{
                    ll_time_area.setVisibility(View.VISIBLE);
                }
                gettestListData(currentYear,currentArea);
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Clears the previous selection in app before the new paper's id, type and name are
        // stored.
        app.clear();
        // Current date converted to seconds; it is stored as the start time only when opening the
        // answering screen.
        Long current_time_m = DateUtils.getStringToDate(DateUtils.getCurrentDate()) / 1000;
        Intent intent = new Intent();
        app.setExampaper_id(list.get(i));
        if (colume.equals("49")) {
            app.setType("历年真题");
        } else if (colume.equals("151")) {
            app.setType("模拟试题");
        }
        app.setExampaper_name(data.get(i).getExampaper_name());
        // A completion of "101" opens the report; any other value starts the exam and records the
        // start time.
        if ("101".equals(data.get(i).getCompletion())) {
            intent.setClass(PastExamActivity.this, ReportActivity.class);
        } else {
            intent.setClass(PastExamActivity.this, PostExamquestionActivity.class);
            app.setStartTime(current_time_m);
        }
        // Both target screens receive the row's answer id.
        intent.putExtra("answer", data.get(i).getAnswer_id());
        Log.e("Answer_id", "===" + data.get(i).getAnswer_id());
        startActivity(intent);
    }

    private void gettestListData(String year, String area) {
        // Every callback below cancels this dialog, whether the request succeeds or fails.
        dialog.showDialog();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("ctype", "1");
        builder.add("course_type", "2");
        builder.add("column", colume);
        builder.add("p", "" + page);
        builder.add("year", year);
        builder.add("area_id", area);
        builder.add("php_new_123sid", UserDataUtil.getSid(this));
        builder.add("tourists", "" + UserDataUtil.getTourists(this));
        builder.add("sign", MD5Util.getSign(this));
        builder.add("ctype", "" + SpUtil.get(this, "select_course", ""));
        builder.add("appty", "5");

        OkHttputil.postNoParamHttp(builder, NetConfig.getTestListUrl(), this, new ResponseIF() {
            @Override
            public void getHttpData(String jsonString) {
                try {
                    Log.e("打印一下数据ddd", "==year==" + jsonString);
                    JSONObject json = new JSONObject(jsonString);
                    // On flag "1" the raw JSON is also cached in SpUtil under "pastExamdata".
                    if (json.getString("flag").equals("1")) {
                        SpUtil.put(PastExamActivity.this, "pastExamdata", jsonString);
                        pastExamBean = GsonUtil.json2Bean(PastExamActivity.this, jsonString, PastExamBean.class);
                        // After a reset, data is replaced by the bean's own list. Later pages are
                        // appended to that same list, and the adapter is given the reference each
                        // time.
                        if (data.size() == 0) {
                            Log.e("pastExamBean", "==if===" + pastExamBean.getData());
                            data = pastExamBean.getData();
                        } else {
                            Log.e("pastExamBean", "==else==" + pastExamBean.getData());
                            data.addAll(pastExamBean.getData());
                        }
                        adapterPastExam.setData(data);
                        // Runs fully only on the first successful response. It puts "全部" first,
                        // then adds each year and area key in the map's iteration order.
                        if (flag) {
                            yearsMap.putAll(pastExamBean.getYears());
                            areasMap.putAll(pastExamBean.getAreas());
                            Iterator<Map.Entry<String, String>> iter =pastExamBean.getYears().entrySet().iterator();
                            years.add("全部");
                            areas.add("全部");
                            while (iter.hasNext()) {
                                Map.Entry<String, String> entry = iter.next();
                                Object keys = entry.getKey();
                                years.add((String) keys);
                            }
                            Iterator<Map.Entry<String, String>> iternext =pastExamBean.getAreas().entrySet().iterator();
                            while (iternext.hasNext()) {
                                Map.Entry<String, String> entry = iternext.next();
                                Object keys = entry.getKey();
                                areas.add((String) keys);
                            }
                            flag=false;

                        }else{
                            flag=false;
                        }
                    } else {
                        // Any flag other than "1" clears the bean, which stops load-more and shows
                        // the "暂无数据" toast below.
                        pastExamBean = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The wheels get their items again after every response, even one that failed to
                // parse.
                yearwv.setOffset(2);
                yearwv.setItems(years);
                areawv.setOffset(2);
                areawv.setItems(areas);
                if (pastExamBean == null) {
                    Toast.makeText(PastExamActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
                } else {
                    // Paper ids are added in the same order as the rows just added to data, which
                    // keeps onItemClick's list.get(i) matched to the row.
                    for (int i = 0; i < pastExamBean.getData().size(); i++) {
                        list.add(pastExamBean.getData().get(i).getExampaper_id());
                    }
                }
                adapterPastExam.notifyDataSetChanged();
                // Both indicators are finished together, because either a refresh or a load-more
                // can have started this request.
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                dialog.cancelDialog();
            }

            @Override
            public void requestError() {
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                dialog.cancelDialog();
            }

            @Override
            public void requestErrorNet() {
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                dialog.cancelDialog();
            }

            @Override
            public void nologin(String s) {
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                dialog.cancelDialog();
            }
        });
    }

}
