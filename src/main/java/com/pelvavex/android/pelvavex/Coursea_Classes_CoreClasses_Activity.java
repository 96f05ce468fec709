/*
 * The first course tab: an advert pager in the list header above a pull-to-refresh MyListView of
 * classes, loaded page by page with the course session id. GetAdvertTask runs once and installs
 * the pager adapter only when adverts arrive. GetClassesTask parses each reply's "list" into
 * Classes, clears allClasses for page 1, appends the rest and advances page. The adapter's handler
 * asks for the next page once the last row shows and the previous page was full. The menu button
 * asks the hosting tab activity to toggle its left menu.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.adapter.Advert;
import com.pelvavex.android.pelvavex.adapter.ChildViewPager;
import com.pelvavex.android.pelvavex.adapter.ClassAdvertAdapter;
import com.pelvavex.android.pelvavex.adapter.CoreClassesAdapter;
import com.pelvavex.android.pelvavex.entity.Classes;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.Tools;
import com.pelvavex.android.pelvavex.adapter.MyListView;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 精品课程（选课报班的第一个标签页）：顶部广告条，下面是分页的精品课程列表，点击进入课程详情
 */
public class Coursea_Classes_CoreClasses_Activity extends Activity {
	private MyListView lvContent;
	private ImageView ivLoading;
	private RelativeLayout pb;
	private ChildViewPager vpAdvert;
	private ClassAdvertAdapter advertAdapter;
	private CoreClassesAdapter adapter;
	/**
	 * allClasses holds every row shown; classes_list holds only the latest page, and its size is
	 * compared with PAGE_SIZE_COURSEA to allow more paging.
	 */
	private ArrayList<Classes> allClasses = new ArrayList<Classes>();
	private ArrayList<Classes> classes_list = new ArrayList<Classes>();
	private int page = 1;
	private boolean isLoading = false;
	private MyPelvavex_Date_Application app_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursea_classes_coreclasses);
		app_data = MyPelvavex_Date_Application.getInstance();
		app_data.addCourseaActivity(this);

		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText("精品课程");
		ImageView ivMenu = (ImageView) findViewById(R.id.head_menu);
		ivMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast works only when this screen is embedded in
				// Coursea_Classes_Main_Activity; otherwise the exception is logged and nothing
				// happens.
				try {
					((Coursea_Classes_Main_Activity) getParent()).showLeftView();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		ImageView ivSearch = (ImageView) findViewById(R.id.head_right);
		ivSearch.setImageResource(R.drawable.search_white02);
		ivSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Coursea_Classes_CoreClasses_Activity.this, Coursea_Classes_Search_Activity.class));
			}
		});
		ivLoading = (ImageView) findViewById(R.id.iv_loading);
		lvContent = (MyListView) findViewById(R.id.lv_core_classes);

		// 广告区
		View layout_advert = getLayoutInflater().inflate(R.layout.coursea_classes_index_advert_viewpager2, null);
		// A list header needs AbsListView.LayoutParams; -1 is MATCH_PARENT width, and the height
		// comes from a dimension resource.
		layout_advert.setLayoutParams(new AbsListView.LayoutParams(-1,
				getResources().getDimensionPixelSize(R.dimen.size_106dp)));
		vpAdvert = (ChildViewPager) layout_advert.findViewById(R.id.vp_advert);
		lvContent.addHeaderView(layout_advert);

		pb = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.coursea_class_addmore, null);
		pb.setOnClickListener(null);
		lvContent.addFooterView(pb);
		pb.setVisibility(View.INVISIBLE);

		adapter = new CoreClassesAdapter(this, allClasses);
		adapter.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 显示到最后一项时加载下一页
				if (msg.what == Consts.MSG_CURRENT_POSITION && msg.arg1 == allClasses.size() - 1
						&& classes_list.size() == Consts.PAGE_SIZE_COURSEA && !isLoading) {
					pb.setVisibility(View.VISIBLE);
					new GetClassesTask().execute();
				}
			}
		});
		lvContent.setAdapter(adapter);
		lvContent.setOnRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh keeps the current rows until the reply arrives; the page-1 branch in
				// onPostExecute then clears them before adding the new rows.
				page = 1;
				new GetClassesTask().execute();
			}
		});
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 去掉下拉刷新头与广告头
				int index = position - 2;
				// The upper bound also drops clicks on the footer row.
				if (index >= 0 && index < allClasses.size()) {
					Intent intent = new Intent(Coursea_Classes_CoreClasses_Activity.this,
							Coursea_Classes_Infomation_Activity.class);
					intent.putExtra("href", adapter.getItem(index).getHref());
					startActivity(intent);
				}
			}
		});

		new GetAdvertTask().execute();
		new GetClassesTask().execute();
	}

	private class GetAdvertTask extends AsyncTask<String, String, ArrayList<Advert>> {
		@Override
		protected ArrayList<Advert> doInBackground(String... params) {
			return JsonTool.getInstance().getClassesAdert(HTTP_Tool.getData(Consts.URL_CLASS_ADVERT));
		}

		@Override
		protected void onPostExecute(ArrayList<Advert> adverts) {
			// With a null or empty advert list, the pager is left without an adapter.
			if (adverts != null && adverts.size() != 0) {
				advertAdapter = new ClassAdvertAdapter(Coursea_Classes_CoreClasses_Activity.this, adverts, vpAdvert);
				vpAdvert.setAdapter(advertAdapter);
			}
		}
	}

	private class GetClassesTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			isLoading = true;
		}

		@Override
		protected String doInBackground(String... params) {
			return HTTP_Tool.getData(Consts.URL_CLASSES_BASE + "&sid=" + app_data.getCoursea_classes_sessionid()
					+ "&p=" + page + "&n=" + Consts.PAGE_SIZE_COURSEA);
		}

		@Override
		protected void onPostExecute(String result) {
			isLoading = false;
			pb.setVisibility(View.INVISIBLE);
			// The refresh header is closed whether or not the reply parses.
			if (lvContent.getIsRefreshing()) {
				lvContent.onRefreshComplete();
			}
			// The list is reset before parsing, so a failed reply leaves it empty, which also
			// blocks further automatic paging.
			classes_list = new ArrayList<Classes>();
			try {
				// A null or malformed reply throws here and is handled by the catch below.
				JSONArray jsonArray = new JSONObject(result).getJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					Classes classes = new Classes();
					// Each field is URL-decoded as UTF-8, and a missing key in any item discards
					// the whole page.
					classes.setTitle(URLDecoder.decode(item.getString("name"), "UTF-8"));
					classes.setMoney(URLDecoder.decode(item.getString("realprice"), "UTF-8"));
					classes.setTime_long(URLDecoder.decode(item.getString("hour"), "UTF-8"));
					classes.setSchool(URLDecoder.decode(item.getString("zone_name"), "UTF-8"));
					classes.setCategory_id(URLDecoder.decode(item.getString("category_id"), "UTF-8"));
					classes.setHref(URLDecoder.decode(item.getString("href"), "UTF-8"));
					classes_list.add(classes);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// On failure the message shows only for page 1, and page is not advanced, so a
				// later refresh requests the same page again.
				if (page == 1) {
					Tools.showInfo(Coursea_Classes_CoreClasses_Activity.this, "未查询到结果");
				}
				return;
			}
			if (page == 1) {
				// The rows are cleared only for page 1, so a refresh replaces them while later
				// pages append.
				allClasses.clear();
			}
			// The loading image is hidden after the first reply that parses.
			ivLoading.setVisibility(View.GONE);
			allClasses.addAll(classes_list);
			page++;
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
		// advertAdapter exists only if adverts were loaded.
		if (advertAdapter != null) {
			advertAdapter.quit();
		}
	}
}
