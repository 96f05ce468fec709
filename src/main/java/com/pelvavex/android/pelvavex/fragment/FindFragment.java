/*
 * Builds a discovery screen with a top ad banner and a list of map entries for the user's saved
 * location. onResume turns the saved course id into an ad type id and starts an AdImageControl,
 * with this fragment as its AdDataIF callback. initData loads city.json from assets, reads the
 * saved province, city and district, and starts a MapControl for each matching entry, using this
 * fragment as its MapDataIF callback. While a map request is pending the gift view is shown and
 * animated as a loading indicator. Results arrive through setAdData, setMapData or the error
 * methods, and tapping the search hint repeats both requests.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.MainActivity;
import com.pelvavex.android.pelvavex.activity.SearchCityActivity;
import com.pelvavex.android.pelvavex.activity.WebActivity;
import com.pelvavex.android.pelvavex.adapter.FindFragmentAdapter;
import com.pelvavex.android.pelvavex.base.BaseFragment;
import com.pelvavex.android.pelvavex.bean.AdBean;
import com.pelvavex.android.pelvavex.bean.CityBean;
import com.pelvavex.android.pelvavex.bean.MapBean;
import com.pelvavex.android.pelvavex.controls.AdImageControl;
import com.pelvavex.android.pelvavex.controls.MapControl;
import com.pelvavex.android.pelvavex.interfaces.AdDataIF;
import com.pelvavex.android.pelvavex.interfaces.MapDataIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.view.MyGiftView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class FindFragment extends BaseFragment implements AdDataIF, MapDataIF {


    @BindView(R.id.et_find_search)
    TextView etFindSearch;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.findFragmentNoData)
    LinearLayout findFragmentNoData;
    @BindView(R.id.findFragmentNetError)
    LinearLayout findFragmentNetError;
    @BindView(R.id.findFragmentGiftView)
    MyGiftView findFragmentGiftView;
    @BindView(R.id.findFragmentLlGift)
    LinearLayout findFragmentLlGift;
    @BindView(R.id.tv_search_hint)
    TextView tvSearchHint;

    /**
     * An empty value means the banner has no link, and onClick then ignores taps on the banner.
     */
    private String contentUrl = "";
    private String LocationDistrict;
    private String locationProvince;
    private String locationCity;
    /**
     * This value is not reset, so an unknown or missing course id keeps the type id from the
     * previous resume, or "" if none was set.
     */
    private String typeId = "";
    private List<CityBean> mDatas;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_find, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Example: a saved id of "1000" gives typeId "105", and "1013" gives "113". Any id not
        // listed leaves typeId unchanged.
        String selectCourseId = (String) SpUtil.get(mContext, "select_course", "");
        if (!TextUtils.equals("", selectCourseId)) {
            switch (selectCourseId) {
                case "1":
                    typeId = "103";
                    break;
                case "1000":
                    typeId = "105";
                    break;
                case "1001":
                    typeId = "107";
                    break;
                case "1008":
                    typeId = "109";
                    break;
                case "1012":
                    typeId = "111";
                    break;
                case "1013":
                    typeId = "113";
                    break;

            }
        }
        LogUtil.e("selectCourseId", "====" + selectCourseId + "  typeId===" + typeId);
        // The ad is requested again on every resume, passing this fragment as the callback
        // together with the current typeId.
        new AdImageControl(activity, this, typeId);

    }

    @Override
    public void initData() {

        MainActivity mainActivity = (MainActivity) mContext;
        // The JSON is parsed into CityBean entries, each pairing a Chinese name (getCitycn) with
        // the name passed to MapControl (getCityen).
        String city = getFromAssets("city.json");
        mDatas = new Gson().fromJson(city, new TypeToken<List<CityBean>>() {
        }.getType());
        //获取省和市
        locationProvince = (String) SpUtil.get(mainActivity, "searchProvince", "北京市");
        locationCity = (String) SpUtil.get(mainActivity, "searchCity", "北京市");
        LocationDistrict = (String) SpUtil.get(mainActivity, "searchDistrict", "海淀区");
        // In these four municipalities the province and city names are the same, so the district
        // is matched instead. Example: province 北京市 with district 海淀区 looks up the entry named
        // 海淀区. Elsewhere the city name is matched.
        if (locationProvince.equals("北京市") || locationProvince.equals("重庆市") || locationProvince.equals("天津市") || locationProvince.equals("上海市")) {
            // The loop does not stop at the first match, so every entry with the same Chinese name
            // starts its own MapControl.
            for (CityBean city1 : mDatas) {
                if (city1.getCitycn().equals(LocationDistrict)){
                    // The error view is hidden and the gift view is shown and unpaused while the
                    // map request is running.
                    findFragmentNetError.setVisibility(View.GONE);
                    findFragmentLlGift.setVisibility(View.VISIBLE);
                    findFragmentGiftView.setPaused(false);
                    new MapControl(mainActivity, this, city1.getCityen());
                }
            }

        } else {
            for (CityBean city1 : mDatas) {
                if (city1.getCitycn().equals(locationCity)){
                    findFragmentNetError.setVisibility(View.GONE);
                    findFragmentLlGift.setVisibility(View.VISIBLE);
                    findFragmentGiftView.setPaused(false);
                    new MapControl(mainActivity, this, city1.getCityen());
                }
            }
        }
    }


    @Override
    public void setAdData(AdBean adBean) {
        LogUtil.e("adBean", "==" + adBean.toString());
        findFragmentNetError.setVisibility(View.GONE);
        findFragmentGiftView.setPaused(true);
        findFragmentLlGift.setVisibility(View.GONE);
        if (TextUtils.equals("1", adBean.getFlag())) {
            contentUrl = adBean.getContent_url();
            String img_url = adBean.getImg_url();
            Picasso.with(activity).load(img_url).into(ivTop);
        } else {
            ivTop.setImageResource(R.drawable.zgwpd_big);
        }
    }

    @Override
    public void setMapData(MapBean mapBean) {
        if (TextUtils.equals("1", mapBean.getFlag())) {
            List<MapBean.DataBean> data = mapBean.getData();
            listview.setAdapter(new FindFragmentAdapter(mContext, data));
        } else {
            findFragmentNoData.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void message(String message) {

    }

    @Override
    public void requestError() {
        findFragmentLlGift.setVisibility(View.GONE);
        findFragmentNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestErrorNet() {
        findFragmentLlGift.setVisibility(View.GONE);
        findFragmentNetError.setVisibility(View.VISIBLE);
    }

    /**
     * A single handler serves the search field and the banner. The banner opens WebActivity with
     * the "url" extra only when an ad supplied a link.
     */
    @OnClick({R.id.et_find_search, R.id.iv_top})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.et_find_search:
                intent.setClass(activity, SearchCityActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_top:
                if (!TextUtils.equals("", contentUrl)) {
                    intent.putExtra("url", contentUrl);
                    intent.setClass(activity, WebActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Reads the asset line by line and joins the lines without separators, which leaves JSON text
     * valid, then trims the result. On any exception it prints the stack trace and returns null.
     */
    private String getFromAssets(String fileName) {
        String content = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            return Result.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * The retry repeats the ad request and the location lookup from initData, relying on mDatas
     * and the saved location already loaded there, and it uses activity as the context.
     */
    @OnClick(R.id.tv_search_hint)
    public void onClick() {
        new AdImageControl(activity, this, typeId);
        if (locationProvince.equals("北京市") || locationProvince.equals("重庆市") || locationProvince.equals("天津市") || locationProvince.equals("上海市")) {
            for (CityBean city1 : mDatas) {
                if (city1.getCitycn().equals(LocationDistrict)){
                    findFragmentNetError.setVisibility(View.GONE);
                    findFragmentLlGift.setVisibility(View.VISIBLE);
                    findFragmentGiftView.setPaused(false);
                    new MapControl(activity, this, city1.getCityen());
                }
            }

        } else {
            for (CityBean city1 : mDatas) {
                if (city1.getCitycn().equals(locationCity)){
                    findFragmentNetError.setVisibility(View.GONE);
                    findFragmentLlGift.setVisibility(View.VISIBLE);
                    findFragmentGiftView.setPaused(false);
                    new MapControl(activity, this, city1.getCityen());
                }
            }
        }
    }
}
