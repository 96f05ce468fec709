/*
 * Shows a paged book list with an advert carousel as its header. The list starts from the shared
 * application cache, then getBooksTask fetches pages from the store API; addData merges each page
 * and advances page. The handler is the UI-thread hub: it builds the carousel once the advert
 * thread has loaded data, moves the pager, and starts the next fetch when the adapter reports the
 * last row. Pull-to-refresh resets page to 1 and sets isUpRefresh, so the next result replaces the
 * list instead of being appended.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.adapter.Advert;
import com.pelvavex.android.pelvavex.adapter.BookAdapter;
import com.pelvavex.android.pelvavex.adapter.BookAdvertAdapter;
import com.pelvavex.android.pelvavex.adapter.ChildViewPager;
import com.pelvavex.android.pelvavex.adapter.MyListView;
import com.pelvavex.android.pelvavex.entity.Book;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookStore_CoreBook_Activity extends Activity {
    private BookAdapter adapter;
    private TextView tvTitle;
    private ImageView ivMenu, ivSearch;
    private MyPelvavex_Date_Application app_data;
    private MyListView lvContent;
    private RelativeLayout pb;
    private ImageView ivLoading;

    /**
     * Every book shown by the adapter; it starts with the cached books so the screen is not empty
     * while the first request runs.
     */
    private ArrayList<Book> allBooks;
    /**
     * Books parsed from the latest response; a non-empty value lets the last-row message request
     * the next page.
     */
    private ArrayList<Book> bookList;
    /**
     * Next page to request, starting at 1; addData increments it only after a non-empty page is
     * merged.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set by pull-to-refresh and cleared in onPostExecute; it picks whether the result replaces or
     * extends allBooks.
     */
    private boolean isUpRefresh = false;
    private ProgressDialog progressDialog;
    private Handler handler;
    private static final int MSG_LOAD_ADVERT_OK = 3;

    private RelativeLayout layout_advert;
    private RelativeLayout llAdvert;
    private ImageView ivAdvertDefault;
    private ChildViewPager vpAdvert;
    private LinearLayout viewPoints;
    private ImageView[] pointViews;
    private BookAdvertAdapter classAdvertAdapter;
    private ArrayList<Advert> allAdverts;
    private ArrayList<Advert> showAdverts;
    /**
     * Index of the advert page in view, shared by the page listener, the tap handler and the timer
     * task.
     */
    private int currentItem;
    private int viewPagerHeight;
    /**
     * Upper bound on carousel pages; initShowAdvert copies at most this many adverts.
     */
    private int advertTotalNum = 4;

    private Timer timer;
    private TimerTask timerTask;
    private static final int MSG_CHANGE_CURRENT_POINT = 0X04;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookstore_corebook);
        setupView();
        addListener();

        app_data = MyPelvavex_Date_Application.getInstance();
        allBooks = new ArrayList<Book>();
        if (app_data.coreBookCach.size() != 0) {
            allBooks.addAll(app_data.coreBookCach);
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据加载中，请稍后      ");

        // Created on the main thread, so messages from the advert thread and the timer task are
        // handled here, where views may be changed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent only after the advert thread has stored a non-empty list in allAdverts,
                    // so initShowAdvert and setupAdvertView always have data.
                    case MSG_LOAD_ADVERT_OK:
                        initShowAdvert();
                        setupAdvertView();
                        classAdvertAdapter = new BookAdvertAdapter(
                                BookStore_CoreBook_Activity.this, showAdverts,
                                vpAdvert, this);
                        vpAdvert.setAdapter(classAdvertAdapter);
                        vpAdvert.setOnPageChangeListener(new NavigationPageChangeListener());
                        break;
                    case MSG_CHANGE_CURRENT_POINT:
                        vpAdvert.setCurrentItem(currentItem);
                        break;
                    case Consts.MSG_CURRENT_POSITION:
                        int position = msg.arg1;
                        // Fires only when the reported position is the last book and the previous
                        // fetch returned books; e.g. with 10 books, position 9 requests the
                        // current page value, which is 2 after one merged page.
                        if (allBooks.size() - 1 == position
                                && bookList != null && bookList.size() != 0) {
                            // 接着请求数据
                            new getBooksTask().execute();
                            pb.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        };

        // 获取SessionId
        Tools.setBookstoreSessionId(app_data);

        // 广告内容区
        // 设置广告区
        layout_advert = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.coursea_classes_index_advert_viewpager2, null);
        // The header gets a fixed row height; -1 in the layout params is MATCH_PARENT for the
        // width.
        viewPagerHeight = getResources().getDimensionPixelSize(R.dimen.size_106dp);
        AbsListView.LayoutParams advertParams = new AbsListView.LayoutParams(-1, viewPagerHeight);
        layout_advert.setLayoutParams(advertParams);

        ivAdvertDefault = (ImageView) layout_advert
                .findViewById(R.id.iv_advert_default);
        // Added as a header, this shifts book rows down; the item click handler subtracts the
        // headers for that reason.
        lvContent.addHeaderView(layout_advert);

        // pb 在加载成功前隐藏
        pb = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.coursea_class_addmore, null);
        int pb_padding = getResources().getDimensionPixelSize(R.dimen.size_8dp);
        pb.setPadding(0, pb_padding, 0, 0);
        // A null click listener keeps taps on the loading footer from being treated as list item
        // clicks.
        pb.setOnClickListener(null);
        lvContent.addFooterView(pb);
        // Left hidden until the last-row message starts a further fetch; onPostExecute hides it
        // again in its finally blocks.
        pb.setVisibility(View.INVISIBLE);

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Wraps around the dot count: with 4 adverts the index goes 0, 1, 2, 3, 0, and the
                // page switch is posted to the handler because this runs off the UI thread.
                currentItem = (currentItem + 1) % pointViews.length;
                Message msg = Message.obtain(handler, MSG_CHANGE_CURRENT_POINT);
                msg.sendToTarget();
            }
        };

        adapter = new BookAdapter(this, allBooks, lvContent);
        adapter.setHandler(handler);
        lvContent.setAdapter(adapter);
        // Refresh restarts at page 1; onPostExecute clears allBooks and addData moves page to 2.
        lvContent.setOnRefreshListener(new MyListView.OnRefreshListener() {
            public void onRefresh() {
                page = 1;
                isUpRefresh = true;

                new getBooksTask().execute();
            }
        });

        // The dialog and loading image appear only when the cache gave nothing to show; otherwise
        // cached books stay visible during the request.
        if (allBooks == null || allBooks.size() == 0) {
            progressDialog.show();
            ivLoading.setVisibility(View.VISIBLE);
            lvContent.setVisibility(View.INVISIBLE);
        }
        new getBooksTask().execute();
        // Adverts are fetched only on Wi-Fi; otherwise the default advert image stays in the
        // header and no carousel is built.
        if(Tools.checkWifi(this)){
            ivAdvertDefault.setVisibility(View.GONE);
            new Thread(){
                public void run() {
                    HTTP_Tool t= new HTTP_Tool();
                    String url = "http://m.store.example/api.php?route=app/app/appGg";
                    String jsonStr = t.getData(url);
                    JSONArray jarr;
                    ArrayList<Advert> adverts = null;
                    try {
                        // If the response is not a JSON array, adverts stays null and no message
                        // is sent; a failure midway keeps the adverts parsed before it.
                        jarr = new JSONArray(jsonStr);
                        adverts = new ArrayList<Advert>();
                        for(int i=0;i<jarr.length();i++){
                            JSONObject jad = jarr.getJSONObject(i);
                            Advert advert = new Advert();
                            // Each field is URL-decoded as UTF-8; the image path also has spaces
                            // encoded so it can be used as a URL.
                            advert.setImage(replaceSpace(URLDecoder.decode(jad.getString("app_image"), "UTF-8")));
                            advert.setManufacturer_id(URLDecoder.decode(jad.getString("aid"), "UTF-8"));
                            advert.setDescribes(URLDecoder.decode(jad.getString("comment"),"UTF-8"));
                            adverts.add(advert);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Written on this worker thread and read later by the handler on the UI
                    // thread.
                    allAdverts = adverts;
                    if (allAdverts != null && allAdverts.size() != 0) {
                        Message msg = Message.obtain(handler,
                                MSG_LOAD_ADVERT_OK);
                        msg.sendToTarget();
                    }

                };
            }.start();

        }else{
            ivAdvertDefault.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将空格替换为%20
     *
     * @param path
     * @return 把空格转换为%20(16进制ASICII码)
     */
    private String replaceSpace(String path) {
        // Replaces every space: "a b.jpg" becomes "a%20b.jpg"; null or space-free paths come back
        // unchanged.
        if (path != null && path.contains(" ")) {
            path = path.replaceAll(" ", "%20");
        }
        return path;
    }


    /**
     * Must run after initShowAdvert, because the dot array is sized from showAdverts.
     */
    private void setupAdvertView() {
        vpAdvert = (ChildViewPager) layout_advert.findViewById(R.id.vp_advert);
        viewPoints = (LinearLayout) layout_advert.findViewById(R.id.viewPoints);
        llAdvert = (RelativeLayout) layout_advert.findViewById(R.id.ll_c_c_advert);

        vpAdvert.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {

            public void onSingleTouch() {
                // Opens the advert at currentItem, which the page listener keeps in step with the
                // visible page, and only when it has a manufacturer id.
                Advert adv = showAdverts.get(currentItem);
                if (adv != null && !Tools.isNull(adv.getManufacturer_id())) {
                    Intent intent = new Intent(
                            BookStore_CoreBook_Activity.this,
                            BookStore_AdvertDetail_Activity.class);
                    intent.putExtra("adv", adv);
                    startActivity(intent);
                    Log.i("info", "adv:" + adv);
                }
            }
        });
        // One dot per shown advert, and the first is highlighted to match the pager's first page.
        pointViews = new ImageView[showAdverts.size()];
        for (int i = 0; i < pointViews.length; i++) {
            ImageView ivP = new ImageView(BookStore_CoreBook_Activity.this);
            ivP.setLayoutParams(new AbsListView.LayoutParams(20, 20));
            ivP.setPadding(5, 0, 5, 0);
            ivP.setImageResource(R.drawable.tab);
            pointViews[i] = ivP;
            viewPoints.addView(ivP);
            if (i == 0) {
                pointViews[i].setImageDrawable(getResources().getDrawable(
                        R.drawable.tab_current));
            }
        }

    }

    /**
     * Copies the first advertTotalNum adverts: 6 loaded gives 4 shown, 3 loaded gives all 3.
     */
    private void initShowAdvert() {
        showAdverts = new ArrayList<Advert>();
        if (allAdverts.size() > advertTotalNum) {
            for (int i = 0; i < advertTotalNum; i++) {
                showAdverts.add(allAdverts.get(i));
            }
        } else {
            for (int i = 0; i < allAdverts.size(); i++) {
                showAdverts.add(allAdverts.get(i));
            }
        }
    }

    /**
     * Keeps currentItem and the dot highlight in step with the pager; only the selected page gets
     * the current drawable.
     */
    class NavigationPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // The tap handler and the timer task both read this, so it must be set before any dot
            // is redrawn.
            currentItem = position;
            for (int i = 0; i < pointViews.length; i++) {
                if (position == i) {
                    pointViews[i].setImageDrawable(getResources().getDrawable(
                            R.drawable.tab_current));
                } else {
                    pointViews[i].setImageDrawable(getResources().getDrawable(
                            R.drawable.tab));
                }
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void setupView() {
        tvTitle = (TextView) findViewById(R.id.head_title);
        tvTitle.setText("图书商城");

        ivMenu = (ImageView) findViewById(R.id.head_menu);
        ivSearch = (ImageView) findViewById(R.id.head_right);
        ivSearch.setImageResource(R.drawable.search_white02);

        lvContent = (MyListView) findViewById(R.id.lv_core_classes);
        ivLoading = (ImageView) findViewById(R.id.iv_loading);
    }

    private void addListener() {
        ivMenu.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Works only when this activity is hosted inside BookStore_Main_Activity; any
                // other parent throws, and the exception is caught and logged.
                try {
                    ((BookStore_Main_Activity) getParent()).showLeftView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(
                        BookStore_CoreBook_Activity.this,
                        BookStore_Search_Activity.class);
                startActivity(intent);
            }
        });

        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // 去掉两个header所占的位置
                if (position >= 2) {
                    // With two header rows, position 5 maps to the book at index 3; positions 0
                    // and 1 open nothing.
                    Book book = adapter.getItem(position - 2);

                    Intent intent;

                    intent = new Intent(BookStore_CoreBook_Activity.this,
                            BookStore_Information_Activity.class);
                    // The detail page is chosen only by the book's product id appended to the info
                    // route.
                    intent.putExtra(
                            "href",
                            "http://m.store.example/api.php?route=app/app/info"
                                    + "&product_id=" + book.getProduct_id());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Appends only books not already in allBooks, using contains, so a repeated book from
     * overlapping pages is not shown twice.
     */
    private void addData() {
        if (bookList == null || bookList.size() == 0) {
            return;
        }
        for (Book c : bookList) {
            if (!allBooks.contains(c))
                allBooks.add(c);
        }
        // After adding, page plus 1
        page++;
    }

    /**
     * The adapter is told to quit only if onCreate reached its creation.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            adapter.quit();
    }

    /**
     * Each fetch is a new task; num holds the count field of this response so the catch blocks can
     * check it.
     */
    class getBooksTask extends AsyncTask<String, String, String> {
        private String num;

        protected String doInBackground(String... params) {
            // Reads page when the task runs, so a refresh that set page to 1 just before execute
            // fetches the first page.
            String url = "http://m.store.example/api.php?route=app/app" + "&p=" + page + "&n=" + pageSize;
            HTTP_Tool t = new HTTP_Tool();
            String result = t.getData(url);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            // The dialog is dismissed whatever the result, so a failed first load does not leave
            // it on screen.
            if (progressDialog.isShowing()) progressDialog.dismiss();
            if (result != null && !result.equals("")) {
                // In refresh mode the header's spinner is stopped first so it ends even if parsing
                // fails.
                if (isUpRefresh) {
                    isUpRefresh = false;
                    if (lvContent.getIsRefreshing()) {
                        lvContent.onRefreshComplete();
                    }
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        JSONObject jo = jsonArray.getJSONObject(0);

                        num = jo.getString("num");

                        JSONArray bookJson = jo.getJSONArray("list");
                        bookList = JsonTool.getInstance().getBooks(
                                bookJson);

                        if (bookList != null && bookList.size() != 0) {
                            // The old list is cleared only after a non-empty page arrives, so an
                            // empty refresh keeps the current books.
                            allBooks.clear();
                            addData();
                            adapter.setBooks(allBooks);
                            adapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        // 如果解析异常且没有任何数据，就提示未查询到结果
                        if ("0".equals(num)) {
                            if (allBooks != null && allBooks.size() == 0) {
                                Toast.makeText(BookStore_CoreBook_Activity.this,
                                        "未查询到结果", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    finally {
                        // Runs on success, failure and early return, so the footer never stays
                        // visible after a response.
                        pb.setVisibility(View.INVISIBLE);
                    }
                } else {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        JSONObject jo = jsonArray.getJSONObject(0);
                        num = jo.getString("num");
                        // 没有更多数据且已有数据时，提示已查询完毕
                        if ("0".equals(num)) {
                            if (allBooks != null && allBooks.size() != 0) {
                                Toast.makeText(BookStore_CoreBook_Activity.this,
                                        "已查询完毕", Toast.LENGTH_SHORT).show();
                                bookList.clear();
                                return;
                            }
                        }

                        JSONArray bookJson = jo.getJSONArray("list");
                        bookList = JsonTool.getInstance().getBooks(
                                bookJson);
                        // Only the first successful page swaps the loading image for the list;
                        // later pages just append.
                        if (page == 1 && bookList != null
                                && bookList.size() != 0) {
                            ivLoading.setVisibility(View.GONE);
                            lvContent.setVisibility(View.VISIBLE);
                        }
                        if (bookList != null && bookList.size() != 0) {
                            // The cache is offered each page, but it stores books only while it is
                            // empty.
                            addToCoreBookCach(bookList);
                            addData();
                            adapter.setBooks(allBooks);
                            adapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        // 如果解析异常且没有任何数据，就提示未查询到结果
                        if ("0".equals(num)) {
                            if (allBooks != null && allBooks.size() == 0) {
                                Toast.makeText(BookStore_CoreBook_Activity.this,
                                        "未查询到结果", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    finally {
                        pb.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // An empty or null result still ends a pending refresh before the network toast,
                // so the spinner does not hang.
                if (isUpRefresh) {
                    isUpRefresh = false;
                    if (lvContent.getIsRefreshing()) {
                        lvContent.onRefreshComplete();
                    }
                }

                Toast.makeText(
                        BookStore_CoreBook_Activity.this,
                        "网络连接失败，请检查一下网络设置！",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    // 增加到缓存，初始化使用 参数为当前页加载的图书
    public void addToCoreBookCach(ArrayList<Book> newBooks) {
        // Fills the cache once, with at most the first 5 books: a 10-book page stores 5, a 3-book
        // page stores 3, an empty page stores none.
        if (app_data.coreBookCach.size() == 0 && newBooks != null) {
            if (newBooks.size() > 0 && newBooks.size() <= 5) {
                app_data.coreBookCach.addAll(newBooks);
            } else if (newBooks.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    app_data.coreBookCach.add(newBooks.get(i));
                }
            }
        }
    }

}
