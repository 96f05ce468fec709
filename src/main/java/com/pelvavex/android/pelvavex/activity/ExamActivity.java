/*
 * Shows the exam-news list screen: initView sets the header title, and initData wires the back
 * button and calls getDataFromNet. parseData decodes a DailyBean JSON string with Gson. When its
 * flag is "1", it fills the ListView through ExamAdapter and makes each row open
 * ExamDetailActivity.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.ExamAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.DailyBean;

import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends BaseActivity {
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.lv_exam)
    ListView lvExam;
    @BindView(R.id.headBack)
    ImageView headBack;

    @Override
    public int getContentViewId() {
        return R.layout.activity_exam;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("考试资讯");
    }

    @Override
    protected void initData() {
        super.initData();

        getDataFromNet();
        headBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getDataFromNet() {

    }

    @Override
    protected void onResume() {/**百度 */
        super.onResume();/**百度 */StatService.onResume(this);/**百度 */
    }

    @Override
    protected void onPause() {/**百度 */
        super.onPause();/**百度 */StatService.onPause(this);/**百度 */
    }

    private void parseData(String result) {
        DailyBean gson = parseJson(result);
        String flag = gson.getFlag();
        // Any flag other than "1" leaves the list without an adapter, so it stays empty.
        if (flag.equals("1")) {
            DailyBean.DataBean data = gson.getData();
            List<DailyBean.DataBean.HistoryInformationListBean> information_list = data.getHistory_information_list();
            // The raw ArrayList cast hands the List from the bean to an adapter that takes an
            // ArrayList; Gson builds List fields as ArrayList, so the cast holds for parsed data.
            ExamAdapter adapter = new ExamAdapter(this, (ArrayList) information_list);
            lvExam.setAdapter(adapter);

            lvExam.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The detail screen starts with no extras, so every row opens the same screen
                    // whatever its position.
                    Intent i = new Intent(ExamActivity.this, ExamDetailActivity.class);
                    startActivity(i);
                }
            });
        }
    }

    /**
     * Creates a new Gson on each call and maps the JSON keys onto DailyBean's fields.
     */
    private DailyBean parseJson(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, DailyBean.class);
    }
}
