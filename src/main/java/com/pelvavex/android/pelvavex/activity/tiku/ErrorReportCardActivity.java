/*
 * Shows the wrong-answer card for one exam paper: the section list ("style") and the wrong-item
 * list ("data") come from the launching Intent and go together into one ErrorReportCardAdapter on
 * a MyListView inside a ScrollView. The title comes from the exam paper name held in app. The
 * activity stays registered with EventBus while it lives, so that a sticky SpecialEvent can hide
 * that title.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.ErrorReportCardAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.ErrorItemDataBean;
import com.pelvavex.android.pelvavex.bean.PartBean;
import com.pelvavex.android.pelvavex.event.SpecialEvent;
import com.pelvavex.android.pelvavex.view.MyListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ErrorReportCardActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private MyListView listView;
    private ArrayList<PartBean> list;
    private ArrayList<ErrorItemDataBean> data;
    private TextView title;
    @Override
    public int getContentViewId() {
        return R.layout.activity_error_report_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration comes before initView(), and EventBus hands over a stored sticky
        // SpecialEvent inside register(), so hideTitle can run while the title field is still
        // null.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView(){
        getWindow().setStatusBarColor(Color.parseColor("#242831"));
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);
        // Starts the scroll container at the top.
        scrollView.smoothScrollTo(0,0);
        // Both extras are read unchecked; if the caller left one out, getSerializableExtra gives
        // null and the adapter receives that null.
        list = (ArrayList<PartBean>) getIntent().getSerializableExtra("style");
        data = (ArrayList<ErrorItemDataBean>) getIntent().getSerializableExtra("data");
        TextView headName = (TextView) findViewById(R.id.headname);
        headName.setText("错题");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText((app.getExampaper_name()));
        listView = (MyListView) findViewById(R.id.listView);
        ErrorReportCardAdapter adapter = new ErrorReportCardAdapter(ErrorReportCardActivity.this);
        adapter.setdata(list,data);
        listView.setAdapter(adapter);
    }

    /**
     * Sticky, so an event posted before this screen opened still hides the title; MAIN keeps the
     * view change on the UI thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void hideTitle(SpecialEvent specialEvent){
        // Looks the view up itself when the event arrives before initView() has assigned title.
        if (title!=null){
            title.setVisibility(View.GONE);
        }else{
            title = (TextView) findViewById(R.id.title);
            title.setVisibility(View.GONE);
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
