/*
 * Search screen for the shop. initData sets up the search box's editor action, loads saved
 * searches from a GreenDao store into a tag flow, and attaches the result list. Submitting a
 * non-empty query, or tapping a history tag, returns that text to the caller as the "cityname"
 * extra with RESULT_OK and closes the screen. updateList records a query into historyList, which
 * mirrors the store and is capped at five entries, then hides the tag sections and shows the list.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.StoreListAdapter;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.HistorySearchBean;
import com.pelvavex.android.pelvavex.bean.SearchHistoryBean;
import com.pelvavex.android.pelvavex.bean.StoreDataBean;
import com.pelvavex.android.pelvavex.db.GreenDaoManager;
import com.pelvavex.android.pelvavex.gen.HistorySearchBeanDao;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.view.FlowLayout;
import com.pelvavex.android.pelvavex.view.TagAdapter;
import com.pelvavex.android.pelvavex.view.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 搜索页面
 */

public class SearchActivity extends BaseActivity {

    @BindView(R.id.flow_history)
    TagFlowLayout flow_history;
    @BindView(R.id.flow_hot)
    TagFlowLayout flow_hot;
    @BindView(R.id.searchTitle)
    EditText searchTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tv_history)
    TextView tv_history;
    /**
     * Filled only inside initHot, by simulateHotData.
     */
    private List<SearchHistoryBean> hotList;
    private String searchStr;
    /**
     * Loaded from the dao in initHistoryDao and rewritten by updateHistories; it is shown in
     * reverse index order.
     */
    private List<HistorySearchBean> historyList;
    private HistorySearchBeanDao dao;
    private List<StoreDataBean> storeList;
    private StoreListAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The search listener can be registered first because it fires only later, after
        // initHistory has loaded historyList, which updateHistories then relies on.
        initSearchTitle();
        initHistory();
        initList();
    }

    private void initList() {
        storeList = new ArrayList<>();
        simulateData(storeList);
        listView.setAdapter(adapter);
    }

    private void simulateData(List<StoreDataBean> storeList) {
        // Fills the list with 15 default-constructed entries.
        for (int i = 0; i < 15; i++) {
            StoreDataBean storeDataBean = new StoreDataBean();
            storeList.add(storeDataBean);
        }
    }

    private void initHot() {
        hotList = new ArrayList<>();
        simulateHotData();
        flow_hot.setAdapter(new TagAdapter(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) View.inflate(SearchActivity.this, R.layout.item_search_flow, null);
                tv.setText(hotList.get(position).getName());
                return tv;
            }
        });
        flow_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Unlike a history tag, a hot tag keeps the screen open and switches it to the
                // result list.
                updateList(hotList.get(position).getName());
                return true;
            }
        });
    }

    private void initHistory() {
        initHistoryDao();
        // A null or empty history hides both the history title and its tag flow.
        if (null != historyList && historyList.size() != 0) {
            // newest entries are shown first
            flow_history.setAdapter(new TagAdapter(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    TextView tv = (TextView) View.inflate(SearchActivity.this, R.layout.item_search_flow, null);
                    // Positions are mapped from the end of the list: with 5 entries, position 0
                    // shows index 4, the most recently added one.
                    tv.setText(historyList.get(historyList.size()-position-1).getTitle());
                    return tv;
                }
            });
            flow_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    // The same reversed index turns the tapped position back into its entry, whose
                    // title goes back to the caller before the screen closes.
                    setResult(RESULT_OK,new Intent().putExtra("cityname",historyList.get(historyList.size()-position-1).getTitle()));
                    finish();
                    LogUtil.e("titlePosition", "==="+historyList.get(historyList.size()-position-1).getTitle()+ "    "+    position);
                    return true;
                }
            });
        } else {
            tv_history.setVisibility(View.GONE);
            flow_history.setVisibility(View.GONE);
        }
    }

    private void initHistoryDao() {
        dao = GreenDaoManager.getInstance().getHistorySearchDao();
        historyList = dao.loadAll();
    }

    private void updateHistories(String insertTitle) {
        HistorySearchBean hitsory = new HistorySearchBean();
        // The new entry's id is the current size, so with ids 0, 1 and 2 already stored, the next
        // one gets 3.
        hitsory.setId((long) historyList.size());
        hitsory.setTitle(insertTitle);
        historyList.add(hitsory);
        // keep at most five entries and renumber their ids
        if (historyList.size() > 5) {
            historyList.remove(0);
            for (int i = 0; i < historyList.size(); i++) {
                historyList.get(i).setId((long) i);
            }
        }
        // The whole list is written in one transaction, and rows whose id already exists are
        // overwritten with the renumbered contents.
        dao.insertOrReplaceInTx(historyList);
    }

    private void simulateHotData() {
        hotList.add(new SearchHistoryBean("hot一年协议一年协议"));
        hotList.add(new SearchHistoryBean("hot协议"));
        hotList.add(new SearchHistoryBean("hot协"));
        hotList.add(new SearchHistoryBean("hot一年协议"));
        hotList.add(new SearchHistoryBean("hot一年议"));
        hotList.add(new SearchHistoryBean("hot一年协议一年"));
        hotList.add(new SearchHistoryBean("hot一议"));
        hotList.add(new SearchHistoryBean("hot一年协议"));
        hotList.add(new SearchHistoryBean("hot一议一年议"));
        hotList.add(new SearchHistoryBean("hot一年议"));
        hotList.add(new SearchHistoryBean("hot一年议一年议"));
        hotList.add(new SearchHistoryBean("hot一协议"));
        hotList.add(new SearchHistoryBean("hot一协一年议"));
        hotList.add(new SearchHistoryBean("hot一年议"));
        hotList.add(new SearchHistoryBean("hot议"));
    }

    private void initSearchTitle() {
        searchTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchStr = searchTitle.getText().toString().trim();
                // UNSPECIFIED is accepted too, so an enter action that carries no IME action also
                // submits. Both cases return true, consuming the action even when the query is
                // empty, which then does nothing.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
                    if (!TextUtils.isEmpty(searchStr)) {
                        // The query is recorded into history before the result is set and the
                        // screen finishes.
                        updateList(searchStr);
                        setResult(RESULT_OK,new Intent().putExtra("cityname",searchStr));
                        finish();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the soft keyboard attached to whichever view currently has focus.
     */
    private void hideKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Records the query, puts it into the search box, and replaces both tag sections with the
     * result list.
     */
    private void updateList(String item) {
        hideKeyboard();
        updateHistories(item);
        searchTitle.setText(item);
        tv_history.setVisibility(View.GONE);
        flow_history.setVisibility(View.GONE);
        tv_hot.setVisibility(View.GONE);
        flow_hot.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

    /**
     * Cancel closes the screen without setting a result.
     */
    @OnClick(R.id.cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //百度统计sdk 监测代码
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //百度统计sdk 监测代码
        StatService.onPause(this);
    }
}
