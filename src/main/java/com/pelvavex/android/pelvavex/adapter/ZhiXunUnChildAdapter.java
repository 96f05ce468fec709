/*
 * Builds a list whose first row is a banner image and whose other rows are news entries, each with
 * a title, a date and a colour strip cycling through four drawables. Each position after the
 * header maps to datas at position - 1. Tapping the banner opens WebActivity with the title and
 * the banner's content URL. Tapping an entry records its position and opens ZhiXunDetailActivity
 * with path, op and the entry's modelid and id. Rows are inflated fresh on every call, and the
 * row-view fields hold only the views of the last row bound.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.WebActivity;
import com.pelvavex.android.pelvavex.activity.ZhiXunDetailActivity;
import com.pelvavex.android.pelvavex.bean.ZhiXunBannerBean;
import com.pelvavex.android.pelvavex.bean.ZixunInfoBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ZhiXunUnChildAdapter extends BaseAdapter {

    private RelativeLayout rl_top;
    private View ivLeft;
    private int[] images = {R.drawable.zkgg, R.drawable.kssj, R.drawable.gkjd, R.drawable.ksdg, R.drawable.bkfx};
    private ImageView iv_left;
    private TextView tv_title;
    private TextView tv_date;
    private ZhiXunBannerBean bannerBean;
    private Context mContext;
    /**
     * This is the caller's list itself, so clearData and addMoreData change it in place.
     */
    private List<ZixunInfoBean.NewsListBean> datas;
    private final LayoutInflater mInflater;
    private String path;
    private String op;
    private String zz_modelid;
    /**
     * Adapter position of the last tapped entry, counting the header, or -1 until a tap. It is
     * compared with position, not with the datas index.
     */
    private int clickPosition = -1;
    private int[] colors = {R.drawable.hottopics_listview_item_view1, R.drawable.hottopics_listview_item_view2, R.drawable.hottopics_listview_item_view3, R.drawable.hottopics_listview_item_view4};
    private String titleName;

    public ZhiXunUnChildAdapter(Context mContext, List<ZixunInfoBean.NewsListBean> news_list, String path, String op, String zz_modelid, ZhiXunBannerBean zhiXunBannerBean, String titleName) {
        this.mContext = mContext;
        this.datas = news_list;
        this.path = path;
        this.op = op;
        this.zz_modelid = zz_modelid;
        this.bannerBean = zhiXunBannerBean;
        this.mInflater = LayoutInflater.from(mContext);
        this.titleName = titleName;
    }

    @Override

    public int getItemViewType(int position) {
        // 头部
        if (position == 0) {
            return 0;
        }
        // listView部分
        return 1;
    }

    @Override
    public int getCount() {
        // One extra slot is kept for the header, so a null list yields the header alone. For
        // example, 3 entries give 4 rows.
        return datas == null ? 1 : datas.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // A new row is inflated on every call, so convertView is never reused and header
                // and entry layouts never mix.
                convertView = mInflater.inflate(R.layout.item_exam_header, parent, false);
                ImageView iv_exam_head = (ImageView) convertView.findViewById(R.id.iv_exam_head);
                // fit() scales the banner to the ImageView's measured size, and the placeholder
                // drawable shows until the image arrives.
                Picasso.with(mContext).load(bannerBean.getImg_url())
                        .placeholder(R.drawable.zgwpd_big).fit()
                        .into(iv_exam_head);
                iv_exam_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("titleName", titleName);
                        intent.putExtra("url", bannerBean.getContent_url());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 1:
                convertView = mInflater.inflate(R.layout.item_hottopics_adapter, parent, false);
                ivLeft = convertView.findViewById(R.id.iv_left);
                rl_top = (RelativeLayout) convertView.findViewById(R.id.rl_top);
                tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                // Because of the header offset, position 3 shows datas.get(2).
                tv_title.setText(datas.get(position - 1).getNews_title());
                tv_date.setText(datas.get(position - 1).getNews_date());

                rl_top.setBackgroundColor(Color.parseColor("#ffffff"));
                // The strip follows the entry index. For example, position 3 gives (3 - 1) % 4 =
                // 2, the third drawable. Grey replaces it when this row was the last one tapped.
                ivLeft.setBackgroundResource(colors[(position - 1) % 4]);
                if (clickPosition == position) {
                    rl_top.setBackgroundColor(Color.parseColor("#e6e6e6"));
                    ivLeft.setBackgroundColor(Color.parseColor("#e6e6e6"));
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap does not call notifyDataSetChanged, so the highlight appears
                        // only when this row is next bound.
                        clickPosition = position;
                        Intent intent = new Intent(mContext, ZhiXunDetailActivity.class);
                        intent.putExtra("path", path);
                        intent.putExtra("op", op);
                        intent.putExtra("modelid", datas.get(position - 1).getNews_modelid());
                        intent.putExtra("id", datas.get(position - 1).getNews_id());
                        mContext.startActivity(intent);
                    }
                });
                break;
        }

        return convertView;
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * i indexes datas, not adapter positions, so inserting at 0 places the entries just under the
     * header. An i beyond datas.size() makes addAll throw IndexOutOfBoundsException.
     */
    public void addMoreData(int i, List<ZixunInfoBean.NewsListBean> news_list) {
        datas.addAll(i, news_list);
        notifyDataSetChanged();
    }
}
