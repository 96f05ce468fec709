/*
 * Shows one promotion passed in the starting intent and lists the books that belong to it.
 * onCreate inflates the promotion text as the list's first row, attaches an empty BookAdapter,
 * shows a progress dialog and starts getBooksTask2. The task fetches the book list over HTTP in
 * the background, then fills the adapter on the UI thread and turns on item clicks that open a
 * book's detail page. A result code of 100 from that page closes this one as well, and onDestroy
 * calls quit on the adapter.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.adapter.Advert;
import com.pelvavex.android.pelvavex.adapter.BookAdapter;
import com.pelvavex.android.pelvavex.entity.Book;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图书馆项目-广告详情页
 *
 */
public class BookStore_AdvertDetail_Activity extends Activity {

    private TextView tvTitleAdvert;
    private ImageView ivBackAdvert;
    private ImageView ivLoading; // 加载等待图片
    private ProgressDialog progressDialog; // 数据加载提示

    private ListView lvContentAdvert;
    private Advert adv;
    private ArrayList<Book> advertBooks; // 图书数据源
    private BookAdapter advertBooksAdapter; // BookAdapter实例

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookstore_advert_detail);
        setupAdvertView();

        tvTitleAdvert.setText("优惠活动");
        adv = (Advert) this.getIntent().getSerializableExtra("adv");

        // 广告详情
        View desView = this.getLayoutInflater().inflate(
                R.layout.bookstore_advertdetail_jieshao, null);
        TextView tvAdvertTitleBlod = (TextView) desView
                .findViewById(R.id.tv_coreclass_advert_title);
        tvAdvertTitleBlod.getPaint().setFakeBoldText(true);
        TextView tvDes = (TextView) desView
                .findViewById(R.id.tv_coreclass_advert);
        tvDes.setText("        " + adv.getDescribes());
        // The description becomes list position 0, so every book row sits one position below its
        // adapter index; the click handler subtracts 1 for this reason.
        lvContentAdvert.addHeaderView(desView);

        advertBooks = new ArrayList<Book>();
        advertBooksAdapter = new BookAdapter(this, advertBooks,
                lvContentAdvert);
        lvContentAdvert.setAdapter(advertBooksAdapter);

        // 数据加载中提示
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据加载中，请稍后      ");
        // The dialog stays up until onPostExecute dismisses it, whether the load succeeds or
        // fails.
        progressDialog.show();

        new getBooksTask2().execute();
    }

    /**
     * 初始化控件
     *
     */
    private void setupAdvertView() {
        tvTitleAdvert = (TextView) this.findViewById(R.id.head_title_advert);
        ivBackAdvert = (ImageView) this.findViewById(R.id.head_menu_advert);
        ivLoading = (ImageView) findViewById(R.id.iv_loading);
        lvContentAdvert = (ListView) findViewById(R.id.lv_core_classes_advert);
        ivBackAdvert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * doInBackground returns the raw response text for the promotion's manufacturer id;
     * onPostExecute parses it on the UI thread, where the views can be touched.
     */
    class getBooksTask2 extends AsyncTask<Object, String, String> {

        @Override
        protected String doInBackground(Object... params) {
            String url = "http://shop.example/api.php?route=app/app/showGglist&aid="
                    + adv.getManufacturer_id();
            String result = new HTTP_Tool().getData(url);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // 清空列表
            advertBooks.clear();
            try {
                JSONArray bookJson = new JSONObject(result)
                        .getJSONArray("list");
                advertBooks = JsonTool.getInstance().getBooks(bookJson);
                // An empty "list" array counts as a failure: the loading image stays visible and
                // no click listener is set.
                if (advertBooks.size() != 0) {
                    advertBooksAdapter.setBooks(advertBooks);
                    advertBooksAdapter.notifyDataSetChanged();
                    ivLoading.setVisibility(View.INVISIBLE);
                    // The click listener is installed only after a non-empty load, so rows cannot
                    // be tapped before data arrives.
                    lvContentAdvert
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {
                                    // 第0项是广告详情头部
                                    if (position >= 1) {
                                        // Example: tapping list position 2 opens adapter item 1,
                                        // the second book.
                                        Book book = advertBooksAdapter
                                                .getItem(position - 1);
                                        Intent intent = new Intent(
                                                BookStore_AdvertDetail_Activity.this,
                                                BookStore_Information_Activity.class);
                                        intent.putExtra("href", "http://shop.example/api.php?route=app/app/info&product_id="
                                                + book.getProduct_id());
                                        // Request code 0 is not checked later; onActivityResult
                                        // looks only at the result code.
                                        startActivityForResult(intent, 0);
                                    }
                                }
                            });
                } else {
                    Tools.showInfo(BookStore_AdvertDetail_Activity.this,
                            "加载数据失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Tools.showInfo(BookStore_AdvertDetail_Activity.this,
                        "加载数据失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (advertBooksAdapter != null) {
            // The adapter field is assigned only in onCreate, so this check keeps quit from being
            // called on null.
            advertBooksAdapter.quit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the detail page returns 100, this page finishes too, so the user skips back past
        // it.
        if (resultCode == 100) {
            this.finish();
        }
    }

}
