/*
 * Lists region names from a JsonBean list in a RecyclerView, each holder binding itself through
 * show(). Tapping a name shows a MyToast with that name and starts FenxiaoActivity, passing the
 * region code under the extra key "fenxiaoName".
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.FenxiaoActivity;
import com.pelvavex.android.pelvavex.bean.JsonBean;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.util.List;

public class SearchCityAdapter extends RecyclerView.Adapter {
    private List<JsonBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public SearchCityAdapter(Context context, List<JsonBean> datats) {
        mDatas = datats;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new MyViewHolder(mInflater.inflate(

                R.layout.item_city, parent, false));

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.show();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCity;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tvCity);
            // The tag is set once when the holder is created, so recycled rows keep it.
            itemView.setTag("2");
        }

        public void show() {
            // Reads the holder's current layout position rather than a position passed in, so the
            // adapter never hands one to show().
            tvCity.setText(mDatas.get(getLayoutPosition()).getRegion_name());
            tvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is looked up again at click time, so the code sent is that of the
                    // row as it is laid out when tapped.
                    String fenxiaoName = mDatas.get(getLayoutPosition()).getRegion_code();
                    new MyToast(mContext, 0, 1, mDatas.get(getLayoutPosition()).getRegion_name());

                    Intent intent = new Intent(mContext, FenxiaoActivity.class);
                    intent.putExtra("fenxiaoName", fenxiaoName);
                    mContext.startActivity(intent);
                }
            });


        }


    }


}
