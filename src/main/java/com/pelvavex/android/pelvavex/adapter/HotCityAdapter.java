/*
 * Shows a fixed set of hot cities as buttons. On a tap it saves the chosen city and its region
 * code through SpUtil and leaves the city picker. The two arrays are parallel: name n goes with
 * code n, and getCount follows the names array. On click the adapter's Context is cast to
 * CityActivity, so the adapter must be created with that activity.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.CityActivity;
import com.pelvavex.android.pelvavex.activity.MainActivity;
import com.pelvavex.android.pelvavex.utils.SpUtil;

public class HotCityAdapter extends BaseAdapter{

    private Context mContext;

    public HotCityAdapter(Context context) {
        mContext = context;
    }

    //热门城市的名字
    private String[] hotCityNames = new String[]{"北京","上海","成都","武汉","合肥","南京","大连","烟台","苏州"};
    //热门城市对应的regior_code
    private String[] hotCityRegion_code = new String[]{"110000","310000","510100","420100","340100","320100","210200","370600","320500"};


    @Override
    public int getCount() {
        // Both arrays hold nine entries, so every position has a matching code.
        return hotCityNames.length;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_hot_city,null);
            holder = new ViewHolder();
            holder.btn_hot_city = (Button) convertView.findViewById(R.id.btn_hot_city);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.btn_hot_city.setText(hotCityNames[position]);
        final ViewHolder finalHolder = holder;

        holder.btn_hot_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //读取是否是第一次打开app
                boolean is_first = (boolean) SpUtil.get(mContext,"is_first",true);
                //记录选择的城市
                SpUtil.put(mContext,"city_content",hotCityNames[position]);
                //记录地区code
                SpUtil.put(mContext,"city_region_code",hotCityRegion_code[position]);

                finalHolder.btn_hot_city.setBackgroundResource(R.drawable.hot_city_shape);
                //第一次打开app时跳转到主页面，之后都关闭当前页面
                if(is_first){
                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                    CityActivity cityActivity = (CityActivity) mContext;
                    cityActivity.finish();
                }else {
                    CityActivity cityActivity = (CityActivity) mContext;
                    cityActivity.finish();
                }




            }
        });

        return convertView;
    }

    class ViewHolder{

        private Button btn_hot_city;

    }
}
