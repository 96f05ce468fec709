/*
 * Fetches one day's tip for a region, course and date, then fills the screen with its title,
 * publish time, detail list, a list of earlier tips and an optional ad banner. The three request
 * values come from the launching intent and stay in fields, so the retry panel and taps on earlier
 * tips can post the same form again with only the date changed. While a request is pending, the
 * loading panel (dailyLlGift with its animated dailyGiftView) is shown. The BaseIF callbacks then
 * either hide it and render the parsed response (getHttpData), or show the retry panel
 * (requestError, requestErrorNet). onItemClick reads historyInformationList, which only
 * getHttpData fills, so history taps depend on an earlier successful response.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.tiku.Sort_ExamActivitys;
import com.pelvavex.android.pelvavex.adapter.DailyAdapter;
import com.pelvavex.android.pelvavex.adapter.DailyDetailAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.DailyBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;
import com.pelvavex.android.pelvavex.view.MyGiftView;
import com.pelvavex.android.pelvavex.view.MyListView;

import java.util.List;

import okhttp3.FormBody;

public class DailyActivity extends BaseActivity implements BaseIF, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_knowledge)
    MyListView lvKnowledge;
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.dailyTitle)
    TextView dailyTitle;
    @BindView(R.id.dailyTime)
    TextView dailyTime;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.dailyGiftView)
    MyGiftView dailyGiftView;
    @BindView(R.id.dailyLlGift)
    LinearLayout dailyLlGift;
    @BindView(R.id.dailyImage)
    ImageView dailyImage;
    @BindView(R.id.dailyNetError)
    LinearLayout dailyNetError;
    @BindView(R.id.dailyPackage)
    RelativeLayout dailyPackage;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.scroll)
    ScrollView scroll;
    private DailyBean dailyBean;
    /**
     * The list last bound to lvKnowledge; onItemClick indexes it by the clicked position, so it
     * must stay the same list the adapter shows.
     */
    private List<DailyBean.DataBean.HistoryInformationListBean> historyInformationList;
    private DailyAdapter adapter;
    private DailyBean.DataBean.InformationBean information;
    /**
     * id is kept after rendering so the banner click, which reads the field when tapped, opens the
     * tip that was loaded most recently.
     */
    private String id, content, examsubject;
    /**
     * These three values are read once from the intent in initData and reused by every later
     * request; none of them is ever reassigned afterwards.
     */
    private String region_code;
    private String type_job_pid;
    private String date;
    @BindView(R.id.dailyReview)
    LinearLayout dailyReview;

    @Override
    public int getContentViewId() {
        return R.layout.activity_daily;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitle.setText("每日点拨");
        //条目点击
        lvKnowledge.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Extras are read only when an intent exists; otherwise the three fields stay null and are
        // still added to the form.
        Intent intent = getIntent();
        if (intent != null) {
            region_code = intent.getStringExtra("city_region_code");
            type_job_pid = intent.getStringExtra("select_course");
            date = intent.getStringExtra("date");
        }
        // The form always carries the same three keys; the retry in onClick and onItemClick build
        // it the same way, with onItemClick swapping in a history date.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("region_code", region_code);
        builder.add("type_job_pid", type_job_pid);
        builder.add("date", date);
        OkHttputil.postDataHttp(builder, "http://study.edu-portal.example/app_information_v1/daily_dibble_seeding/", this, "15", this);
    }

    @OnClick({R.id.headBack, R.id.dailyNetError})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headBack:
                finish();
                break;
            case R.id.dailyNetError:
                // Retry clears both status panels and restarts the loading animation before
                // resending, so the user sees progress instead of the stale error.
                llEmpty.setVisibility(View.GONE);
                dailyNetError.setVisibility(View.GONE);
                dailyLlGift.setVisibility(View.VISIBLE);
                dailyGiftView.setPaused(false);
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("region_code", region_code);
                builder.add("type_job_pid", type_job_pid);
                // The retry resends the intent's date, not the date of a history item tapped
                // earlier, because onItemClick never stores its date in the field.
                builder.add("date", date);
                OkHttputil.postDataHttp(builder, "http://study.edu-portal.example/app_information_v1/daily_dibble_seeding/", this, "15", this);
                break;
        }
    }

    @Override
    public void getHttpData(String responseResult) {
        LogUtil.e("responseResult", "====" + responseResult);
        // Every response first hides the error and loading panels and pauses the animation,
        // whichever branch follows.
        dailyNetError.setVisibility(View.GONE);
        dailyGiftView.setPaused(true);
        dailyLlGift.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        if (responseResult != null) {
            Gson gson = new Gson();
            dailyBean = gson.fromJson(responseResult, DailyBean.class);
            LogUtil.e("responseResult", "====" + dailyBean.toString());
            // Content is rendered only when the flag is "1"; any other flag, or a null response,
            // shows the empty panel instead.
            if (TextUtils.equals("1", dailyBean.getFlag())) {
                historyInformationList = dailyBean.getData().getHistory_information_list();
                // The review section appears only for a non-empty list; if an empty list arrives,
                // the adapter already on lvKnowledge is left as it was.
                if (historyInformationList != null && historyInformationList.size() != 0) {
                    dailyReview.setVisibility(View.VISIBLE);
                    adapter = new DailyAdapter(this, historyInformationList);
                    lvKnowledge.setAdapter(adapter);
                }else {
                    dailyReview.setVisibility(View.GONE);
                }


                information = dailyBean.getData().getInformation();
                // The main tip is redrawn only when its info text is non-empty; otherwise the
                // title, time and detail list from the previous response stay on screen.
                if (information != null && !TextUtils.isEmpty(information.getInfo())) {
                    id = information.getId();
                    LogUtil.e("MyUrltest", "====id===" + id);
                    content = information.getInfo();
                    LogUtil.e("MyUrltest", "====content===" + content);
                    examsubject = information.getExamsubject();
                    dailyTitle.setText(information.getTitle());
                    dailyTime.setText(information.getPublish_time());
                    DailyDetailAdapter dailyDetailAdapter = new DailyDetailAdapter(this, information);
                    lv.setAdapter(dailyDetailAdapter);
                    // After new content is bound, the view scrolls back to the top so the new
                    // tip's title is visible.
                    scroll.smoothScrollTo(0, 0);
                }

                //广告数据
                DailyBean.DataBean.AdBean ad = dailyBean.getData().getAd();
                // The banner is handled only when an ad with an image exists; with no ad,
                // dailyPackage keeps whatever visibility it had before.
                if (ad != null && !TextUtils.isEmpty(ad.getImage())) {
                    String adImage = ad.getImage();
                    final String adUrl = ad.getUrl();
                    // The image opens the ad link in WebActivity only when a URL is present; an
                    // image without a URL gets no image listener.
                    if (!TextUtils.isEmpty(adUrl)) {
                        dailyImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(DailyActivity.this, WebActivity.class);
                                intent.putExtra("titleName", "每日点拨");
                                intent.putExtra("url", adUrl);
                                startActivity(intent);
                            }
                        });
                    }

                    if (!TextUtils.isEmpty(adImage)) {
                        dailyPackage.setVisibility(View.VISIBLE);
                        // A load failure is caught and printed, and the banner stays visible with
                        // no image.
                        try {
                            Glide.with(this).load(adImage).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(dailyImage);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Tapping the banner area opens the exam screen with the loaded tip's id
                        // as "kid", and does nothing if no tip id has been set.
                        dailyPackage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(id)) {
                                    Intent intent = new Intent();
                                    //type=每日点播 时
                                    intent.setClass(DailyActivity.this, Sort_ExamActivitys.class);
                                    intent.putExtra("type", "每日点播");
                                    intent.putExtra("kid", id);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        dailyPackage.setVisibility(View.GONE);
                    }
                }
            } else {
                // A non-success flag gets the same panel reset as the start of this method, and
                // then the empty panel is shown.
                dailyNetError.setVisibility(View.GONE);
                dailyGiftView.setPaused(true);
                dailyLlGift.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            dailyNetError.setVisibility(View.GONE);
            dailyGiftView.setPaused(true);
            dailyLlGift.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计时长
        StatService.onPause(this);
    }

    @Override
    public void requestError() {
        // Both failure callbacks swap the loading panel for the retry panel; tapping it goes to
        // the dailyNetError case in onClick.
        dailyLlGift.setVisibility(View.GONE);
        dailyNetError.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void requestErrorNet() {
        dailyLlGift.setVisibility(View.GONE);
        dailyNetError.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void nologin(String errorCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped entry's publish_time replaces the date while region and course stay the same.
        // For example, tapping the entry at position 2 posts that entry's publish_time.
        DailyBean.DataBean.HistoryInformationListBean historyInformationListBean = historyInformationList.get(position);
        String publish_time = historyInformationListBean.getPublish_time();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("region_code", region_code);
        builder.add("type_job_pid", type_job_pid);
        builder.add("date", publish_time);
        OkHttputil.postDataHttp(builder, "http://study.edu-portal.example/app_information_v1/daily_dibble_seeding/", this, "15", this);
        // The loading panel is shown after the request is sent, and getHttpData hides it again.
        dailyLlGift.setVisibility(View.VISIBLE);
        dailyGiftView.setPaused(false);
        scroll.smoothScrollTo(0, 0);
    }
}
