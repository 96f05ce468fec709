/*
 * Lets the user pick a city from a list loaded from the bundled area.json asset. initData parses
 * the JSON into JsonBean entries with Gson and shares that one list with the adapter and the tag
 * decoration. initListener then hooks up three ways to move through the list: the side letter
 * index, the search box as text changes, and the keyboard search action. A guide overlay is shown
 * until it is tapped, and the tap is remembered under ISEXAMTYPE. Leaving through the header or
 * the back key depends on is_first: on a first run a stored city is needed before MainActivity
 * opens.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.CityAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.JsonBean;
import com.pelvavex.android.pelvavex.utils.ActivityCollector;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.view.DividerItemDecoration;
import com.pelvavex.android.pelvavex.view.MyToast;
import com.pelvavex.android.pelvavex.view.QuickIndex;
import com.pelvavex.android.pelvavex.view.TagItemDecortation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 城市选择界面
 */
public class CityActivity extends BaseActivity {

    @BindView(R.id.quick_index)
    QuickIndex quickIndex;
    @BindView(R.id.tv_main_word)
    TextView tvMainWord;
    @BindView(R.id.rv)
    RecyclerView rv;
    private LinearLayoutManager linearLayoutManager;
    private List<JsonBean> mDatas;
    private CityAdapter cityAdapter;
    @BindView(R.id.filter_edit2)
    TextView filterEdit2;
    @BindView(R.id.et_city_search)
    EditText etCitySearch;
    @BindView(R.id.examTypeGuide)
    LinearLayout examTypeGuide;
    @BindView(R.id.activity_city)
    RelativeLayout activityCity;
    /**
     * Screen height in pixels, read in initView and later used as the letter index's minimum
     * height.
     */
    private int height;
    private TagItemDecortation tagItemDecortation;
    /**
     * Whether the guide overlay was already dismissed. It is boxed because it is cast from
     * SpUtil.get with a false default.
     */
    private Boolean isExamType;

    @Override
    public int getContentViewId() {
        return R.layout.activity_city2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        //将当前Activity放入ActivityCollector管理器
        ActivityCollector.selectCourseActivities.add(this);
        height = getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void initData() {
        super.initData();
        //是否添加过了弹框
        isExamType = (Boolean) SpUtil.get(this, "ISEXAMTYPE", false);
        if (isExamType) {
            examTypeGuide.setVisibility(View.GONE);
        } else {
            // The status bar color changes to the transparent color resource only on the path that
            // shows the guide.
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_transparency));
            examTypeGuide.setVisibility(View.VISIBLE);
        }
        //读取本地assets文件里的数据
        String json = getFromAssets("area.json");
        Gson gson = new Gson();
        mDatas = gson.fromJson(json, new TypeToken<List<JsonBean>>() {
        }.getType());

        cityAdapter = new CityAdapter(this, mDatas);
        rv.setAdapter(cityAdapter);
        //设置LinearLayoutManager
        linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        //设置TagItemDerotation
        tagItemDecortation = new TagItemDecortation(this, mDatas);
        rv.addItemDecoration(tagItemDecortation);
        //添加线
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        //设置监听
        initListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    //设置监听
    private void initListener() {
        quickIndex.setMinimumHeight(height);
        quickIndex.setLinearLayoutManager(linearLayoutManager);
        quickIndex.setOnIndexChangedListener(new QuickIndex.OnIndexChangedListener() {
            @Override
            public void OnIndexChanged(String word) {
                //显示main word
                tvMainWord.setVisibility(View.VISIBLE);
                tvMainWord.setText(word);
                // Scans from the top for the first entry whose pinyin equals the touched letter.
                // For example, touching "B" puts the first entry whose getPinyin() is "B" at the
                // top with zero offset. If nothing matches, the list stays where it is.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getPinyin().equals(word)) {
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }

            /**
             * 触摸抬起
             * */
            @Override
            public void onUp() {
                //隐藏mainword
                tvMainWord.setVisibility(View.GONE);
            }
        });


        //添加文本改变监听
        etCitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filterEdit2 hint shows only while the search box is empty.
                if (TextUtils.isEmpty(etCitySearch.getText().toString())) {
                    filterEdit2.setVisibility(View.VISIBLE);
                } else {
                    filterEdit2.setVisibility(View.GONE);
                }
                // Scrolls to the first entry whose region name contains the typed text; an exact
                // match is also a contains match. Entries are checked in list order, so typing "州"
                // stops at the earliest name with that character. Emptying the box makes every
                // name match, which scrolls back to entry 0.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getRegion_name().equals(String.valueOf(s))) {
                        linearLayoutManager.scrollToPositionWithOffset(i, tagItemDecortation.getItemHeight());
                        break;
                    } else if (mDatas.get(i).getRegion_name().contains(String.valueOf(s))) {
                        linearLayoutManager.scrollToPositionWithOffset(i, tagItemDecortation.getItemHeight());
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //设置键盘搜索监听
        etCitySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to unspecified or search actions that come with a KeyEvent, and
                // needs an exact full-name match. A match scrolls to that entry with zero offset
                // and consumes the action. With no match, a toast says the city is missing if the
                // list has any entries. Returning false lets the system handle the action.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (null != event) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).getRegion_name().equals(etCitySearch.getText().toString())) {
                                linearLayoutManager.scrollToPositionWithOffset(i, 0);
                                return true;
                            }
                        }
                        if (!mDatas.isEmpty()) {
                            Toast.makeText(CityActivity.this, "没有此城市", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

    }

    //读取assets文件夹下文件
    private String getFromAssets(String fileName) {
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null) {
                Result += line;
            }
            return Result.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //设置点击事件
    @OnClick({R.id.headBack, R.id.examTypeGuide})
    public void onClick(View view) {
        switch (view.getId()) {

            //返回
            case R.id.headBack:
                // If is_first is false, the header back button just closes. On a first run it
                // needs a stored city_content or LocationCity value. With both empty it shows a
                // toast and stays. Otherwise it clears is_first, so later visits just close, and
                // opens MainActivity.
                boolean isFirst = (boolean) SpUtil.get(this, "is_first", true);
                if (!isFirst) {
                    finish();
                } else {
                    if (TextUtils.isEmpty(SpUtil.get(this, "city_content", "").toString())
                            && TextUtils.isEmpty((String) SpUtil.get(this, "LocationCity", ""))) {
                        new MyToast(this, 0, 1, "请选择城市");
                    } else {
                        SpUtil.put(this, "is_first", false);
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case R.id.examTypeGuide:
                //  是否于添加弹框
                SpUtil.put(this, "ISEXAMTYPE", true);
                examTypeGuide.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Rebinds only the first row each time the screen returns, leaving the other rows as they
        // are.
        cityAdapter.notifyItemChanged(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the header button with two differences: on a first run it checks
        // only city_content, and it does not reset is_first. Returning true consumes the key, so
        // the default back behavior never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isFirst = (boolean) SpUtil.get(this, "is_first", true);
            if (!isFirst) {
                finish();
            } else {
                if (TextUtils.isEmpty(SpUtil.get(this, "city_content", "").toString())) {
                    new MyToast(this, 0, 1, "请选择城市");
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
