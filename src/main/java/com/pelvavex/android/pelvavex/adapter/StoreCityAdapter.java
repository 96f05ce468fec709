/*
 * Lists cities to choose from in a RecyclerView. The first two positions are header rows: position
 * 0 shows currentCity, and position 1 shows the located city stored under "searchCity" in shared
 * preferences. Every later position shows the region name of mDatas at that same index. Tapping a
 * row reports a name and region code to OnCityCloseListener. City rows also save their choice to
 * shared preferences, but only when a listener is set.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.JsonBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.SpUtil;

import java.util.List;

public class StoreCityAdapter extends RecyclerView.Adapter {

    private List<JsonBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private String currentCity;
    private OnCityCloseListener onCityCloseListener;

    public StoreCityAdapter(Context context, List<JsonBean> addresses, String currentCity) {
        mDatas = addresses;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.currentCity = currentCity;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0, position 1 is type 1, and every other position is type 2.
        return position == 0 ? 0 : position == 1 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both header types share one layout. FirstViewHolder.show tells them apart by position.
        if (viewType == 0 || viewType == 1) {
            return new FirstViewHolder(mInflater.inflate(R.layout.item_rv_first, parent, false));
        } else {
            return new MyViewHolder(mInflater.inflate(R.layout.item_city, parent,
                    false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0 || getItemViewType(position) == 1) {
            FirstViewHolder firstViewHolder = (FirstViewHolder) holder;
            firstViewHolder.show(position);
        } else {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.show();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows, so not even the header rows appear.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCity;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tvCity);
            // The tag "2" matches the city-row view type. Header rows are tagged "0".
            itemView.setTag("2");
        }

        public void show() {
            // The row index and the list index are the same, e.g. the row at position 5 shows
            // mDatas.get(5).
            tvCity.setText(mDatas.get(getLayoutPosition()).getRegion_name());
            tvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing, and nothing is saved either.
                    if (null != onCityCloseListener) {
                        onCityCloseListener.OnCityClose(tvCity.getText().toString(), mDatas.get(MyViewHolder.this.getLayoutPosition()).getRegion_code());
                        LogUtil.e("currentCity2", "=====" + mDatas.get(MyViewHolder.this.getLayoutPosition()).getRegion_name());
                        // The name and code are saved under city_content and city_region_code, so
                        // the choice persists beyond this adapter.
                        SpUtil.put(mContext,"city_content",mDatas.get(MyViewHolder.this.getLayoutPosition()).getRegion_name());
                        SpUtil.put(mContext,"city_region_code",mDatas.get(MyViewHolder.this.getLayoutPosition()).getRegion_code());
                    }
                }
            });
        }
    }

    public class FirstViewHolder extends RecyclerView.ViewHolder {
        private final TextView current_account;
        private ImageView iv_intent;

        public FirstViewHolder(View itemView) {
            super(itemView);
            itemView.setTag("0");
            current_account = (TextView) itemView.findViewById(R.id.current_account);
            iv_intent = (ImageView) itemView.findViewById(R.id.iv_intent);
        }

        public void show(int position) {
            if (position == 0) {
                current_account.setText(currentCity);
                current_account.setTextColor(mContext.getResources().getColor(R.color.color_ff694a));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stays empty if no region name appears inside currentCity. The loop
                        // matches by substring and keeps the last match, e.g. "Xcity" matches a
                        // region named "X".
                        String cityId = "";
                        if (null != onCityCloseListener) {
                            for (JsonBean mData : mDatas) {
                                if (currentCity.contains(mData.getRegion_name())) {
                                    cityId = mData.getRegion_code();
                                }
                            }
                            onCityCloseListener.OnCityClose(currentCity, cityId);
                            LogUtil.e("currentCity1", "=====" + currentCity);
                        }
                    }
                });
            } else if (position == 1) {
                // An empty default marks that no located city has been stored yet.
                final String locationCity = (String) SpUtil.get(mContext, "searchCity", "");
                if (TextUtils.isEmpty(locationCity)) {
                    // This branch attaches no click listener, so the prompt row cannot report a
                    // city.
                    current_account.setText("定位失败，请点击重试");
                    current_account.setTextColor(mContext.getResources().getColor(R.color.color_3));
                } else {
                    current_account.setText(locationCity);
                    current_account.setTextColor(mContext.getResources().getColor(R.color.color_ff694a));
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != onCityCloseListener) {
                                String cityId = "";
                                // Uses the same substring lookup as the current-city row to find a
                                // code for the located city.
                                for (JsonBean mData : mDatas) {
                                    if (locationCity.contains(mData.getRegion_name())) {
                                        cityId = mData.getRegion_code();
                                    }
                                }
                                onCityCloseListener.OnCityClose(locationCity, cityId);
                            }
                        }
                    });
                }
            }
        }
    }

    public void setOnCityCloseListener(OnCityCloseListener onCityCloseListener) {
        this.onCityCloseListener = onCityCloseListener;
    }

    public void setCurrentCity(String currentCity) {
        // Does not notify the adapter, so the new name shows only when row 0 is bound again.
        this.currentCity = currentCity;
    }

    public interface OnCityCloseListener {
        /**
         * Receives the chosen city's name and its region code. The code is empty when the header
         * lookup found no match.
         */
        void OnCityClose(String cityName, String cityCode);
    }

}
