/*
 * Shows a logged-in user's assessment report: a score gauge, summary figures, a radar chart of
 * knowledge areas, an expandable tree list and a line chart of recent scores. initView checks
 * login, prepares the list and chart axes, then requests the report. The response is cached in
 * preferences and parsed twice: Gson builds AssessBean for the summary, radar and history, and
 * dealData flattens the same JSON into the AssessDataBean tree. updateUi then fills the views. The
 * list field holds every tree node, sendList holds only the visible rows, and toggleNode inserts
 * or removes children in sendList when a row is tapped.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.personal.LoginActivity;
import com.pelvavex.android.pelvavex.adapter.AssessAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.AssessBean;
import com.pelvavex.android.pelvavex.bean.AssessDataBean;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.utils.Constant;
import com.pelvavex.android.pelvavex.utils.DateUtils;
import com.pelvavex.android.pelvavex.utils.GsonUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MD5Util;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.view.MyLineChart;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.pelvavex.android.pelvavex.view.RadarView;
import com.pelvavex.android.pelvavex.view.RoundProgressBar;
import com.pelvavex.android.pelvavex.view.TextViewWithoutPaddings;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own item click listener, so taps on tree rows arrive in onItemClick.
 */
public class AssessActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    @BindView(R.id.tv_average_score)
    TextView tv_average_score;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_num_answer)
    TextViewWithoutPaddings tv_num_answer;
    @BindView(R.id.tv_num_average)
    TextViewWithoutPaddings tv_num_average;
    @BindView(R.id.tv_right_rate)
    TextViewWithoutPaddings tv_right_rate;
    @BindView(R.id.tv_average_rate)
    TextViewWithoutPaddings tv_average_rate;
    @BindView(R.id.ll_circle)
    RadarView radarView;
    @BindView(R.id.lv_list)
    MyListView listView;
    @BindView(R.id.spread_line_chart)
    MyLineChart mLineChart;
    private AssessAdapter adapter;
    /**
     * Every parsed node in pre-order: each level-1 node is followed by its level-2 children, and
     * each of those by its level-3 children. Filled only by dealData.
     */
    private List<AssessDataBean> list;
    /**
     * Rows the adapter currently shows. It starts with the level-1 nodes and grows or shrinks as
     * rows are expanded or collapsed.
     */
    private List<AssessDataBean> sendList;
    /**
     * Scratch buffer that toggleNode uses to collect the rows to insert or remove. It is cleared
     * after each toggle.
     */
    private List<AssessDataBean> templist;
    /**
     * Current step of the score count-up. The animation thread writes it and the handler reads it
     * on the main thread.
     */
    private int score;
    /**
     * Gson-parsed report, null until a response arrives or when parsing fails. Every method that
     * reads it first checks for null.
     */
    private AssessBean assessBean;
    /**
     * Axis handles and chart data. They are fetched in initView before showChart first runs,
     * because showChart styles these fields rather than its chart argument.
     */
    private XAxis xAxis;
    private YAxis yAxis;
    private LineData mLineData;

    @Override
    public int getContentViewId() {
        return R.layout.activity_ability_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binds the annotated fields to the layout's views; every view access below depends on
        // this running first.
        ButterKnife.bind(this);
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        Log.e("是否登录", "===" + UserDataUtil.getIsLogin(this));
        boolean flag = UserDataUtil.getIsLogin(this);
        // Only a logged-in user loads the report. Otherwise the login screen opens and this one
        // finishes, leaving the lists and chart fields unset.
        if (flag) {
            // The loading dialog is closed in dealData's finally block or in one of the request
            // error callbacks.
            dialog.showDialog();
            list = new ArrayList<>();
            sendList = new ArrayList<>();
            templist = new ArrayList<>();
            initView();
            getAssessData();
            xAxis = mLineChart.getXAxis();
            yAxis = mLineChart.getAxisLeft();
            mLineData = new LineData();
            // Draws the still-empty chart now. updateUi calls showChart again after getLineData
            // has filled mLineData.
            showChart(mLineChart, mLineData, getResources().getColor(R.color.color_ffffff));

        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

    }

    private void initView() {
        listView.setOnItemClickListener(this);
        // The gauge runs from 0 to 100 and starts empty until the count-up thread moves it.
        roundProgressBar.setMax(100);
        roundProgressBar.setProgress(0);
        adapter = new AssessAdapter(this);
        listView.setAdapter(adapter);
        listView.setFocusable(false);
        // Shows the stored login count, or 0 when none has been saved.
        tv_num.setText(SpUtil.get(this, Constant.LOGINNUMBER, 0) + "");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes sendList, the visible rows, not the full list. Level-3 rows match
        // no case and do not toggle, but the adapter is still refreshed.
        switch (sendList.get(i).getLevel()) {
            case 1:
                toggleNode(i, 1);
                break;
            case 2:
                toggleNode(i, 2);
                break;
        }
        adapter.sendData(sendList);
        adapter.notifyDataSetChanged();

    }

    /**
     * 判断是折叠状态还是展开状态
     * true 折叠状态
     * false 展开状态
     */
    public void toggleNode(int position, int level) {
        // A true flag means the row is collapsed. Expanding copies from list every node whose pid
        // equals this row's pid_id and inserts them right after it. Example: tapping row 0 (pid_id
        // "A") whose children are B and C makes sendList [A, B, C, ...].
        if (sendList.get(position).isFlag()) {
            for (int k = 0; k < list.size(); k++) {
                if (list.get(k).getPid().equals(sendList.get(position).getPid_id())) {
                    templist.add(list.get(k));
                    // Inserted children start collapsed, so their own children stay hidden until
                    // tapped.
                    list.get(k).setFlag(true);
                }
            }
            sendList.addAll(position + 1, templist);
            sendList.get(position).setFlag(false);
            templist.clear();

        } else {
            // Collapsing collects every shown row whose pid contains this row's pid_id as a
            // substring, then removes them all.
            for (int k = 0; k < sendList.size(); k++) {
                if (sendList.get(k).getPid().contains(sendList.get(position).getPid_id())) {
                    templist.add(sendList.get(k));
                }
            }
            sendList.removeAll(templist);
            // Marks the row collapsed after removal so the next tap expands it again.
            sendList.get(position).setFlag(true);
            templist.clear();
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    public void getAssessData() {
        Log.e("请求到的数据","====https://api.example/gwy/examPaperApp/userReport?tourists=" + UserDataUtil.getTourists(this) + "&appty=5" );
        // Sends the tourist flag, signature, session id and the course chosen in preferences
        // (empty when unset).
        OkHttputil.getDataHttp("https://api.example/gwy/examPaperApp/userReport?tourists=" + UserDataUtil.getTourists(this) + "&sign=" + MD5Util.getSign(this) + "&php_new_123sid=" + UserDataUtil.getSid(this)
                        +"&ctype=" + SpUtil.get(this, "select_course", "") + "&appty=5" , this, new ResponseIF() {
            @Override
            public void getHttpData(String result) {
                // Caches the raw response under "Specialdata" before parsing it.
                SpUtil.put(AssessActivity.this, "Specialdata", result);
                assessBean = GsonUtil.json2Bean(AssessActivity.this, result, AssessBean.class);
                // dealData must run before updateUi, which builds the visible rows from the list
                // that dealData fills.
                dealData(result);
                updateUi();
                Log.e("Assess", "specialdata" + (assessBean == null ? "为空" : assessBean.toString()));
            }

            @Override
            public void requestError() {
                Log.e("接口错误", "接口错误");
                // Each failure path closes the loading dialog opened in initView.
                dialog.cancelDialog();
                Toast.makeText(AssessActivity.this, "请连接网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestErrorNet() {
                dialog.cancelDialog();
            }

            @Override
            public void nologin(String s) {
                Log.e("未登录", "未登录");
                dialog.cancelDialog();
                Toast.makeText(AssessActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Seeds sendList with only the level-1 nodes, marked collapsed, so the list first shows the
     * top level. It then fills the radar, summary, gauge and line chart from assessBean.
     */
    public void updateUi() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLevel() == 1) {
                list.get(i).setFlag(true);
                sendList.add(list.get(i));
            }
        }
        getRadarViewData();
        adapter.sendData(sendList);
        adapter.notifyDataSetChanged();
        updateAbilitiyAssess();//个人能力评估
        // Loads up to 10 history points into mLineData. showChart then reattaches the data and
        // restyles the chart.
        getLineData(10, 20);
        showChart(mLineChart, mLineData, getResources().getColor(R.color.color_ffffff));

    }

    /**
     * Walks data, then code, then code again, up to three levels. Each node is appended right
     * after its parent with level 1, 2 or 3. A missing or null code key ends that branch. A
     * JSONException stops parsing but keeps the nodes already appended, and finally closes the
     * dialog in every case.
     */
    public void dealData(String result) {
        try {
            // The cast expects data to hold a JSON array; any other type throws
            // ClassCastException, which neither catch handles.
            JSONArray jsonArray = (JSONArray) (new JSONObject(result).get("data"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object1 = (JSONObject) jsonArray.get(i);
                AssessDataBean bean = new AssessDataBean();
                bean.setName(object1.getString("name"));

                bean.setPid_id(object1.getString("pid_id"));
                bean.setPid(object1.getString("pid"));
                bean.setLevel(1);
                bean.setTotal(object1.getString("total"));
                bean.setUsernum(object1.getString("usernum"));
                bean.setRate(object1.getString("rate"));
                list.add(bean);
                if (!object1.isNull("code")) {
                    JSONArray jsonArray1 = (JSONArray) object1.get("code");
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject object2 = (JSONObject) jsonArray1.get(j);
                        AssessDataBean bean1 = new AssessDataBean();
                        bean1.setPid_id(object2.getString("pid_id"));
                        bean1.setPid(object2.getString("pid"));
                        bean1.setName(object2.getString("name"));
                        bean1.setLevel(2);
                        bean1.setTotal(object2.getString("total"));
                        bean1.setUsernum(object2.getString("usernum"));
                        bean1.setRate(object2.getString("rate"));
                        list.add(bean1);
                        if (!object2.isNull("code")) {
                            JSONArray jsonArray2 = (JSONArray) object2.get("code");
                            for (int k = 0; k < jsonArray2.length(); k++) {
                                JSONObject object3 = (JSONObject) jsonArray2.get(k);
                                AssessDataBean bean2 = new AssessDataBean();
                                bean2.setPid_id(object3.getString("pid_id"));
                                bean2.setPid(object3.getString("pid"));
                                bean2.setName(object3.getString("name"));
                                bean2.setLevel(3);
                                bean2.setTotal(object3.getString("total"));
                                bean2.setUsernum(object3.getString("usernum"));
                                bean2.setRate(object3.getString("rate"));
                                list.add(bean2);
                            }
                        }
                    }
                }
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialog.cancelDialog();
        }
    }

    //得到雷达图数据
    private void getRadarViewData() {
        List<Float> dataCircle = new ArrayList<>();
        if (null != assessBean) {
            // Holds one slot per knowledge area: the ratio usernum/total, accuracy as rate divided
            // by 100, and a short label.
            float[] accuracy = new float[assessBean.getKnows().size()];
            String[] typeData = new String[assessBean.getKnows().size()];
            if (assessBean.getKnows().size() != 0) {
                for (int i = 0; i < assessBean.getKnows().size(); i++) {
                    // Float division rounded to two decimals. Worked example: usernum 7 and total
                    // 9 give 0.777…, Math.round(77.7) is 78, and 78/100 is 0.78. Non-numeric
                    // strings throw NumberFormatException.
                    float data = ((float) Integer.parseInt(assessBean.getKnows().get(i).getUsernum()) / Integer.parseInt(assessBean.getKnows().get(i).getTotal()));
                    float b = ((float) Math.round(data * 100) / 100);
                    dataCircle.add(b);//四舍五入
                    accuracy[i] = Float.parseFloat(assessBean.getKnows().get(i).getRate()) / 100.f;
                    // The label is the third underscore-separated part of the name. Longer than
                    // four characters it is cut with "...", so "x_y_abcdef" shows "abcd...". A
                    // name with fewer than three parts throws ArrayIndexOutOfBoundsException.
                    if (assessBean.getKnows().get(i).getName().split("_")[2].length() > 4) {
                        String result = assessBean.getKnows().get(i).getName().split("_")[2].substring(0, 4);
                        typeData[i] = result + "...";
                    } else {
                        typeData[i] = assessBean.getKnows().get(i).getName().split("_")[2];
                    }
                }
                //循环赋值
                float[] sendData = new float[dataCircle.size()];
                // Copies the boxed list into the primitive array that RadarView takes.
                for (int i = 0; i < dataCircle.size(); i++) {
                    sendData[i] = dataCircle.get(i);
                }
                radarView.sendData(sendData, accuracy, typeData);
                // Requests a redraw with the new data.
                radarView.invalidate();
            }

        }
    }

    /**
     * 赋值
     */
    private void updateAbilitiyAssess() {
        if (null != assessBean) {
            //做题数量
            if (!TextUtils.isEmpty(assessBean.getUserdata().getQnum())) {
                tv_num_answer.setText(assessBean.getUserdata().getQnum());
            }
            //正确率
            if (!TextUtils.isEmpty(assessBean.getUserdata().getAccuracy())) {
                tv_right_rate.setText(assessBean.getUserdata().getAccuracy());
            }

            //正确率平均值
            if (!TextUtils.isEmpty(assessBean.getGlobal().getRaccuracy())) {
                tv_average_rate.setText(assessBean.getGlobal().getRaccuracy());
            }
            //平均做题量
            if (!TextUtils.isEmpty(assessBean.getGlobal().getQaccuracy())) {
                tv_num_average.setText(assessBean.getGlobal().getQaccuracy());
            }
            //平均分
            if (!TextUtils.isEmpty(assessBean.getGlobal().getScore())) {
                tv_average_score.setText(assessBean.getGlobal().getScore() + "分");
                LogUtil.e("tv_average_score", "====" + assessBean.getGlobal().getScore());
            }
            //时间
            if (!TextUtils.isEmpty(assessBean.getUserdata().getQtimes())) {
                // qtimes is parsed as a long, passed to DateUtils, and shown with a day suffix.
                tv_time.setText(DateUtils.milliTimeToDate(Long.parseLong(assessBean.getUserdata().getQtimes())) + "天");
            }
            //分数
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(assessBean.getUserdata().getOverall())) {
                            for (int i = 0; i <= Integer.parseInt(assessBean.getUserdata().getOverall()); i++) {
                                score = i;
                                Thread.sleep(50);
                                handler.sendEmptyMessage(0);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Built with the no-argument constructor on the main thread, so it runs on that thread's
     * Looper. Message 0 copies score to the gauge; by then score may already hold a later step.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LogUtil.e("scorescore", "========" + score);
                    roundProgressBar.setProgress(score);
                    break;
            }
        }
    };

    /**
     * 近10次平均分
     */
    private void showChart(LineChart lineChart, LineData lineData, int color) {
        // 不显示边框
        lineChart.setDrawBorders(false);
        // 不显示右侧Y轴
        lineChart.getAxisRight().setEnabled(false);

        // x轴显示在底部
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // 图表的描述
        lineChart.setDescription("");
        // 没有数据时显示的文字
        lineChart.setNoDataText("");
        // 是否显示表格颜色
        lineChart.setDrawGridBackground(false);
        // 不可以触摸
        lineChart.setTouchEnabled(false);
        // 不可以拖动
        lineChart.setDragEnabled(false);
        // 不可以缩放
        lineChart.setScaleEnabled(false);
        // 如果 false，x轴和y轴可以单独放大或缩小。
        lineChart.setPinchZoom(false);
        //背景颜色
        lineChart.setBackgroundColor(color);
        //设置数据
        lineChart.setData(lineData);
        //获取此图表的图例
        Legend mLegend = lineChart.getLegend();
        //设置显示在图例上的标签形状。
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        // 不显示图例
        mLegend.setEnabled(false);
        // 在动画时间间隔
        lineChart.animateX(0);

        // x轴线宽度
        xAxis.setAxisLineWidth(0.5f);
        // 是否显示X轴
        xAxis.setEnabled(true);
        // 画x轴线
        xAxis.setDrawAxisLine(true);
        // 画网格线
        xAxis.setDrawGridLines(true);
        // Labels and grid lines on the x axis are drawn at half-pixel line width set below.
        xAxis.setDrawLabels(true);//是否显示数字
        // 网格线宽度
        xAxis.setGridLineWidth(0.5f);
        // 设置X轴跳过的标签数
        xAxis.setLabelsToSkip(4);

        // Undoes the setLabelsToSkip(4) just above and returns label skipping to automatic.
        xAxis.resetLabelsToSkip();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置Y轴数值的样式
        yAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                // Shows Y labels as whole numbers with grouping separators; for example, 1234.6
                // becomes 1,235.
                DecimalFormat mFormat = new DecimalFormat("###,###,###,##0");
                return mFormat.format((v));
            }

        });
        yAxis.setAxisLineWidth(0.5f);
        //是否从0开始
        yAxis.setStartAtZero(true);
        // Fixes the visible y range to 20–100 whatever the data holds.
        yAxis.setAxisMaxValue(100f);
        yAxis.setAxisMinValue(20f);
        yAxis.setInverted(false);
        //最顶部数值的空间，这里是空白百分比,0为填充
        yAxis.setSpaceTop(0);
        // 最底部数值的空间，这里是空白百分比，0为填充
        yAxis.setSpaceBottom(0);
        //是否显示最大最小值
        yAxis.setShowOnlyMinMax(false);
        //设置标签数量
        yAxis.setLabelCount(5, false);
        //设置Y轴标签位置（左或右）
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    }

    /**
     * 近十次 平均分折线图 数据
     */
    private void getLineData(int count, float range) {
        // The X labels are a blank, 1 to 10, and a blank, giving 12 slots. An entry at index i+1
        // sits under label i+1, and the chart ends are padded. Each call appends more labels and
        // another data set.
        mLineData.addXValue("");
        for (int i = 0; i < 10; i++) {
            mLineData.addXValue(i + 1 + "");
        }
        mLineData.addXValue("");
        // y轴的数据
        ArrayList<Entry> yValues = new ArrayList<Entry>();

        int length = 0;
        if (assessBean != null) {
            // Takes at most count points, fewer when history is shorter. Without a report no
            // points are added.
            length = Math.min(count, assessBean.getHistory().size());
        }
        for (int i = 0; i < length; i++) {
            // History items are plotted in list order, item i at x index i+1; a non-numeric
            // overall throws NumberFormatException.
            float j = Float.parseFloat(assessBean.getHistory().get(i).getOverall());
            yValues.add(new Entry(j, i + 1));
        }
        // create a dataset and give it a type
        // y轴的数据集合
        LineDataSet lineDataSet = new LineDataSet(yValues, "测试折线图");
        lineDataSet.setDrawValues(false);//不显示数值
        //设置曲线的宽度
        lineDataSet.setLineWidth(1.75f);
        lineDataSet.setCircleSize(3f);//点的大小
        lineDataSet.setColor(getResources().getColor(R.color.color_01abec));
        lineDataSet.setCircleColor(getResources().getColor(R.color.color_01abec));
        lineDataSet.setHighLightColor(getResources().getColor(R.color.color_01abec));

        mLineData.addDataSet(lineDataSet);
        // Recomputes the data bounds after adding the set; showChart then sets the data on the
        // chart again.
        mLineData.notifyDataChanged();
    }
}
