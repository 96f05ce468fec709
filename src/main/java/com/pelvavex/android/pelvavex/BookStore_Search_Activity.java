/*
 * Searches the book store by keyword and lists the results page by page in a MyListView with a
 * loading footer. A search click resets the page and the accumulated books, cancels any running
 * request and starts SearchTask. Each successful reply appends its page to allBooks and advances
 * page. The adapter sends position messages to a Handler, and when the last book is shown, the
 * previous page was full and no request is running, the next page is fetched with the same
 * keyword.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.adapter.BookAdapter;
import com.pelvavex.android.pelvavex.entity.Book;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.Tools;
import com.pelvavex.android.pelvavex.adapter.MyListView;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 图书搜索：按关键字分页查找图书，点击进入图书详情
 */
public class BookStore_Search_Activity extends Activity {
	private ImageView ivBack, ivSearch;
	private EditText etKey;
	private MyListView lvShowBooks;
	private LinearLayout llNothing;
	private RelativeLayout pb;
	private BookAdapter adapter;
	/**
	 * allBooks gathers every page for the adapter; bookList holds only the latest page, and its
	 * size decides whether another page may exist.
	 */
	private ArrayList<Book> allBooks = new ArrayList<Book>();
	private ArrayList<Book> bookList = new ArrayList<Book>();
	private String keyWord;
	private int page = 1;
	private int pageSize = Consts.PAGE_SIZE_BOOKSTORE;
	/**
	 * This is set in onPreExecute and cleared in onPostExecute, so the scroll handler cannot start
	 * a second load while one is running.
	 */
	private boolean isLoading = false;
	private SearchTask searchTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore_search);
		ivBack = (ImageView) findViewById(R.id.iv_back_bookstore_search);
		ivSearch = (ImageView) findViewById(R.id.iv_search_bookstore_search);
		etKey = (EditText) findViewById(R.id.et_key_word_bookstore_search);
		lvShowBooks = (MyListView) findViewById(R.id.lv_show_list_bookstore_search);
		llNothing = (LinearLayout) findViewById(R.id.ll_nothing_bookstore_search);

		pb = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.coursea_class_addmore, null);
		pb.setOnClickListener(null);
		adapter = new BookAdapter(this, allBooks, lvShowBooks);
		lvShowBooks.addFooterView(pb);
		lvShowBooks.setAdapter(adapter);
		// The footer stays hidden until a next-page load begins.
		pb.setVisibility(View.INVISIBLE);
		adapter.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 显示到最后一项时加载下一页
				if (msg.what == Consts.MSG_CURRENT_POSITION && msg.arg1 == allBooks.size() - 1 && bookList.size() == pageSize && !isLoading) {
					pb.setVisibility(View.VISIBLE);
					searchTask = new SearchTask();
					searchTask.execute(keyWord);
				}
			}
		});

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ivSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String key = etKey.getText().toString().trim();
				if (Tools.isNull(key)) {
					Tools.showInfo(BookStore_Search_Activity.this, "请输入要搜索的关键字");
					return;
				}
				keyWord = key;
				page = 1;
				// The old results are cleared and the list redrawn at once, before the new request
				// returns.
				allBooks.clear();
				adapter.notifyDataSetChanged();
				if (searchTask != null) {
					// cancel(false) lets a running request finish, but AsyncTask then skips its
					// onPostExecute, so stale results are never appended to the new search.
					searchTask.cancel(false);
				}
				searchTask = new SearchTask();
				searchTask.execute(keyWord);
			}
		});
		lvShowBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 第 0 项是列表头
				if (position >= 1 && position <= allBooks.size()) {
					// Position minus one gives the adapter index; the upper bound also excludes
					// the footer row at allBooks.size() + 1.
					Book book = adapter.getItem(position - 1);
					Intent intent = new Intent(BookStore_Search_Activity.this, BookStore_Information_Activity.class);
					intent.putExtra("href", "http://m.bookshop.example/api.php?route=app/app/info&product_id="
							+ book.getProduct_id());
					startActivity(intent);
				}
			}
		});
	}

	private class SearchTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			isLoading = true;
		}

		@Override
		protected String doInBackground(String... params) {
			String key;
			try {
				// The keyword is URL-encoded as UTF-8; if encoding throws, the raw keyword is sent
				// instead.
				key = URLEncoder.encode(params[0], "UTF-8");
			} catch (Exception e) {
				key = params[0];
			}
			// page is read when the task runs; it was advanced by the previous successful reply.
			return HTTP_Tool.getData(Consts.URL_BOOKSTORE_SEARCH_BASE + key + "&p=" + page
					+ "&n=" + pageSize);
		}

		@Override
		protected void onPostExecute(String result) {
			isLoading = false;
			pb.setVisibility(View.INVISIBLE);
			if (Tools.isNull(result)) {
				Tools.showInfo(BookStore_Search_Activity.this, "网络连接失败，请检查一下网络设置！");
				return;
			}
			try {
				JSONObject jo = new JSONObject(result);
				bookList = JsonTool.getInstance().getBooks(jo.getJSONArray("list"));
			} catch (Exception e) {
				e.printStackTrace();
				// An unparsable reply counts as an empty page.
				bookList = new ArrayList<Book>();
			}
			// Only an empty first page shows the "nothing" view; an empty later page falls through
			// and stops automatic paging, because bookList is then shorter than pageSize.
			if (page == 1 && bookList.size() == 0) {
				llNothing.setVisibility(View.VISIBLE);
				lvShowBooks.setVisibility(View.INVISIBLE);
				Tools.showInfo(BookStore_Search_Activity.this, "未查询到结果");
				return;
			}
			llNothing.setVisibility(View.INVISIBLE);
			lvShowBooks.setVisibility(View.VISIBLE);
			allBooks.addAll(bookList);
			// page advances after every reply that reaches this point, including an empty later
			// page.
			page++;
			adapter.setBooks(allBooks);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter.quit();
	}
}
