/*
 * Shows a two-level book catalogue inside a parent activity: first a category list fetched once
 * from the server, then a paged list of books for the chosen category that can be filtered by
 * province and exam stage. A category tap, the confirm button, pull-to-refresh and reaching the
 * last row each start GetBooksTask, which builds its query from the shared fields category_id,
 * page, pageSize, txt_area and txt_stage. Its onPostExecute parses the reply, refills the two
 * filter pop-ups and appends the page to allBooks. Both pop-ups and the book adapter report back
 * through one Handler, told apart by message codes 1, 2 and Consts.MSG_CURRENT_POSITION.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.adapter.BookAdapter;
import com.pelvavex.android.pelvavex.adapter.BookCategoryAdapter;
import com.pelvavex.android.pelvavex.adapter.MyListView;
import com.pelvavex.android.pelvavex.adapter.Pop_Bs_SelectProvince;
import com.pelvavex.android.pelvavex.entity.Book;
import com.pelvavex.android.pelvavex.entity.BookCategory;
import com.pelvavex.android.pelvavex.entity.BookCourseStage;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookStore_FenLei_Activity extends Activity implements View.OnClickListener {

    private TextView tvTitle, tvPro, tvJieDuan, tvConfirm;
    private ImageView ivBack, ivLoading, ivSearch;
    private ListView lvFenlei;
    private RelativeLayout pb;
    private MyListView lvContent;
    private Pop_Bs_SelectProvince popSelectPro, popSelectJieduan;
    private BookCategoryAdapter categoryAdapter;
    private BookAdapter adapter;
    private LinearLayout llDetail;

    /**
     * Current query filters; GetBooksTask treats null or "-1" in txt_area or txt_stage as no
     * filter, and the category tap and toBack reset all of them.
     */
    private String category_id, txt_area, txt_stage;
    /**
     * page is the 1-based page to request next and is advanced only by addData; lvHeight is the
     * list's pixel height, measured once after the first layout.
     */
    private int page = 1, pageSize = 10, lvHeight;
    /**
     * Set by pull-to-refresh so that the next onPostExecute replaces allBooks instead of
     * appending, and also refreshes no pop-up data.
     */
    private boolean isUpRefresh = false;
    /**
     * Guards against starting a second load-more while one is running; cleared at the start of
     * every onPostExecute.
     */
    private boolean isLoadingMore = false;
    /**
     * Number of rows that fit in lvHeight, rounded up; 0 until the adapter reports a row height.
     */
    private int visibleItemCount = 0;

    /**
     * allBooks is every book shown so far for the current query; bookList holds only the most
     * recently parsed page.
     */
    private ArrayList<Book> allBooks, bookList;
    private ArrayList<BookCourseStage> courses, stages;
    private ArrayList<BookCategory> bookcates;

    private Handler handler;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookstore_fenlei);
        setupView();
        addListener();
        // Starts with no categories; ParserCategoryTask supplies them later.
        categoryAdapter = new BookCategoryAdapter(BookStore_FenLei_Activity.this, null);
        lvFenlei.setAdapter(categoryAdapter);

        /** 获取数据 */
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据加载中，请稍后");
        progressDialog.show();

        /** 刷新中 */
        pb = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.coursea_class_addmore, null);
        // Setting even a null click listener makes the footer clickable, so taps on it are taken
        // by the footer itself.
        pb.setOnClickListener(null);
        int pb_padding = getResources().getDimensionPixelSize(R.dimen.size_8dp);
        pb.setPadding(0, pb_padding, 0, 0);
        /** 刷新后，要写进去 */
        allBooks = new ArrayList<Book>();
        adapter = new BookAdapter(BookStore_FenLei_Activity.this, allBooks, lvContent);
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        lvContent.addFooterView(pb);
        lvContent.setAdapter(adapter);
        pb.setVisibility(View.INVISIBLE);
        lvContent.setOnRefreshListener(new MyListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always reloads page 1; confirm stays disabled until GetBooksTask's
                // finally block re-enables it.
                page = 1;
                isUpRefresh = true;
                tvConfirm.setClickable(false);
                new GetBooksTask().execute();
            }
        });

        // Message what 1 comes from the province pop-up and 2 from the stage pop-up, matching the
        // ids passed when they are built below; a selection is only stored, and no request is sent
        // until confirm is pressed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        BookCourseStage bs = (BookCourseStage) msg.obj;
                        txt_area = bs.getId();
                        tvPro.setText(bs.getName());
                        break;
                    case 2:
                        BookCourseStage bss = (BookCourseStage) msg.obj;
                        txt_stage = bss.getId();
                        tvJieDuan.setText(bss.getName());
                        break;
                    case Consts.MSG_CURRENT_POSITION:
                        int itemheight = adapter.getItemHeight();
                        if (itemheight != 0) {
                            // Ceiling division: with lvHeight 1000 and rows of 300, 1000 % 300 is
                            // 100, so the result is 3 + 1 = 4 visible rows.
                            visibleItemCount = lvHeight % itemheight == 0 ? lvHeight / itemheight : lvHeight / itemheight + 1;
                        }
                        int position = msg.arg1;
                        // Loads the next page only when the last book is reached, the previous
                        // page was not empty and the list is longer than one screen; for example
                        // 10 books, position 9 and 4 visible rows start a load.
                        if (!isLoadingMore && (allBooks.size() - 1 == position) && (bookList.size() != 0) && (allBooks.size() > visibleItemCount)) {
                            isLoadingMore = true;
                            tvConfirm.setClickable(false);
                            new GetBooksTask().execute();
                            // The footer spinner is shown only once more than 5 books are listed.
                            if (allBooks.size() > 5) {
                                pb.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }
        };
        adapter.setHandler(handler);
        popSelectPro = new Pop_Bs_SelectProvince(BookStore_FenLei_Activity.this, handler, 1);
        popSelectJieduan = new Pop_Bs_SelectProvince(BookStore_FenLei_Activity.this, handler, 2);
        new ParserCategoryTask().execute();

        // The list height is known only after layout; the listener removes itself so lvHeight is
        // taken from the first layout pass alone.
        ViewTreeObserver vto2 = lvContent.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                lvHeight = lvContent.getHeight();
            }
        });

    }


    private void setupView() {
        tvTitle = (TextView) findViewById(R.id.head_title);
        /** 设置标题 */
        tvTitle.setText("图书分类");
        ivBack = (ImageView) findViewById(R.id.head_menu);
        ivLoading = (ImageView) findViewById(R.id.iv_loading);
        /** 右上角搜索标志 */
        ivSearch = (ImageView) findViewById(R.id.head_right);
        ivSearch.setImageResource(R.drawable.search_white02);
        lvFenlei = (ListView) findViewById(R.id.lv_coursea_fenlei_show_result);
        tvPro = (TextView) findViewById(R.id.tv_newAddress_province);
        tvJieDuan = (TextView) findViewById(R.id.tv_kaoshijiduan);
        tvConfirm = (TextView) findViewById(R.id.et_newAddress_confirm);
        lvContent = (MyListView) findViewById(R.id.lv_show_list_coursea_search);
        llDetail = (LinearLayout) findViewById(R.id.ll_show_detail);

        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_book_fenlei_search_bar);
        // A null listener still marks the bar clickable, so touches on it are consumed there.
        ll.setOnClickListener(null);
        // The parent must be a BookStore_Main_Activity, which is handed these views; without such
        // a parent this cast or the calls after it fail.
        BookStore_Main_Activity mainActivity = (BookStore_Main_Activity) this.getParent();
        mainActivity.setLvFenlei_ListView(lvFenlei);
        mainActivity.setLlDetail_MyListView(llDetail);
        mainActivity.setIvLoading(ivLoading);
        mainActivity.setTvTitle(tvTitle);
    }

    private void addListener() {
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // Picking a category opens the book panel, clears the filters, the page and the collected
        // books, and loads the first page.
        lvFenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookCategory bookCategory = categoryAdapter.getItem(position);
                category_id = bookCategory.getCategory_id();
                lvFenlei.setVisibility(View.INVISIBLE);
                llDetail.setVisibility(View.VISIBLE);

                tvTitle.setText(bookCategory.getName());
                /** 选定之后才能改变 */
                tvPro.setOnClickListener(BookStore_FenLei_Activity.this);
                tvJieDuan.setOnClickListener(BookStore_FenLei_Activity.this);
                tvConfirm.setOnClickListener(BookStore_FenLei_Activity.this);
                progressDialog.show();
                page = 1;
                txt_area = null;
                txt_stage = null;
                tvPro.setText("省份");
                tvJieDuan.setText("考试阶段");
                // Only allBooks is cleared; the task's non-refresh branch then adds page 1 to the
                // empty list.
                allBooks.clear();
                // Puts each pop-up's selection back to its first entry so it matches the cleared
                // filters.
                if (popSelectPro != null) {
                    popSelectPro.setCurrentPosition(0);
                }
                if (popSelectJieduan != null) {
                    popSelectJieduan.setCurrentPosition(0);
                }
                ivLoading.setVisibility(View.VISIBLE);
                new GetBooksTask().execute();
            }
        });

        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /** 第0项是列表头，不对应图书 */
                if (position >= 1) {
                    // The list's position 1 maps to adapter index 0.
                    Book book = adapter.getItem(position - 1);
                    Intent intent = new Intent(BookStore_FenLei_Activity.this, BookStore_Information_Activity.class);
                    intent.putExtra("href", "http://m.bookshop.example/api.php?route=app/app/info&product_id=" + book.getProduct_id());
                    startActivityForResult(intent, 0);
                    Consts.to_which_activity_bookstore = 1;
                }
            }
        });
    }

    /**
     * Two-level back: from the book panel it returns to the category list and clears the query
     * state; from the category list it asks the parent to switch to tab 0, and finishes this
     * activity if that cast or call throws.
     */
    private void toBack() {
        if (llDetail.isShown()) {
            tvTitle.setText("图书分类");
            lvFenlei.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.INVISIBLE);
            page = 1;
            category_id = null;
            txt_area = null;
            txt_stage = null;
            if (ivLoading.getVisibility() == View.VISIBLE) {
                ivLoading.setVisibility(View.INVISIBLE);
            }
        } else {
            try {
                ((BookStore_Main_Activity) this.getParent()).switchActivity(0);
            } catch (Exception e) {
                finish();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_newAddress_province:
                popSelectPro.show();
                break;

            case R.id.tv_kaoshijiduan:
                popSelectJieduan.show();
                break;

            // Runs the current filters as a fresh query: page 1, empty lists, and the list hidden
            // behind the loading image until a non-empty result makes it visible again.
            case R.id.et_newAddress_confirm:
                page = 1;
                allBooks.clear();
                progressDialog.show();
                /** 有可能之前就有记录 */
                if (bookList != null) {
                    bookList.clear();
                } else {
                    bookList = new ArrayList<Book>();
                }
                // Besides blocking repeat taps, a non-clickable confirm tells onPostExecute to
                // scroll the list back to the top.
                tvConfirm.setClickable(false);
                lvContent.setSelection(0);
                lvContent.setVisibility(View.INVISIBLE);
                ivLoading.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                new GetBooksTask().execute();
                break;

            case R.id.head_menu:
                toBack();
                break;

            case R.id.head_right:
                Intent intent = new Intent(this, BookStore_Search_Activity.class);
                startActivity(intent);
                Consts.to_which_activity_bookstore = 1;
                break;
        }

    }

    /**
     * The only place page advances, and it runs only after a non-empty page, so page always names
     * the next page not yet loaded; after page 1 is added, page becomes 2.
     */
    private void addData() {
        allBooks.addAll(bookList);
        page++;
    }

    /**
     * Fetches one page of books for the current query; onPostExecute has one branch for
     * pull-to-refresh and one for category taps, confirm and load-more.
     */
    class GetBooksTask extends AsyncTask<String, String, String> {
        /**
         * 分类图书总数量
         */
        private String num;

        @Override
        protected String doInBackground(String... params) {
            /** 请求JSON数据 */
            String baseurl = "http://m.bookshop.example/index.php?route=app/category&category_id=" + category_id + "&p=" + page + "&n=" + pageSize;
            String url = baseurl;
            if (!isNull(txt_area) && isNull(txt_stage)) {
                url = baseurl + "&txt_area=" + txt_area;
            } else if (!isNull(txt_stage) && isNull(txt_area)) {
                url = baseurl + "&txt_stage=" + txt_stage;
            } else if (!isNull(txt_area) && !isNull(txt_stage)) {
                url = baseurl + "&txt_area=" + txt_area + "&txt_stage=" + txt_stage;
            }
            HTTP_Tool ht = new HTTP_Tool();
            String result = ht.getData(url);
            /** 请求后的信息，可以输出到控制台看一下get请求是怎么发的 */
            Log.i("info", url + "");
            return result;
        }

        /**
         * Returns true for null or "-1", the values meaning no selection.
         */
        private boolean isNull(String txt) {
            /** null 或 "-1" 视为未选择 */
            if (txt == null || "-1".equals(txt)) {
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(String result) {
            synchronized (BookStore_FenLei_Activity.class) {
                isLoadingMore = false;
                if (ivLoading.getVisibility() == View.VISIBLE) {
                    ivLoading.setVisibility(View.INVISIBLE);
                }
                progressDialog.dismiss();

                // After this message, processing goes on; building a JSONObject from the empty or
                // null reply throws, and the outer catch handles it with num still null, so no
                // second message is shown.
                if (result == null || result.equals("")) {
                    Toast.makeText(BookStore_FenLei_Activity.this, "网络连接失败，请检查一下网络设置！", Toast.LENGTH_LONG).show();
                }

                /** 上拉刷新 */
                if (isUpRefresh) {
                    isUpRefresh = false;
                    //刷新完成
                    if (lvContent.getIsRefreshing()) {
                        lvContent.onRefreshComplete();
                    }
                    try {
                        // If "num" is missing, getString throws and the outer catch runs before
                        // any list is touched.
                        JSONObject jo = new JSONObject(result);
                        num = jo.getString("num");
                        if (bookList == null) {
                            bookList = new ArrayList<Book>();
                        } else {
                            bookList.clear();
                        }
                        JSONArray bookJson;
                        try {
                            bookJson = jo.getJSONArray("list");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Tools.showInfo(BookStore_FenLei_Activity.this, "抱歉，未查找到该类图书   ");
                            lvContent.setVisibility(View.INVISIBLE);
                            ivLoading.setVisibility(View.VISIBLE);
                            // A reply without "list" returns early; the finally block still runs,
                            // so the footer is hidden and confirm is re-enabled.
                            adapter.setBooks(allBooks);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        bookList = JsonTool.getInstance().getBooks(bookJson);
                        // On refresh, allBooks is replaced only when the new page has books;
                        // onRefresh set page to 1, so addData makes it 2. An empty page leaves the
                        // old books shown.
                        if (bookList != null && bookList.size() != 0) {
                            allBooks.clear();
                            addData();
                            adapter.setBooks(allBooks);
                            adapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // getString returns the text "null" for a JSON null, so both "0" and a
                        // null count with no books loaded are treated as no results.
                        if ("0".equals(num) || ("null".equals(num) && allBooks.size() == 0)) {
                            Toast.makeText(BookStore_FenLei_Activity.this, "未查询到结果", Toast.LENGTH_SHORT).show();
                            ivLoading.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        pb.setVisibility(View.INVISIBLE);
                        tvConfirm.setClickable(true);
                    }
                } else {
                    /** 当点击图书分类中某个类别时 */
                    try {
                        JSONObject jo = new JSONObject(result);
                        /** area_course可能不存在 */
                        try {
                            // courses is cleared first so a missing or bad "area_course" leaves it
                            // null, and it is then replaced by an empty list; the pop-up always
                            // receives a non-null list, on every page load including load-more.
                            courses = null;
                            courses = parserCourses(jo.getJSONArray("area_course"));
                        } catch (Exception e) {
                        }
                        if (courses == null) {
                            courses = new ArrayList<BookCourseStage>();
                        }
                        popSelectPro.setData(courses);

                        try {
                            // Same pattern as the courses above, using the "stage" key for the
                            // exam-stage pop-up.
                            stages = null;
                            stages = parserStages(jo.getJSONArray("stage"));
                        } catch (Exception e) {
                        }
                        if (stages == null) {
                            stages = new ArrayList<BookCourseStage>();
                        }
                        popSelectJieduan.setData(stages);

                        num = jo.getString("num");
                        if (bookList == null) {
                            bookList = new ArrayList<Book>();
                        } else {
                            bookList.clear();
                        }
                        JSONArray bookJson;
                        try {
                            bookJson = jo.getJSONArray("list");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Without "list": on page 1 nothing was found, so the list is hidden;
                            // on a later page with more than pageSize books loaded, the end has
                            // been reached. For example, page 3 with 20 books shows the end
                            // message, while page 2 with 10 books shows neither.
                            if (page == 1) {
                                Tools.showInfo(BookStore_FenLei_Activity.this, "抱歉，未查找到该类图书   ");
                                lvContent.setVisibility(View.INVISIBLE);
                                ivLoading.setVisibility(View.VISIBLE);
                            } else if (page != 1 && allBooks.size() > pageSize) {
                                Tools.showInfo(BookStore_FenLei_Activity.this, "已经没有该类图书   ");
                            }
                            adapter.setBooks(allBooks);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        bookList = JsonTool.getInstance().getBooks(bookJson);
                        if (bookList != null && bookList.size() != 0) {
                            /** 本来有可能结果是不可见的，因为开始就没有搜索到结果 */
                            if (!lvContent.isShown()) {
                                lvContent.setVisibility(View.VISIBLE);
                            }
                            addData();
                            adapter.setBooks(allBooks);
                            adapter.notifyDataSetChanged();
                        }
                        // Confirm is still non-clickable here after a run started by the confirm
                        // button or the load-more trigger, because the finally block re-enables it
                        // only after this point.
                        if (!tvConfirm.isClickable()) {
                            /** 当重新刷新时，要回到list的0位置，不能停留在上一次位置 */
                            lvContent.scrollTo(0, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if ("0".equals(num) || ("null".equals(num) && allBooks.size() == 0)) {
                            Toast.makeText(BookStore_FenLei_Activity.this, "未查询到结果", Toast.LENGTH_SHORT).show();
                            ivLoading.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        // Runs on every path out of this branch, including the early returns, so
                        // the footer spinner never stays visible and confirm is always usable
                        // again.
                        pb.setVisibility(View.INVISIBLE);
                        tvConfirm.setClickable(true);
                    }
                }
            }
        }
    }

    /**
     * Builds the province list from "id" and "name", each URL-decoded as UTF-8, skipping entries
     * where Tools.isNull holds for either. An exception stops the loop but keeps what was parsed:
     * with three entries where the second lacks "name", only the first is returned.
     */
    private ArrayList<BookCourseStage> parserCourses(JSONArray ja) {
        ArrayList<BookCourseStage> cs = new ArrayList<BookCourseStage>();
        try {
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                BookCourseStage c = new BookCourseStage();
                c.setId(URLDecoder.decode(jo.getString("id"), "UTF-8"));
                c.setName(URLDecoder.decode(jo.getString("name"), "UTF-8"));
                if (Tools.isNull(c.getName()) || Tools.isNull(c.getId())) {

                } else {
                    cs.add(c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cs;
    }

    /**
     * Builds the stage list from "value_id" and "value_name", URL-decoded as UTF-8; only an empty
     * or null name excludes an entry. As in parserCourses, a failure keeps the entries parsed
     * before it.
     */
    private ArrayList<BookCourseStage> parserStages(JSONArray ja) {
        ArrayList<BookCourseStage> ss = new ArrayList<BookCourseStage>();
        try {
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                BookCourseStage s = new BookCourseStage();
                s.setId(URLDecoder.decode(jo.getString("value_id"), "UTF-8"));
                s.setName(URLDecoder.decode(jo.getString("value_name"), "UTF-8"));
                if (s.getName() != null && !"".equals(s.getName())) {
                    ss.add(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any pop-up left open when this activity comes back into view.
        if (popSelectPro != null && popSelectPro.isShowing()) {
            popSelectPro.dismiss();
        }

        if (popSelectJieduan != null && popSelectJieduan.isShowing()) {
            popSelectJieduan.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.quit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        // Only the first back press event runs toBack and is consumed; key repeats from a held key
        // and all other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                toBack();
                isConsumed = true;
            }
        }
        return isConsumed;
    }

    /**
     * Loads the category list once, from onCreate; its result also ends the progress dialog shown
     * there.
     */
    private class ParserCategoryTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            HTTP_Tool ht = new HTTP_Tool();
            String result = ht.getData("http://m.bookshop.example/api.php?route=app/category/getList");
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            bookcates = JsonTool.getInstance().getBookCategories(result);
            // A failed request or an empty list leaves the loading image shown in place of the
            // category list.
            if (bookcates == null || bookcates.size() == 0) {
                Tools.showInfo(BookStore_FenLei_Activity.this, "抱歉，未查询到结果");
                ivLoading.setVisibility(View.VISIBLE);
            } else {
                ivLoading.setVisibility(View.INVISIBLE);
                lvFenlei.setVisibility(View.VISIBLE);
                categoryAdapter.setBookcates(bookcates);
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }
}
