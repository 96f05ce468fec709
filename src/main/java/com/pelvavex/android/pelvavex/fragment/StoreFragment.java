/*
 * Shows a paged shop list that can be narrowed by city, by price range and by a name returned from
 * a search screen. Every request is made by constructing GetShopListControl with the shared page,
 * priceMin, priceMax, cityId and cityname values. The answer comes back to setShopListData, which
 * reads isRefresh and isLoadMore to decide whether to build a new adapter, replace the list or
 * append to it. Two drop-down panels, a city list with a letter index and a price list, are
 * handled so that opening one closes the other. Each open or close is reported to an optional
 * OnBottomVisibilityListener.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.shopmall.SearchActivity;
import com.pelvavex.android.pelvavex.adapter.StoreCityAdapter;
import com.pelvavex.android.pelvavex.adapter.StoreListAdapter;
import com.pelvavex.android.pelvavex.adapter.StorePriceAdapter;
import com.pelvavex.android.pelvavex.base.BaseFragment;
import com.pelvavex.android.pelvavex.bean.JsonBean;
import com.pelvavex.android.pelvavex.bean.ShopListBean;
import com.pelvavex.android.pelvavex.bean.StorePriceBean;
import com.pelvavex.android.pelvavex.controls.GetShopListControl;
import com.pelvavex.android.pelvavex.interfaces.ShopListIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.utils.ToastUtil;
import com.pelvavex.android.pelvavex.view.DividerItemDecoration;
import com.pelvavex.android.pelvavex.view.MyLoadLayout;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.android.pelvavex.view.ProgressLayout;
import com.pelvavex.android.pelvavex.view.QuickIndex;
import com.pelvavex.android.pelvavex.view.StoreTagItemDecortation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseFragment implements AdapterView.OnItemClickListener, ShopListIF {

    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.cart)
    ImageView cart;
    @BindView(R.id.iv_address)
    ImageView iv_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.quick_index)
    QuickIndex quickIndex;
    @BindView(R.id.tv_main_word)
    TextView tvMainWord;
    @BindView(R.id.lv_price)
    ListView lv_price;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.iv_price)
    ImageView iv_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.headBack)
    ImageView headBack;
    @BindView(R.id.headTitle)
    TextView headTitle;
    @BindView(R.id.price_back)
    RelativeLayout price_back;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    /**
     * Panel state: each flag is flipped right before the matching open or close call, so it tracks
     * whether that panel is showing.
     */
    private boolean isAddressOpen;
    private boolean isPriceOpen;
    private String currentCity;
    private String currentPrice;
    private List<StorePriceBean> prices;
    private StorePriceAdapter storePriceAdapter;
    private StoreCityAdapter cityAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<JsonBean> mDatas;
    private StoreTagItemDecortation tagItemDecortation;
    private int height;
    private OnBottomVisibilityListener onBottomVisibilityListener;
    /**
     * Set by the refresh layout callbacks; setShopListData reads them to choose between building,
     * replacing and appending.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    /**
     * One-based page number sent with each request. It is reset to 1 for refresh, city, price and
     * search changes, and raised by one for load-more.
     */
    private int page = 1;
    /**
     * Default city code sent until a city is chosen in the panel.
     */
    private String cityId = "110000";
    /**
     * The 0/0 pair is also what the last price option sets, and that option's label is the initial
     * currentPrice.
     */
    private String priceMin = "0";
    private String priceMax = "0";
    private List<ShopListBean.DataBean> data1;
    private StoreListAdapter adapter;
    /**
     * Name returned from the search screen; it stays empty until onActivityResult sets it and is
     * sent with every later request.
     */
    private String cityname = "";

    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.fragment_store, null);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // The first request runs with page 1 and both flags false, so its result creates the first
        // adapter.
        getDataFromNet();
        initHeader();
        initAddress();
        initPrice();
        refresh.setHeaderView(new ProgressLayout(mContext));
        refresh.setBottomView(new MyLoadLayout(mContext));
        refresh.setAutoLoadMore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh starts over at page 1. The flags are set so that setShopListData clears
                // the list and replaces it.
                page = 1;
                isRefresh = true;
                isLoadMore = false;
                getDataFromNet(); //刷新的时候获取最新的数据，从第一页的数据来获取
                refresh.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isLoadMore = true;
                isRefresh = false;
                // The page is raised before the request, so after pages 1 and 2 are shown, a
                // load-more asks for page 3.
                ++page;
                getDataFromNet();
                refresh.finishLoadmore();
            }
        });
    }

    private void getDataFromNet() {
        new GetShopListControl(activity, this, page + "", priceMin, priceMax, cityId, cityname);
    }


    private void initPrice() {
        // Matches the entry marked selected in initPriceData, so the label and the list agree
        // before any choice is made.
        currentPrice = "全部";
        prices = new ArrayList<>();
        initPriceData();
        storePriceAdapter = new StorePriceAdapter(prices, activity);
        lv_price.setAdapter(storePriceAdapter);
        lv_price.setOnItemClickListener(this);
    }

    /**
     * This order is the position switch in updatePriceData: positions 0, 1 and 2 are the ranges,
     * and 3 is the unfiltered entry.
     */
    private void initPriceData() {
        prices.add(new StorePriceBean("0-5000元", false));
        prices.add(new StorePriceBean("5001-15000元", false));
        prices.add(new StorePriceBean("15000元以上", false));
        prices.add(new StorePriceBean("全部", true));
    }

    private void initAddress() {
        // An empty saved value falls back to the default name below.
        currentCity = (String) SpUtil.get(mContext, "searchCity", "");
        if (TextUtils.isEmpty(currentCity)) {
            currentCity = "北京";
        }
        tv_address.setText(currentCity);
        // The city list comes from the area.json asset, which getFromAssets reads whole and Gson
        // parses into JsonBean items.
        mDatas = new Gson().fromJson(getFromAssets("area.json"), new TypeToken<List<JsonBean>>() {
        }.getType());

        cityAdapter = new StoreCityAdapter(activity, mDatas, currentCity);
        cityAdapter.setOnCityCloseListener(new StoreCityAdapter.OnCityCloseListener() {
            @Override
            public void OnCityClose(String city, String cityCode) {
                LogUtil.e("cityCode", "=======" + cityCode);
                // The chosen city becomes the filter for all later requests and the label shown
                // when the panel closes. The flag is flipped before closeAddress to mark the panel
                // as shut.
                cityId = cityCode;
                currentCity = city;
                getDataFromNetByCityId(cityCode); //接口，请求网络数据
                isAddressOpen = !isAddressOpen;
                closeAddress();
            }
        });

        rv.setAdapter(cityAdapter);
        linearLayoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(linearLayoutManager);
        tagItemDecortation = new StoreTagItemDecortation(activity, mDatas);
        rv.addItemDecoration(tagItemDecortation);
        rv.addItemDecoration(new DividerItemDecoration(activity, 1));
        // The index is stretched to at least the display height.
        height = activity.getWindowManager().getDefaultDisplay().getHeight();
        quickIndex.setMinimumHeight(height);
        quickIndex.setLinearLayoutManager(linearLayoutManager);
        quickIndex.setOnIndexChangedListener(new QuickIndex.OnIndexChangedListener() {
            @Override
            public void OnIndexChanged(String word) {
                tvMainWord.setVisibility(View.VISIBLE);
                tvMainWord.setText(word);
                //遍历 集合 ,找到对应的首字母titile, 根据tag(title)的position 定位 rv;
                for (int i = 0; i < mDatas.size(); i++) {
                    // The first item whose pinyin equals the touched letter is scrolled to the top
                    // with offset 0. If no item matches, the list stays where it is.
                    if (mDatas.get(i).getPinyin().equals(word)) {
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
            @Override
            public void onUp() {
                // The large letter is shown only while the index is being touched.
                tvMainWord.setVisibility(View.GONE);
            }
        });

    }

    private void initHeader() {
        headBack.setVisibility(View.GONE);
        headTitle.setText("面授");
        search.setVisibility(View.VISIBLE);
        cart.setVisibility(View.VISIBLE);
    }

    /**
     * Each branch first closes whichever other panel is open, so at most one panel is visible.
     */
    @OnClick({R.id.search, R.id.cart, R.id.ll_address, R.id.ll_price,R.id.tv_new,R.id.tv_amount,R.id.price_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                if (isAddressOpen) {
                    isAddressOpen = !isAddressOpen;
                    closeAddress();
                }
                if (isPriceOpen) {
                    isPriceOpen = !isPriceOpen;
                    closePrice();
                }
                Intent intent = new Intent(activity, SearchActivity.class);
                // Request code 100 is the code onActivityResult checks for.
                startActivityForResult(intent, 100);  //返回的时候需要对cityname赋值
                break;
            case R.id.cart:
                if (isAddressOpen) {
                    isAddressOpen = !isAddressOpen;
                    closeAddress();
                }
                if (isPriceOpen) {
                    isPriceOpen = !isPriceOpen;
                    closePrice();
                }
                ToastUtil.showToastShort(activity, "cart");
                break;
            case R.id.ll_address:
                if (isPriceOpen) {
                    isPriceOpen = !isPriceOpen;
                    closePrice();
                }
                isAddressOpen = !isAddressOpen;

                if (isAddressOpen) {
                    openAddress();
                } else {
                    closeAddress();
                }
                break;
            case R.id.ll_price:
            // price_back is visible only while the price panel is open, so tapping it flips
            // isPriceOpen to false and closes the panel.
            case R.id.price_back:
                if (isAddressOpen) {
                    isAddressOpen = !isAddressOpen;
                    closeAddress();
                }
                isPriceOpen = !isPriceOpen;

                if (isPriceOpen) {
                    openPrice();
                } else {
                    closePrice();
                }
                break;
            case R.id.tv_new:
                if (isAddressOpen) {
                    isAddressOpen = !isAddressOpen;
                    closeAddress();
                }
                if (isPriceOpen) {
                    isPriceOpen = !isPriceOpen;
                    closePrice();
                }
                ToastUtil.showToastShort(activity, "最新");
                break;
            case R.id.tv_amount:
                if (isAddressOpen) {
                    isAddressOpen = !isAddressOpen;
                    closeAddress();
                }
                if (isPriceOpen) {
                    isPriceOpen = !isPriceOpen;
                    closePrice();
                }
                ToastUtil.showToastShort(activity, "销量");
                break;
        }
    }

    private void closePrice() {
        // Closing a panel lets the host show its bottom bar again; if no listener is set, nothing
        // is reported.
        if (onBottomVisibilityListener != null) {
            onBottomVisibilityListener.onBottomShow();
        }
        lv_price.setVisibility(View.GONE);
        price_back.setVisibility(View.GONE);
        tv_price.setTextColor(activity.getResources().getColor(R.color.color_3));
        // The price label shows the last chosen option, and the adapter is told to redraw its
        // selection marks.
        tv_price.setText(currentPrice);
        iv_price.setImageResource(R.drawable.shuaixuan_weixuan);
        storePriceAdapter.notifyDataSetChanged();  //数据改变的时候刷新适配器
    }

    private void openPrice() {
        // Opening hides the host's bottom bar and switches the label and arrow to the highlighted
        // look.
        if (onBottomVisibilityListener != null) {
            onBottomVisibilityListener.onBottomHide();
        }
        lv_price.setVisibility(View.VISIBLE);
        price_back.setVisibility(View.VISIBLE);
        tv_price.setTextColor(activity.getResources().getColor(R.color.color_ff694a));
        iv_price.setImageResource(R.drawable.shuaixuan_xuanzhong);
    }

    private void closeAddress() {
        if (onBottomVisibilityListener != null) {
            onBottomVisibilityListener.onBottomShow();
        }
        rv.setVisibility(View.GONE);
        quickIndex.setVisibility(View.GONE);
        tv_address.setTextColor(activity.getResources().getColor(R.color.color_3));
        tv_address.setText(currentCity);
        iv_address.setImageResource(R.drawable.shuaixuan_weixuan);
    }


    private void openAddress() {
        if (onBottomVisibilityListener != null) {
            onBottomVisibilityListener.onBottomHide();
        }
        rv.setVisibility(View.VISIBLE);
        quickIndex.setVisibility(View.VISIBLE);
        tv_address.setTextColor(activity.getResources().getColor(R.color.color_ff694a));
        iv_address.setImageResource(R.drawable.shuaixuan_xuanzhong);
        //串字符串，传给适配器
        cityAdapter.setCurrentCity(currentCity);//数据改变了，必须刷新视图
        cityAdapter.notifyDataSetChanged();

        //列表回到顶部
        rv.scrollToPosition(0);
    }

    /**
     * Lines are joined without line breaks and the result is trimmed. Any read failure is printed
     * and null is returned.
     */
    private String getFromAssets(String fileName) {
        String Result = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            Result = "";
            while ((line = bufReader.readLine()) != null) {
                Result += line;
            }
            Result = Result.trim();
        } catch (Exception e) {
            e.printStackTrace();
            Result = null;
        }
        return Result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the price list uses this listener. The flip marks the price panel as closed before
        // closePrice runs.
        switch (parent.getId()) {
            case R.id.lv_price:
                isPriceOpen = !isPriceOpen;  //false
                updatePriceData(position);
                closePrice();
                break;
        }
    }

    private void updatePriceData(int position) {
        // Exactly one price entry stays selected: all entries are cleared, then the tapped one is
        // set.
        for (StorePriceBean bean : prices) {  //遍历当前集合，将所有的都改为false
            bean.setSelected(false);
        }
        prices.get(position).setSelected(true);
        if (data1 != null) data1.clear();
        // Old items are cleared before the new request because the merge flags are not reset here.
        // If the last action was a load-more, the result is appended, and clearing first keeps old
        // and new items from mixing.
        if (adapter != null) adapter.clearData();   //保证刷新的时候，数据会更新到最新，不然a+b，
        switch (position) {
            case 0:
                LogUtil.e("price", "========");
                priceMin = "0";
                priceMax = "5000";

                getDataFromNetByCondition(priceMin, priceMax);
                break;
            case 1:
                priceMin = "5001";
                priceMax = "15000";
                getDataFromNetByCondition(priceMin, priceMax);
                break;
            case 2:
                priceMin = "15001";
                priceMax = "100000";
                getDataFromNetByCondition(priceMin, priceMax);
                break;
            // The unfiltered entry sends 0 for both bounds and asks for page 1 directly; this is
            // the same pair as the starting defaults.
            case 3:
                priceMin = "0";
                priceMax = "0";
                page = 1;
                new GetShopListControl(activity, this, "1", "0", "0", cityId, cityname);
                break;
        }
        // The label is taken from the list, so closePrice shows the tapped option's text.
        currentPrice = prices.get(position).getPrice();
        LogUtil.e("currentPrice", "=====" + currentPrice);
    }

    private void getDataFromNetByCityId(String cityCode) {
        // isRefresh is left as it was. If it is true, the result replaces the list through
        // clearData; otherwise both flags are false and a new adapter is built.
        page = 1;
        isLoadMore = false;
        new GetShopListControl(activity, this, page + "", priceMin, priceMax, cityCode, cityname);
    }

    /**
     * The parameters shadow the fields of the same name; callers pass those fields, so the values
     * agree.
     */
    private void getDataFromNetByCondition(String priceMin, String priceMax) {
        page = 1;
        //每次筛选都是按照网络的获取最新的数据，即页码从1开始，  每次筛选展示第一页的面授 ,刷新数据
        new GetShopListControl(activity, this, page + "", priceMin, priceMax, cityId, cityname);
    }

    @Override
    public void setShopListData(ShopListBean shopListBean) {
        // A status other than 1 changes nothing on screen, except during a load-more, where it
        // shows a no-more-data toast.
        if (shopListBean.getStatus() == 1) {
            // Example: after two pages are shown, a load-more result is added at
            // adapter.getCount(), after the items already there. A refresh result is added at
            // index 0 after the list is cleared.
            data1 = shopListBean.getData();
            // 刷新的时候 将原来的数据覆盖，  加载更多的时候，数据叠加
            // 第一次直接加载(首次获取数据，首次设置适配器) ,  列表刷新 ,数据加载更多
            if (adapter == null || (!isRefresh && !isLoadMore)) {  //第一次进入页面
                adapter = new StoreListAdapter(activity, data1);
                listView.setAdapter(adapter);
            } else if (isRefresh) {  //刷新数据，先清空数据，然后覆盖
                adapter.clearData();
                adapter.addMoreData(0, data1);
            } else if (isLoadMore) {   //加载更多，叠加数据
                adapter.addMoreData(adapter.getCount(), data1);
            }
        }else{
            if (isLoadMore){
                new MyToast(mContext,0,1,"没有更多数据了");
            }
        }
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void message(String message) {

    }

    /**
     * Replaces any earlier listener; passing null stops the open and close notices.
     */
    public void setOnBottomHideListener(OnBottomVisibilityListener onBottomVisibilityListener) {
        this.onBottomVisibilityListener = onBottomVisibilityListener;

    }

    /**
     * onBottomHide is called when a drop-down panel opens, and onBottomShow when one closes.
     */
    public interface OnBottomVisibilityListener {
        void onBottomHide();

        void onBottomShow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the search screen started with code 100 is handled. The
        // returned name becomes a filter, the list is cleared, and page 1 is requested with the
        // current price range and city.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {  //返回的时候需要对请求码和结果码做判断
            //重新设置查询城市的字符串,  选中后重新请求网络
            cityname = data.getStringExtra("cityname");
            if (adapter != null) adapter.clearData();
            page = 1;
            new GetShopListControl(activity, this, page + "", priceMin, priceMax, cityId, cityname);
        }
    }
}
