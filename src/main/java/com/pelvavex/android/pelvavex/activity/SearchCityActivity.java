/*
 * Shows a city list read from the citydict.json asset and lets the user jump to a city through a
 * letter sidebar or a search field. initData parses the asset with Gson into mDatas. The same list
 * feeds the adapter, the tag decoration and every listener, so a list index is also the row
 * position that gets scrolled to. initListener must run after linearLayoutManager and
 * tagItemDecortation exist, because the listeners use both. The back button either finishes or
 * opens MainActivity, depending on stored preferences, and the MapDataIF callbacks do nothing
 * here.
 */
package com.pelvavex.android.pelvavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.SearchCityAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.JsonBean;
import com.pelvavex.android.pelvavex.bean.MapBean;
import com.pelvavex.android.pelvavex.interfaces.MapDataIF;
import com.pelvavex.android.pelvavex.utils.ActivityCollector;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.view.DividerItemDecoration;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.android.pelvavex.view.QuickIndex;
import com.pelvavex.android.pelvavex.view.SearchTagItemDecortation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class SearchCityActivity extends BaseActivity implements MapDataIF {
    /**
     * Parsed city entries; each loop below scrolls to index i, so the list order must match the
     * adapter's row order.
     */
    private List<JsonBean> mDatas;
    @BindView(R.id.filter_edit2)
    TextView filterEdit2;
    @BindView(R.id.et_city_search)
    EditText etCitySearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_main_word)
    TextView tvMainWord;
    @BindView(R.id.quick_index)
    QuickIndex quickIndex;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Display height in pixels, used only as the sidebar's minimum height in initListener.
     */
    private int height;
    private SearchTagItemDecortation tagItemDecortation;
    private SearchCityAdapter cityAdapter;


    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_city2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityCollector.fenxiaoActivities.add(this);
        height = getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void initData() {
        super.initData();
        // getFromAssets returns the whole file as one string, or null if reading fails.
        String json = getFromAssets("citydict.json");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<JsonBean> type, so Gson builds
        // JsonBean elements rather than generic maps.
        mDatas = gson.fromJson(json, new TypeToken<List<JsonBean>>() {
        }.getType());
        cityAdapter = new SearchCityAdapter(this, mDatas);
        rv.setAdapter(cityAdapter);
        linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        // The decoration gets the same list; its item height is later used as the scroll offset
        // for search results.
        tagItemDecortation = new SearchTagItemDecortation(this, mDatas);
        rv.addItemDecoration(tagItemDecortation);
        rv.addItemDecoration(new DividerItemDecoration(this, 1));
        // 定位

        String locationProvince = (String) SpUtil.get(this, "searchProvince", "");
        String locationCity = (String) SpUtil.get(this, "searchCity", "");
        String locationDistrict = (String) SpUtil.get(this, "searchDistrict", "");

        // Called last because the listeners use the layout manager and decoration created above.
        initListener();
    }

    private void initListener() {
        quickIndex.setMinimumHeight(height);
        quickIndex.setLinearLayoutManager(linearLayoutManager);
        quickIndex.setOnIndexChangedListener(new QuickIndex.OnIndexChangedListener() {
            @Override
            public void OnIndexChanged(String word) {
                tvMainWord.setVisibility(View.VISIBLE);
                tvMainWord.setText(word);
                // A linear scan for the first entry whose pinyin equals the touched index word;
                // offset 0 puts that row at the top, and if nothing matches the list stays where
                // it is.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getPinyin().equals(word)) {
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }

            @Override
            public void onUp() {
                // Releasing the sidebar hides the large letter overlay.
                tvMainWord.setVisibility(View.GONE);
            }
        });
        // TextView输入内容改变监听
        etCitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint view filterEdit2 shows only while the field is empty.
                if (TextUtils.isEmpty(etCitySearch.getText().toString())) {
                    filterEdit2.setVisibility(View.VISIBLE);
                } else {
                    filterEdit2.setVisibility(View.GONE);
                }
                // On every change, the list scrolls to the first entry whose name equals or
                // contains the text. Both tests run at the same index, so the earliest containing
                // entry wins. Clearing the field gives an empty string, which every name contains,
                // so the list goes back to index 0.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getRegion_name().equals(String.valueOf(s))) {
                        linearLayoutManager.scrollToPositionWithOffset(i, tagItemDecortation.getItemHeight());
                        break;
                    }
                    if (mDatas.get(i).getRegion_name().contains(String.valueOf(s))) {
                        linearLayoutManager.scrollToPositionWithOffset(i, tagItemDecortation.getItemHeight());
                        break;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 软键盘搜索按钮监听
        etCitySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key and IME_ACTION_SEARCH covers the keyboard's search
                // button.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The action is handled only when a KeyEvent comes with it and the list is
                    // non-empty; otherwise false is returned so default handling runs.
                    if (event != null && mDatas.size() > 0) {
                        // This needs an exact name match, unlike the typing listener; if nothing
                        // matches, a toast is shown, and true consumes the action in both cases.
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).getRegion_name().equals(etCitySearch.getText().toString())) {
                                linearLayoutManager.scrollToPositionWithOffset(i, 0);
                                return true;
                            }
                        }
                        Toast.makeText(SearchCityActivity.this, "没有此城市", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    //将assets文件解析并返回
    private String getFromAssets(String fileName) {
        try {
            // Lines are joined without separators, which is harmless for JSON; any exception is
            // printed and the method falls through to return null.
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                Result.append(line);
            }
            return Result.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @OnClick({R.id.headBack})
    public void onClick() {
        // is_first defaults to true when it was never stored.
        boolean isFirst = (boolean) SpUtil.get( this, "is_first", true);
        if(! isFirst){
            finish();
        } else{
            // On first use, leaving needs a stored city_content; then MainActivity is started and
            // this screen closed, otherwise a toast asks the user to choose a city.
            if (!TextUtils.isEmpty( SpUtil.get( this, "city_content", "" ).toString() )) {
                Intent intent = new Intent( this, MainActivity.class );
                startActivity( intent );
                finish();
            } else {
                new MyToast( this, 0, 1, "请选择城市" );
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume( this );
        // The first row is redrawn each time the activity comes back to the foreground.
        cityAdapter.notifyItemChanged(0);
    }

    /**
     * The MapDataIF callbacks are empty, so map results and errors are ignored on this screen.
     */
    @Override
    public void setMapData(MapBean mapBean) {

    }

    @Override
    public void requestError() {

    }

    @Override
    public void requestErrorNet() {

    }

    @Override
    public void message(String message) {

    }
}
