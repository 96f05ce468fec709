/*
 * Runs a keyword search for courses against a remote API and shows the results as a paged list
 * with pull-to-refresh and load-more. A search click, a pull-down refresh or scrolling to the last
 * row starts a MyTask. The task fetches one page in the background and parses it in onPostExecute.
 * Parsed rows go into classes_list, and an MSG_OK message then makes the handler append them to
 * allClasses, the adapter's backing list, and advance page. The shared flags isUpRefresh and
 * isLoadingMore tell onPostExecute how to merge results and stop overlapping load-more requests.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.adapter.CoreClassesAdapter;
import com.pelvavex.android.pelvavex.adapter.MyListView;
import com.pelvavex.android.pelvavex.adapter.XxbbInfo;
import com.pelvavex.android.pelvavex.entity.Classes;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 课程中心搜索的课程的显示页面
 */
public class Coursea_Classes_Search_Activity extends Activity {

	private EditText etKey;
	private MyListView lvShowClasses;
	private ArrayList<Classes> classes_list;
	private ImageView ivBack, ivSearch, ivLoading;
	private ProgressDialog progressDialog;
	private InputMethodManager inputMethodManager;
	private CoreClassesAdapter adapter;
	/**
	 * page is the next page number to request. A new search or a refresh resets it to 1, and it is
	 * incremented only after a non-empty page is appended; pageSize is sent as the row count per
	 * page.
	 */
	private int page = 1, pageSize = 10;
	private Handler handler;
	private String keyWord;
	private Toast toast;
	private MyPelvavex_Date_Application app_data;
	private RelativeLayout pb;
	/**
	 * Backing list handed to the adapter, so it is cleared and appended in place and never
	 * replaced.
	 */
	private ArrayList<Classes> allClasses;
	private LinearLayout ll_nothing;
	public XxbbInfo xxbbInfo;
	/**
	 * Set by pull-to-refresh so that the next result replaces the current rows instead of being
	 * appended.
	 */
	private boolean isUpRefresh = false;
	/**
	 * Stops a second load-more task from starting before the first one finishes; onPostExecute's
	 * finally block clears it.
	 */
	private boolean isLoadingMore = false;
	/**
	 * Number of rows that fit on one screen; load-more runs only when the list is longer than
	 * this.
	 */
	private int visibleItemCount = 0;
	private int lvHeight;
	private static final int MSG_OK = 1;
	private static final int MSG_FAIL = 2;
	private static final int MSG_TO_INFO_ACITVITY_OK = 3;
	private static final int MSG_ADD_DATA = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursea_classes_search);

		setupView();

		addListener();

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("数据加载中，请稍后      ");

		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		app_data = MyPelvavex_Date_Application.getInstance();
		app_data.addCourseaActivity(this);

		// Runs on the main thread; MyTask posts here, so list changes happen only after parsing
		// has finished.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case MSG_OK: {
					ll_nothing.setVisibility(View.INVISIBLE);
					lvShowClasses.setVisibility(View.VISIBLE);
					// Appends classes_list before notifying, so the adapter sees the new rows.
					addData();
					adapter.notifyDataSetChanged();
					pb.setVisibility(View.GONE);
				}
					break;
				case MSG_FAIL: {
					toast.setText("未查询到结果");
					toast.show();
					pb.setVisibility(View.GONE);
				}
					break;

				case MSG_TO_INFO_ACITVITY_OK: {
					Intent intent = new Intent(Coursea_Classes_Search_Activity.this,
							Coursea_Classes_Infomation_Activity.class);
					intent.putExtra("xxbbinfo", xxbbInfo);
					startActivity(intent);
				}
					break;
				// 列表显示到最后一项时加载下一页
				case Consts.MSG_CURRENT_POSITION: {
					// Rounds lvHeight / itemheight up: lvHeight 1000 and itemheight 150 give 6
					// with remainder 100, so 7. A zero item height keeps the previous count and
					// avoids dividing by zero.
					int itemheight = adapter.getItemHeight();
					if (itemheight != 0) {
						visibleItemCount = (lvHeight % itemheight) == 0 ? (lvHeight / itemheight) : (lvHeight
								/ itemheight + 1);
					}
					LogUtil.i("wang", "itemheight:" + itemheight);
					LogUtil.i("wang", "lvHeight:" + lvHeight);
					LogUtil.i("wang", "visibleItemCount:" + visibleItemCount);
					int position = msg.arg1;
					// Only the last index of allClasses triggers paging.
					if ((allClasses.size() - 1) == position) {
						// Skips paging while a task is running, or while an MSG_OK is still queued
						// (its rows are not yet appended and page has not advanced). It also skips
						// after an empty page and when every row already fits on screen.
						if (!isLoadingMore && !hasMessages(MSG_OK) && classes_list.size() != 0 && allClasses.size() > visibleItemCount) {
							isLoadingMore = true;
							ivSearch.setClickable(false);
							new MyTask().execute(keyWord);
							// The footer spinner shows only once more than five rows are listed.
							if (allClasses.size() > 5) {
								pb.setVisibility(View.VISIBLE);
							}
						}

					}
				}
					break;
				}
			};
		};
		// Uses the adapter created in setupView, so setupView must run before this line.
		adapter.setHandler(handler);

		inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

		// 延迟自动弹出键盘
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// 显示输入法
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 200);

		// 记录ListView的高度，用于计算一屏可显示的项目数

		ViewTreeObserver vto2 = lvShowClasses.getViewTreeObserver();
		// The height is read after the first layout pass, when the list has a real size; the
		// listener removes itself so lvHeight is recorded once.
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				lvShowClasses.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				lvHeight = lvShowClasses.getHeight();
			}
		});
	};

	private void setupView() {
		ivBack = (ImageView) findViewById(R.id.iv_back_coursea_search);
		ivSearch = (ImageView) findViewById(R.id.iv_search_coursea_search);
		ivLoading = (ImageView) findViewById(R.id.iv_loading);
		etKey = (EditText) findViewById(R.id.et_key_word_coursea_search);
		lvShowClasses = (MyListView) findViewById(R.id.lv_show_list_coursea_search);

		ll_nothing = (LinearLayout) findViewById(R.id.ll_nothing_coursea_search);
		// Pull-down refresh reloads page 1 for the current keyWord, and isUpRefresh makes
		// onPostExecute replace the rows.
		lvShowClasses.setOnRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				ivSearch.setClickable(false);
				page = 1;
				isUpRefresh = true;
				ivSearch.setClickable(false);
				new MyTask().execute(keyWord);

			}
		});

		// Footer spinner for load-more; it is added before setAdapter and kept hidden until paging
		// starts.
		pb = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.coursea_class_addmore, null);
		pb.setOnClickListener(null);
		allClasses = new ArrayList<Classes>();
		adapter = new CoreClassesAdapter(this, allClasses);
		lvShowClasses.addFooterView(pb);
		lvShowClasses.setAdapter(adapter);
		pb.setVisibility(View.INVISIBLE);

	}

	/**
	 * Percent-encodes the keyword as UTF-8 for the query string, and returns it unchanged if the
	 * charset is unsupported.
	 */
	private String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Called only from the MSG_OK handler, so page advances once for each appended non-empty page.
	 */
	private void addData() {

		allClasses.addAll(classes_list);
		page++;
	}

	private void addListener() {

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 搜索按钮
		ivSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new search starts from page 1 with an empty list; empty or whitespace-only
				// input only shows a prompt.
				page = 1;
				allClasses.clear();
				keyWord = etKey.getText().toString().trim();
				if (keyWord != null && !keyWord.equals("")) {
					// The search button stays disabled until onPostExecute's finally block
					// re-enables it.
					ivSearch.setClickable(false);
					progressDialog.show();
					if (ll_nothing.getVisibility() == View.VISIBLE) {

					} else {
						lvShowClasses.setSelection(0);
						adapter.notifyDataSetChanged();
						ivLoading.setVisibility(View.VISIBLE);
						lvShowClasses.setVisibility(View.INVISIBLE);
					}

					new MyTask().execute(keyWord);

					inputMethodManager.hideSoftInputFromWindow(etKey.getWindowToken(), 0);
				} else {
					toast.setText("请输入您要搜索的课程");
					toast.show();
				}

			}
		});

		// ListView的item点击事件
		lvShowClasses.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter index is one less than the list position passed here.
				Classes classes = adapter.getItem(position - 1);
				Intent intent = new Intent(Coursea_Classes_Search_Activity.this,
						Coursea_Classes_Infomation_Activity.class);
				intent.putExtra("href", classes.getHref());
				startActivityForResult(intent, 0);

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 1000 from the detail screen closes this screen as well.
		if (resultCode == 1000) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	class MyTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			String key = params[0];

			String sid = app_data.getCoursea_classes_sessionid();
			// page and pageSize are read when the task runs, so the request uses the page current
			// at that moment.
			String url = "http://courses.example/api.php?route=app/app&sid="
					+ sid + "&s=" + encodeParam(key) + "&p=" + page + "&n=" + pageSize;
			// The session id is masked before the URL is logged.
			LogUtil.i("wang", "url:" + url.replace("sid=" + sid, "sid=***"));
			new HTTP_Tool();
			String result = HTTP_Tool.getData(url);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// For refresh results, rows are cleared only when the new page has items, so a refresh
			// that returns nothing keeps the old list.
			if (isUpRefresh) {
				isUpRefresh = false;
				if (lvShowClasses.getIsRefreshing()) {
					lvShowClasses.onRefreshComplete();
				}
				try {
					JSONTokener jsonParser = new JSONTokener(result);

					JSONObject person = (JSONObject) jsonParser.nextValue();
					String num = person.getString("num");
					// A "num" of "0" means no match. Returning here still runs the finally block,
					// which resets the flags and re-enables search.
					if ("0".equals(num)) {
						Message msg = Message.obtain(handler, MSG_FAIL);
						msg.sendToTarget();

						return;
					}
					JSONArray jsonArray = person.getJSONArray("list");

					classes_list = new ArrayList<Classes>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						Classes classes = new Classes();
						// Each field is URL-decoded as UTF-8; a missing key throws and lands in
						// the catch.
						classes.setTitle(URLDecoder.decode(item.getString("name"), "UTF-8"));
						classes.setMoney(URLDecoder.decode(item.getString("realprice"), "UTF-8"));
						classes.setTime_long(URLDecoder.decode(item.getString("hour"), "UTF-8"));
						classes.setSchool(URLDecoder.decode(item.getString("zone_name"), "UTF-8"));
						classes.setCategory_id(URLDecoder.decode(item.getString("category_id"), "UTF-8"));

						classes.setHref(URLDecoder.decode(item.getString("href"), "UTF-8"));

						classes_list.add(classes);
					}

					if (classes_list == null || classes_list.size() == 0) {
						pb.setVisibility(View.INVISIBLE);
					} else {
						allClasses.clear();
						Message msg = Message.obtain(handler, MSG_OK);
						msg.sendToTarget();
					}

				} catch (Exception e) {
					// Any parse failure ends here, a null result included. The message and the
					// hidden list appear only when nothing is listed yet.
					e.printStackTrace();
					if (allClasses.size() == 0) {
						toast.setText("未查询到结果");
						toast.show();
						lvShowClasses.setVisibility(View.INVISIBLE);
					}

				} finally {
					// Runs on every path, so the button, footer and loading image are always
					// restored; the empty view appears whenever the list is hidden.
					isLoadingMore = false;
					pb.setVisibility(View.INVISIBLE);
					ivSearch.setClickable(true);
					ivLoading.setVisibility(View.INVISIBLE);
					if (lvShowClasses.getVisibility() != View.VISIBLE) {
						ll_nothing.setVisibility(View.VISIBLE);
					}
				}

			}

			else {

				// For search and load-more results, MSG_OK appends rows without clearing, since a
				// new search already cleared allClasses on click.
				try {
					JSONTokener jsonParser = new JSONTokener(result);

					JSONObject person = (JSONObject) jsonParser.nextValue();
					String num = person.getString("num");
					if ("0".equals(num)) {
						Message msg = Message.obtain(handler, MSG_FAIL);
						msg.sendToTarget();

						return;
					}
					JSONArray jsonArray = person.getJSONArray("list");

					classes_list = new ArrayList<Classes>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						Classes classes = new Classes();
						classes.setTitle(URLDecoder.decode(item.getString("name"), "UTF-8"));
						classes.setMoney(URLDecoder.decode(item.getString("realprice"), "UTF-8"));
						classes.setTime_long(URLDecoder.decode(item.getString("hour"), "UTF-8"));
						classes.setSchool(URLDecoder.decode(item.getString("zone_name"), "UTF-8"));
						classes.setCategory_id(URLDecoder.decode(item.getString("category_id"), "UTF-8"));

						classes.setHref(URLDecoder.decode(item.getString("href"), "UTF-8"));

						classes_list.add(classes);
						LogUtil.i("info", "classes:" + classes_list);
					}

					if (classes_list == null || classes_list.size() == 0) {
						pb.setVisibility(View.INVISIBLE);
					} else {
						Message msg = Message.obtain(handler, MSG_OK);
						msg.sendToTarget();
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (allClasses.size() == 0) {
						toast.setText("未查询到结果");
						toast.show();
						lvShowClasses.setVisibility(View.INVISIBLE);
					}

				} finally {
					isLoadingMore = false;
					pb.setVisibility(View.INVISIBLE);
					ivSearch.setClickable(true);
					ivLoading.setVisibility(View.INVISIBLE);
					if (lvShowClasses.getVisibility() != View.VISIBLE) {
						ll_nothing.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
}
