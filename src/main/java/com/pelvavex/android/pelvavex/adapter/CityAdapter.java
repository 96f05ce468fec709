/*
 * Builds a city-picker list whose first three rows are header rows, whose fourth row holds a grid
 * driven by HotCityAdapter, and whose remaining rows show region names from mDatas. Picking a city
 * stores its name and region code in SpUtil preferences under "city_content" and
 * "city_region_code". The "is_first" flag, read once at construction, decides whether a pick also
 * starts MainActivity before the hosting screen closes. Every click handler casts the context to
 * CityActivity, so the adapter must be created with that activity as its context.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.CityActivity;
import com.pelvavex.android.pelvavex.activity.MainActivity;
import com.pelvavex.android.pelvavex.activity.SelectCourseActivity;
import com.pelvavex.android.pelvavex.bean.JsonBean;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.view.MyGridView;
import com.pelvavex.android.pelvavex.view.MyToast;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter {
    private List<JsonBean> mDatas;
    /**
     * Read once in the constructor with a default of true when the key is absent, so later changes
     * to "is_first" do not reach an adapter that already exists.
     */
    private final boolean isFirst;
    private Context mContext;
    private LayoutInflater mInflater;


    public CityAdapter(Context context, List<JsonBean> data) {
        this.mDatas = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        isFirst = (boolean) SpUtil.get(mContext,"is_first",true);
    }

    @Override
    public int getItemViewType(int position) {
        // Position decides the layout: for example, position 2 gives type 0, position 3 gives type
        // 1 and position 4 gives type 2; onCreateViewHolder and onBindViewHolder rely on these
        // same numbers.
        if (position >= 0 && position < 3) {
            return 0;
        } else if (position == 3) {
            return 1;
        } else {
            return 2;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new FirstViewHolder(mInflater.inflate(R.layout.item_rv_first, parent, false)) : viewType == 1 ? new SecondViewHolder(mInflater.inflate(R.layout.item_rv_second, parent, false)) : new MyViewHolder(mInflater.inflate(R.layout.item_city, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is taken again from the position, so each cast matches the holder class that
        // onCreateViewHolder built for that type.
        if (getItemViewType(position) == 0) {
            FirstViewHolder firstViewHolder = (FirstViewHolder) holder;
            firstViewHolder.show(position);
        } else if (getItemViewType(position) == 1) {
            SecondViewHolder holder1 = (SecondViewHolder) holder;
        } else {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.show();
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so the four fixed rows take the first four slots, and a city
        // row at position p reads mDatas.get(p).
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCity;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tvCity);
            // Tags "0", "1" and "2" on the item view match the three view types.
            itemView.setTag("2");
        }

        public void show() {
            // The layout position is read again inside the click handler, so a recycled holder
            // acts on the row it currently shows.
            tvCity.setText(mDatas.get(getLayoutPosition()).getRegion_name());
            tvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name and code are saved before any screen change, so the next screen can
                    // read the choice.
                    SpUtil.put(mContext,"city_content",mDatas.get(getLayoutPosition()).getRegion_name());
                    SpUtil.put(mContext,"city_region_code",mDatas.get(getLayoutPosition()).getRegion_code());
                    // On a first launch the pick starts MainActivity and closes this screen;
                    // otherwise the screen only closes, returning to whatever opened it.
                    if(isFirst){
                        MyToast myToast = new MyToast(mContext, 0, 1, mDatas.get(getLayoutPosition()).getRegion_name());
                        Intent intent = new Intent(mContext,MainActivity.class);
                        mContext.startActivity(intent);
                        CityActivity activity = (CityActivity) mContext;
                        activity.finish();
                    }else {
                        MyToast myToast = new MyToast(mContext, 0, 1, mDatas.get(getLayoutPosition()).getRegion_name());
                        CityActivity activity = (CityActivity) mContext;
                        activity.finish();
                    }
                }
            });

        }
    }

    private class SecondViewHolder extends RecyclerView.ViewHolder {
        public MyGridView myGridView;

        public SecondViewHolder(View itemView) {
            super(itemView);
            myGridView = (MyGridView) itemView.findViewById(R.id.hot_grid_view);
            // Each grid row gets its own HotCityAdapter, created once when the holder is created
            // and not rebound later.
            HotCityAdapter adapter = new HotCityAdapter(mContext);
            myGridView.setAdapter(adapter);
            itemView.setTag("1");
        }
    }

    public class FirstViewHolder extends RecyclerView.ViewHolder {

        private final TextView current_account;
        private ImageView iv_intent;

        public FirstViewHolder(View itemView) {
            super(itemView);
            itemView.setTag("0");
            //获取id
            current_account = (TextView) itemView.findViewById(R.id.current_account);
            iv_intent = (ImageView) itemView.findViewById(R.id.iv_intent);

        }

        public void show(int position) {
            if (position == 0) {
                if(isFirst){
                    // On a first launch, binding row 0 copies the stored "searchCity" (or a fixed
                    // default) into "city_content", then stores a region code from every entry
                    // whose name is a substring of that city, so the last match wins; for example,
                    // "AB" against entries "A" and "AB" keeps the code of "AB". This runs each
                    // time row 0 is bound.
                    String LocationCity = (String) SpUtil.get(mContext,"searchCity","北京市");//首页进来定位显示
                    SpUtil.put(mContext,"city_content",LocationCity);
                    for (JsonBean data: mDatas) {
                        if(LocationCity.contains(data.getRegion_name())){
                            SpUtil.put(mContext,"city_region_code",data.getRegion_code());
                        }
                    }
                    //获取之前存进去的值
                    String city = SpUtil.get(mContext, "city_content", "").toString();
                    if(TextUtils.isEmpty(city)){
                        current_account.setText(SpUtil.get(mContext,"select_course_content","").toString());
                    }else {
                        current_account.setText(city+"-"+SpUtil.get(mContext,"select_course_content","").toString());
                    }
                }else {
                    // Outside a first launch, the row shows "city-course" built from the two saved
                    // values.
                    current_account.setText(SpUtil.get(mContext,"city_content","").toString() + "-" + SpUtil.get(mContext,"select_course_content","").toString());
                }
                iv_intent.setVisibility(View.VISIBLE);
                // Tapping row 0 opens SelectCourseActivity; on a first launch it also closes this
                // screen.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, SelectCourseActivity.class);
                        mContext.startActivity(intent);
                        if(isFirst){
                            CityActivity activity = (CityActivity) mContext;
                            activity.finish();
                        }
                    }
                });
            } else if (position == 1) {

                // Row 1 shows the located city on a first launch and the saved choice otherwise.
                if(isFirst){
                    String LocationCity = (String) SpUtil.get(mContext,"searchCity","");//首页进来定位显示
                    current_account.setText(LocationCity);
                }else {
                    String city_content = (String) SpUtil.get(mContext, "city_content", "");
                    current_account.setText(city_content);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The screen closes only once a city has been saved; with none saved, a
                        // prompt toast is shown instead.
                        String currentCity = (String) SpUtil.get(mContext, "city_content", "");
                        if(!TextUtils.isEmpty(currentCity)){
                            CityActivity activity = (CityActivity) mContext;
                            activity.finish();
                        }else {
                            MyToast myToast = new MyToast(mContext, 1, 1, "请选择城市");
                        }
                    }
                });
            } else if (position == 2) {
                final String LocationCity = (String) SpUtil.get(mContext,"searchCity","");

                // The click listener is attached only when a located city exists; with none, the
                // row just shows the failure text.
                if (TextUtils.isEmpty(LocationCity)) {
                    //没有数据的时候
                    current_account.setText("定位失败");
                } else {
                    //有数据的时候
                    current_account.setText(LocationCity);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //存进去
                            SpUtil.put(mContext, "city_content", LocationCity);
                            // Uses the same substring rule as row 0, so the last matching entry's
                            // code is the one kept.
                            for (JsonBean data: mDatas) {
                                boolean contains = LocationCity.contains(data.getRegion_name());
                                if(contains){
                                    SpUtil.put(mContext,"city_region_code",data.getRegion_code());
                                }
                            }
                            //跳转页面
                            CityActivity activity = (CityActivity) mContext;
                            activity.finish();
                        }
                    });

                }
            }

        }
    }
}
