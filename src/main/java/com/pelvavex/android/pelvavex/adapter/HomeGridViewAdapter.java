/*
 * Fills a home-screen grid with one fixed daily cell followed by one cell per column entry of the
 * selected server item, and opens the matching screen on tap. initData must run first. It reads
 * the saved course id and region code through SpUtil, picks the TypedBean whose type_job_pid
 * matches that course id, and derives banner_type_job_pid. Until a bean has been picked, getCount
 * returns 0. getView then uses the picked bean and the icon array for labels and icons, and puts
 * the saved values on each launched Intent as extras.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.DailyActivity;
import com.pelvavex.android.pelvavex.activity.ZhiXunActivity;
import com.pelvavex.android.pelvavex.activity.ZhiXunActivity_unChild;
import com.pelvavex.android.pelvavex.bean.HomePageBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.SpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeGridViewAdapter extends BaseAdapter {
    private List<HomePageBean.TypedBean> mDatas;
    private Context mContext;
    private Intent intent;
    /**
     * Icons are chosen by grid position, so cell n shows ids[n], and the first entry is the daily
     * cell's icon.
     */
    private int[] ids = new int[]{R.drawable.mr, R.drawable.sz, R.drawable.bk, R.drawable.ks, R.drawable.xc, R.drawable.sl, R.drawable.gj, R.drawable.ms};
    /**
     * The entry whose columns fill the grid; only initData sets it, and it keeps its previous
     * value when no entry matches.
     */
    private HomePageBean.TypedBean bean;
    private String region_code;
    private String type_job_pid;
    private String banner_type_job_pid;

    public HomeGridViewAdapter(Context context) {

        mContext = context;

    }

    /**
     * Replaces the data and selects the entry again; the loop does not break, so when several
     * entries match the saved course id the last one wins.
     */
    public void initData(List<HomePageBean.TypedBean> mDatas) {
        this.mDatas = mDatas;
        //获取职位id
        type_job_pid = (String) SpUtil.get(mContext, "select_course", "");
        //获取地区code
        region_code = (String) SpUtil.get(mContext, "city_region_code", "");
        LogUtil.e("region_code", "=====" + region_code);
        LogUtil.e("type_job_pid", type_job_pid + "ssssssssssss");
        for (int i = 0; i < mDatas.size(); i++) {
            // Prefixing "" turns the bean's id into a string, so it compares as text with the
            // stored preference value.
            if (TextUtils.equals(type_job_pid, "" + mDatas.get(i).getType_job_pid())) {
                bean = mDatas.get(i);
                LogUtil.e("bean", bean.getLanmu().get(1).getIschild());
            }
        }

        // Maps the course id to the id passed to the unChild screen; for example "1000" gives
        // "104". Any id not listed keeps the earlier value, which is null before the first match.
        switch (type_job_pid) {
            case "1":
                banner_type_job_pid = "102";
                break;
            case "1000":
                banner_type_job_pid = "104";
                break;
            case "1001":
                banner_type_job_pid = "106";
                break;

            case "1008":
                banner_type_job_pid = "108";
                break;

            case "1012":
                banner_type_job_pid = "110";
                break;
            case "1013":
                banner_type_job_pid = "112";
                break;
        }


    }

    @Override
    public int getCount() {
        // One extra cell holds the fixed daily entry: with three columns the grid has four cells,
        // position 0 being daily and positions 1 to 3 showing columns 0 to 2.
        return bean == null ? 0 : bean.getLanmu().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_mygridview_item, null);
            vh.imageName = (ImageView) convertView.findViewById(R.id.imageName);
            vh.examTypeName = (TextView) convertView.findViewById(R.id.examTypeName);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            vh.examTypeName.setText("每日点拨");
        } else {
            // Grid positions after the first are shifted down by one to index the column list.
            vh.examTypeName.setText(bean.getLanmu().get(position - 1).getLanmu_name());
        }

        vh.imageName.setImageResource(ids[position]);
        // A new listener is set on every bind, so a recycled view launches the target for its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 0) {
                    // The daily screen gets today's local date, formatted as year-month-day,
                    // together with the saved region and course.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    String str = dateFormat.format(date);
                    Intent intent = new Intent(mContext, DailyActivity.class);
                    intent.putExtra("city_region_code", region_code);
                    intent.putExtra("select_course", type_job_pid);
                    intent.putExtra("date", str);
                    mContext.startActivity(intent);
                } else {
                    String ischild = bean.getLanmu().get(position - 1).getIschild();
                    LogUtil.e("ischild", ischild);

                    // Column entries with ischild "1" open ZhiXunActivity and those with "0" open
                    // ZhiXunActivity_unChild. Only the latter also receives banner_type_job_pid.
                    // The shared intent field holds the chosen Intent.
                    if (ischild.equals("1")) {
                        intent = new Intent(mContext, ZhiXunActivity.class);

                    } else if (ischild.equals("0")) {
                        intent = new Intent(mContext, ZhiXunActivity_unChild.class);
                        intent.putExtra("banner_type_job_pid", banner_type_job_pid);

                    }
                    LogUtil.e("path", ischild + bean.getUrllist().getPath() + bean.getUrllist().getOp());
                    LogUtil.e("zz_modelid", bean.getLanmu().get(position - 1).getLanmu_id());

                    intent.putExtra("title_name", bean.getLanmu().get(position - 1).getLanmu_name());
                    intent.putExtra("op", bean.getUrllist().getOp());
                    // The request path is the entry's base path with "/api.php?" appended; op is
                    // passed as a separate extra.
                    intent.putExtra("path", bean.getUrllist().getPath() + "/api.php?");
                    intent.putExtra("zz_modelid", bean.getLanmu().get(position - 1).getLanmu_id());
                    intent.putExtra("city_region_code", region_code);
                    intent.putExtra("select_course", type_job_pid);

                    mContext.startActivity(intent);
                }


            }

        });
        return convertView;
    }

    public final class ViewHolder {
        ImageView imageName;
        TextView examTypeName;
    }

}
