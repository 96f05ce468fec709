/*
 * Shows a scrollable list of daily exam papers inside a left slide-out menu, keeping a local JSON
 * cache of papers and a JSON map of paper ids that get a marker. onCreate loads both files, sorts
 * and renders the cached papers, then starts GetDATA_Task to fetch the newest list. Each fetched
 * batch is parsed into Daily_Exams_Paper objects and passed to save_pager_list. That method merges
 * unseen papers into pager_list_frosd, rewrites the cache and appends only the new rows. The
 * load-more row runs Get_Last_DATA_Task, which asks for papers below the smallest cached id and
 * feeds the same merge; tapping a row opens a question screen chosen by its first question's
 * t_type.
 */
package com.pelvavex.android.pelvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.entity.Daily_Exams_Paper;
import com.pelvavex.android.pelvavex.entity.Daily_Exams_Paper_Item;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.utils.Tools;
import com.pelvavex.android.pelvavex.view.Menu_Left_View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Daily_Exams_Activity extends Base_menu_Left_Activity {

	private MyPelvavex_Date_Application app_data = null;
	/**
	 * Menu state shared by the header button, onResume and onPause: -1 means closed, 1 means open;
	 * it is mirrored into the application object on each toggle.
	 */
	private int left_show = -1;
	private Menu_Left_View sideview = null;
	private ImageView img_zx_back = null;
	/**
	 * Holds the pixel size of R.dimen.size_40dp and is used as every row's minimum height.
	 */
	private int size_60px;
	/**
	 * Next insertion index in lllistLayout, kept across all setView calls; each paper adds a row
	 * and a divider, so it grows by two per paper and later batches land after earlier ones.
	 */
	int i = 0;
	private HTTP_Tool http_tool = null;
	private String url = null;
	/**
	 * Written by both background tasks; result is also returned from
	 * Get_Last_DATA_Task.doInBackground.
	 */
	private String result = null, pager_json_str = null, sign_str = null;
	/**
	 * pager_list is the batch most recently parsed from the network; pager_list_frosd is the full
	 * cached list that is written to Daily_Exams/Daily_Exams.
	 */
	private ArrayList<Daily_Exams_Paper> pager_list = null,
			pager_list_frosd = null;
	private ArrayList<Daily_Exams_Paper_Item> item_list = null,
			item_ass_list = null;
	/**
	 * Values signed by Sign_Tool for the history request, in the order they are added.
	 */
	private ArrayList<String> vallist = null;
	private Daily_Exams_Paper pager = null;
	private Daily_Exams_Paper_Item item = null;
	private TextView pager_type = null, pager_name = null, pager_time = null;
	/**
	 * Marker view of the row last tapped, shown in onActivityResult when the opened screen returns
	 * RESULT_OK.
	 */
	private LinearLayout lllistLayout = null, pager_is = null,
			pager_update = null, currentItemTag;
	private Sign_Tool sign = null;
	private Gson gson = null;
	private File_Tool file = null;
	/**
	 * Paper ids read from Daily_Exams/My_Daily_Exams; only the presence of a key, not its Boolean
	 * value, decides whether a row shows its marker.
	 */
	private HashMap<String, Boolean> my_pager_list_frosd = null;
	private Handler handler_close_leftMenu = new Handler();
	private RelativeLayout bg_logo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sideview = new Menu_Left_View(this);
		// The menu view comes from the base activity and is combined with this screen's content by
		// Menu_Left_View.
		left = super.left;
		conters = getLayoutInflater().inflate(
				R.layout.daily_exams_testpaper_list, null);

		sideview.addShowView(left, conters);
		setContentView(sideview);

		size_60px = getResources().getDimensionPixelSize(R.dimen.size_40dp);
		// 初始化菜单布局
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		app_data.setApp_title(R.string.app_title_mrlx);
		app_data.addmActivities(this);
		TextView text_title = (TextView) conters.findViewById(R.id.head_title);
		text_title.setText(app_data.getApp_title());
		// Resets the shared menu state so it matches the closed menu of a freshly built screen.
		app_data.setLeft_show(-1);
		img_zx_back = (ImageView) findViewById(R.id.head_menu);
		img_zx_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles between the two states; any other value of left_show leaves the menu
				// unchanged.
				if (left_show == -1) {
					sideview.showLeftView();
					left_show = 1;
				} else if (left_show == 1) {
					sideview.closeLeftView();
					left_show = -1;
				}
				app_data.setLeft_show(left_show);
			}
		});

		bg_logo = (RelativeLayout) findViewById(R.id.daily_exams_backgroud_logo);

		// 获得考试试卷收藏情况记录文件。
		file = new File_Tool();
		gson = new Gson();
		// Loads the marker map; a parse failure is swallowed and leaves the map null, which the
		// check below replaces with an empty map.
		if (file.checkFileExists("Daily_Exams/My_Daily_Exams")) {
			pager_json_str = file
					.readFileSdcardFile("Daily_Exams/My_Daily_Exams");
			try {
				my_pager_list_frosd = gson.fromJson(pager_json_str,
						new TypeToken<HashMap<String, Boolean>>() {
						}.getType());
			} catch (Exception e) {

			}
			if (my_pager_list_frosd == null) {
				my_pager_list_frosd = new HashMap<String, Boolean>();
			}
		} else {
			// Creates the file on first run so later reads find it; the map starts empty.
			file.createFile("Daily_Exams/My_Daily_Exams");
			my_pager_list_frosd = new HashMap<String, Boolean>();
		}

		// 获得考试列表信息记录文件。
		if (file.checkFileExists("Daily_Exams/Daily_Exams")) {
			pager_json_str = file.readFileSdcardFile("Daily_Exams/Daily_Exams");
			try {
				// Parse failures are swallowed; pager_list_frosd then stays null and is replaced
				// with an empty list below.
				pager_list_frosd = gson
						.fromJson(
								pager_json_str,
								new TypeToken<ArrayList<Daily_Exams_Paper>>() {
								}.getType());
				// Sorts by paper_time strings with rhs first, so the order is descending lexical
				// order: "b" sorts before "a".
				Collections.sort(pager_list_frosd,
						new Comparator<Daily_Exams_Paper>() {

							@Override
							public int compare(Daily_Exams_Paper lhs,
									Daily_Exams_Paper rhs) {
								return rhs.getPaper_time().compareTo(
										lhs.getPaper_time());
							}
						});
			} catch (Exception e) {

			}
			// Renders the cached papers right away, before the network task has returned; setView
			// ignores a null list.
			setView(pager_list_frosd);
		} else {
			file.createFile("Daily_Exams/Daily_Exams");
		}
		// Guarantees a non-null cache before either task runs, so save_pager_list always has a
		// list to merge into.
		if (pager_list_frosd == null) {
			pager_list_frosd = new ArrayList<Daily_Exams_Paper>();
		}

		// 加载更多历史练习
		pager_update = (LinearLayout) findViewById(R.id.daily_exams_testpaper_list_scroll_update);
		// The load-more row is shown only when there is at least one cached paper, because
		// Get_Last_DATA_Task reads the smallest cached id.
		if (pager_list_frosd == null || pager_list_frosd.size() == 0) {
		} else {
			pager_update.setVisibility(View.VISIBLE);
		}
		pager_update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new Get_Last_DATA_Task().execute();
				// Hides the row while loading; only save_pager_list shows it again, and only when
				// new papers arrive, so an empty or failed fetch leaves it hidden.
				pager_update.setVisibility(View.INVISIBLE);
			}
		});

		// 初始化任务
		new GetDATA_Task().execute();

	}

	// 获取列表数据，并显示列表。
	class GetDATA_Task extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// Fixed request for the newest list; the static getData call returns the response
			// body, and the HTTP_Tool instance created here is not used for it.
			url = "http://app.dailyexams.example/phone_api/return_url.php?newest_id=0&request_type=daytest_new_list2&sign=SIGN_PLACEHOLDER";
			http_tool = new HTTP_Tool();
			result = HTTP_Tool.getData(url);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty response means the request failed, and a long toast asks the user to
			// check the network.
			if (result != null && !result.equals("")) {
				try {
					// Expects a top-level JSON array of paper objects; the text fields are
					// URL-decoded as UTF-8.
					JSONArray jsonarray_pager = new JSONArray(result);

					pager_list = new ArrayList<Daily_Exams_Paper>();
					for (int i = 0; i < jsonarray_pager.length(); i++) {
						JSONObject pager_json = jsonarray_pager.getJSONObject(i);
						pager = new Daily_Exams_Paper();
						pager.setPaper_id(pager_json.getString("paper_id"));
						pager.setPaper_type(pager_json
								.getString("paper_type"));
						pager.setPaper_name(URLDecoder.decode(
								pager_json.getString("paper_name"), "UTF-8"));
						pager.setPaper_time(URLDecoder.decode(
								pager_json.getString("paper_time"), "UTF-8"));
						// The "qeustions" key is spelled this way in the response, and its value
						// is itself a JSON array encoded as a string, so it is parsed a second
						// time.
						String qeustions = pager_json.getString("qeustions");
						if (qeustions != null && !qeustions.equals("")) {
							JSONArray jsonArray_time = new JSONArray(qeustions);
							item_list = new ArrayList<Daily_Exams_Paper_Item>();
							for (int j = 0; j < jsonArray_time.length(); j++) {
								JSONObject item_json = jsonArray_time
										.getJSONObject(j);
								item = new Daily_Exams_Paper_Item();
								item.setT_order(item_json.getString("t_order"));
								item.setT_id(item_json.getString("t_id"));
								item.setT_linked(item_json
										.getString("t_linked"));
								item.setT_type(item_json.getString("t_type"));
								item.setT_data(URLDecoder.decode(
										item_json.getString("t_data"), "UTF-8"));
								item.setT_title(URLDecoder.decode(
										item_json.getString("t_title"), "UTF-8"));
								item.setT_title_img(URLDecoder.decode(
										item_json.getString("t_title_img"),
										"UTF-8"));
								item.setT_a(URLDecoder.decode(
										item_json.getString("t_a"), "UTF-8"));
								item.setT_b(URLDecoder.decode(
										item_json.getString("t_b"), "UTF-8"));
								item.setT_c(URLDecoder.decode(
										item_json.getString("t_c"), "UTF-8"));
								item.setT_d(URLDecoder.decode(
										item_json.getString("t_d"), "UTF-8"));
								item.setT_answer(URLDecoder.decode(
										item_json.getString("t_answer"),
										"UTF-8"));
								item.setT_analysis(URLDecoder.decode(
										item_json.getString("t_analysis"),
										"UTF-8"));
								item_list.add(item);
							}
							pager.setQeustions(item_list);
						}
						// Same per-item parsing for the "questions_ass" key; an empty string
						// leaves the paper's list unset.
						String qeustions_ass = pager_json
								.getString("questions_ass");
						if (qeustions_ass != null && !qeustions_ass.equals("")) {
							JSONArray jsonArray_time2 = new JSONArray(
									qeustions_ass);
							item_ass_list = new ArrayList<Daily_Exams_Paper_Item>();
							for (int j = 0; j < jsonArray_time2.length(); j++) {
								JSONObject item_json = jsonArray_time2
										.getJSONObject(j);
								item = new Daily_Exams_Paper_Item();
								item.setT_order(item_json.getString("t_order"));
								item.setT_id(item_json.getString("t_id"));
								item.setT_linked(item_json
										.getString("t_linked"));
								item.setT_type(item_json.getString("t_type"));
								item.setT_data(URLDecoder.decode(
										item_json.getString("t_data"), "UTF-8"));
								item.setT_title(URLDecoder.decode(
										item_json.getString("t_title"), "UTF-8"));
								item.setT_title_img(URLDecoder.decode(
										item_json.getString("t_title_img"),
										"UTF-8"));
								item.setT_a(URLDecoder.decode(
										item_json.getString("t_a"), "UTF-8"));
								item.setT_b(URLDecoder.decode(
										item_json.getString("t_b"), "UTF-8"));
								item.setT_c(URLDecoder.decode(
										item_json.getString("t_c"), "UTF-8"));
								item.setT_d(URLDecoder.decode(
										item_json.getString("t_d"), "UTF-8"));
								item.setT_answer(URLDecoder.decode(
										item_json.getString("t_answer"),
										"UTF-8"));
								item.setT_analysis(URLDecoder.decode(
										item_json.getString("t_analysis"),
										"UTF-8"));
								item_ass_list.add(item);
							}
							pager.setQuestions_ass(item_ass_list);
						}
						pager_list.add(pager);
					}

					// Only reached when every paper parsed; a JSON or decoding error anywhere
					// drops the whole batch, so nothing is saved or shown.
					save_pager_list(pager_list);
				} catch (JSONException e) {
				} catch (UnsupportedEncodingException e) {
				}
			} else {
				Toast.makeText(Daily_Exams_Activity.this,
						"网络连接失败，请检查一下网络设置！", Toast.LENGTH_LONG).show();
			}

		}

	}

	// 初始化列表布局
	public void setView(ArrayList<Daily_Exams_Paper> pager_list) {
		// Appends one row plus a one-pixel divider for each paper; the insertion index comes from
		// the shared counter i.
		lllistLayout = (LinearLayout) findViewById(R.id.daily_exams_testpaper_list_scroll_itmes);
		if (pager_list != null) {
			for (final Daily_Exams_Paper pager : pager_list) {

				LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(
						R.layout.daily_exams_testpaper_list_item_info, null);
				ll.setMinimumHeight(size_60px);
				ll.setGravity(Gravity.CENTER);

				pager_type = (TextView) ll
						.findViewById(R.id.d_e_t_list_item_info_type);
				pager_type.setText("  ");
				pager_name = (TextView) ll
						.findViewById(R.id.d_e_t_list_item_info_name);
				pager_name.setText(pager.getPaper_name());
				pager_time = (TextView) ll
						.findViewById(R.id.d_e_t_list_item_info_time);
				pager_time.setText("(" + pager.getPaper_time() + ")");

				pager_is = (LinearLayout) ll
						.findViewById(R.id.d_e_t_list_item_info_is);
				// The marker is shown for ids present in the map loaded at startup.
				if (my_pager_list_frosd.containsKey(pager.getPaper_id())) {
					pager_is.setVisibility(View.VISIBLE);
				} else {
					pager_is.setVisibility(View.INVISIBLE);
				}

				ll.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = null;
						// Papers without questions ignore taps.
						if (pager.getQeustions() == null
								|| pager.getQeustions().isEmpty()) {
							return;
						}
						// The first question's t_type must be numeric, because parseInt throws
						// otherwise; 1 and 2 open the objective screen, 3 the subjective one, and
						// any other value leaves intent null so the tap does nothing.
						switch (Integer.parseInt(pager.getQeustions().get(0)
								.getT_type())) {
						case 1:
							intent = new Intent(Daily_Exams_Activity.this,
									Daily_Exams_Testpaper_Questions_Objective_Activity.class);
							break;
						case 2:
							intent = new Intent(Daily_Exams_Activity.this,
									Daily_Exams_Testpaper_Questions_Objective_Activity.class);
							break;
						case 3:
							intent = new Intent(Daily_Exams_Activity.this,
									Daily_Exams_Testpaper_Questions_Subjective_Activity.class);
							break;
						}

						if (intent == null) {
							return;
						}
						// The whole paper, questions included, is serialized to JSON under
						// "exams_infos".
						intent.putExtra("exams_infos", gson.toJson(pager));
						// Stored before starting so onActivityResult can mark this row.
						currentItemTag = (LinearLayout) ll
								.findViewById(R.id.d_e_t_list_item_info_is);
						startActivityForResult(intent, 0);
					}
				});
				lllistLayout.addView(ll, i);
				i++;
				// One-pixel grey divider added after each row.
				ImageView ivImageView = new ImageView(this);
				ivImageView.setBackgroundColor(Color.parseColor("#666666"));
				ivImageView.setMinimumHeight(1);
				lllistLayout.addView(ivImageView, i);
				i++;
				// Once any row exists the background logo is hidden.
				bg_logo.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Coming back to the screen always shows it with the menu closed.
		if (left_show == 1) {
			sideview.closeLeftView();
			left_show = -1;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		// A delay of 0 still posts the close, so it runs after the current message instead of
		// during onPause.
		handler_close_leftMenu.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (left_show == 1) {
					sideview.closeLeftView();
					left_show = -1;
				}
			}
		}, 0);
	}

	// 存储列表信息。
	private void save_pager_list(ArrayList<Daily_Exams_Paper> pager_list) {
		// Collects papers not already cached so that only those get new rows.
		ArrayList<Daily_Exams_Paper> new_pager_list = new ArrayList<Daily_Exams_Paper>();
		if (pager_list_frosd != null) {
			// Checks each fetched paper against every cached paper by paper_id, stopping at the
			// first match.
			for (Daily_Exams_Paper daily_Exams_Paper : pager_list) {
				boolean flg = false;
				// k starts at 0 for each fetched paper, so every new paper is inserted at the
				// front; fetched [A, B] both new gives a cache of [B, A, ...older].
				int k = 0;
				for (Daily_Exams_Paper daily_Exams_Paper_frosd : pager_list_frosd) {
					if (daily_Exams_Paper.getPaper_id().equals(
							daily_Exams_Paper_frosd.getPaper_id())) {
						flg = true;
						break;
					}
				}
				if (flg != true) {
					new_pager_list.add(daily_Exams_Paper);
					pager_list_frosd.add(k, daily_Exams_Paper);
					k++;
				}
			}
			// Rewrites the whole cache after the merge, even when nothing was new.
			file.writeFileSdcardFile("Daily_Exams/Daily_Exams",
					gson.toJson(pager_list_frosd));
			// New rows go after the existing ones through the counter i, and the load-more row
			// reappears only when something was added.
			if (!new_pager_list.isEmpty()) {
				setView(new_pager_list);
				pager_update.setVisibility(View.VISIBLE);
			}
		} else {
			// Reached only when the cache list is null; onCreate sets it to an empty list before
			// starting either task.
			pager_list_frosd.addAll(pager_list);
			file.writeFileSdcardFile("Daily_Exams/Daily_Exams",
					gson.toJson(pager_list));
			setView(pager_list);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Closes this screen when the application has flagged that the program is exiting.
		if (MyPelvavex_Date_Application.isProgramExit()) {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item exits the whole program.
		MyPelvavex_Date_Application.getInstance().exitProgram(this);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is ignored; a RESULT_OK from any opened screen shows the marker of the
		// row tapped last.
		if (resultCode == RESULT_OK && currentItemTag != null)
			currentItemTag.setVisibility(View.VISIBLE);
	}

	// 获取历史列表
	class Get_Last_DATA_Task extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			sign = new Sign_Tool();
			vallist = new ArrayList<String>();
			// Paper ids must be numeric strings, and the cache must be non-empty for get(0) below.
			ArrayList<Integer> id_list = new ArrayList<Integer>();
			for (Daily_Exams_Paper Pager : pager_list_frosd) {
				id_list.add(Integer.parseInt(Pager.getPaper_id()));
			}
			// After sorting ascending, get(0) is the smallest cached id.
			Collections.sort(id_list);
			int id_list_least = id_list.get(0);
			int his_newest_id = 0;
			int last_id = 0;
			int newest_id = id_list.get(0);
			int id_list_size = id_list.size();
			// The first decrement already gives a value below the smallest id, which is never in
			// the list, so last_id becomes smallest minus one unless that is 0; for ids [5, 7, 9],
			// last_id is 4.
			for (int i = 0; i < id_list_size; i++) {
				newest_id--;
				if (id_list.indexOf(newest_id) == -1) {
					last_id = newest_id;
					break;
				}
			}
			if (last_id != 0) {
				// Searches up to ten ids further down for a cached id; they are all below the
				// smallest one, so his_newest_id stays 0, giving his_newest_id=0 and last_id=4 for
				// the example.
				for (int i = 0; i < 10; i++) {
					newest_id--;
					if (id_list.indexOf(newest_id) != -1) {
						his_newest_id = newest_id;
						break;
					}
				}
			} else {
				// Reached when the smallest id is 1: last_id is set to 1 and his_newest_id to 0.
				last_id = id_list_least;
				if (last_id == 1) {
					his_newest_id = 0;
				}
			}
			// A last_id of 1 (smallest cached id 1 or 2) skips the request, and the method returns
			// whatever result currently holds.
			if (last_id == 1) {
			} else {

				// The signature covers his_newest_id, last_id and the request type, in that order,
				// matching the query parameters below.
				vallist.add("" + his_newest_id);
				vallist.add("" + last_id);
				vallist.add("daytest_history_lsit");
				sign_str = sign.getSign(vallist);

				// This request uses the host from the application object rather than a fixed URL.
				url = app_data.getUrl_host() + "?his_newest_id="
						+ his_newest_id + "&last_id=" + last_id
						+ "&request_type=daytest_history_lsit&sign=" + sign_str;

				http_tool = new HTTP_Tool();
				result = http_tool.getData(url);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// An empty array from the server means there is no older history, and a short notice
			// is shown.
			if ("[]".equals(result)) {
				Tools.showInfo(Daily_Exams_Activity.this, "没有更多练习了");
			} else {
				if (result != null && !result.equals("")) {
					try {
						// Parsed exactly like the newest list, then merged by save_pager_list,
						// which also shows the load-more row again when any paper is new.
						JSONArray jsonarray_pager = new JSONArray(result);

						pager_list = new ArrayList<Daily_Exams_Paper>();
						for (int i = 0; i < jsonarray_pager.length(); i++) {
							JSONObject pager_json = jsonarray_pager
									.getJSONObject(i);
							pager = new Daily_Exams_Paper();
							pager.setPaper_id(pager_json.getString("paper_id"));
							pager.setPaper_type(pager_json
									.getString("paper_type"));
							pager.setPaper_name(URLDecoder.decode(
									pager_json.getString("paper_name"),
									"UTF-8"));
							pager.setPaper_time(URLDecoder.decode(
									pager_json.getString("paper_time"),
									"UTF-8"));
							String qeustions = pager_json
									.getString("qeustions");
							if (qeustions != null && !qeustions.equals("")) {
								JSONArray jsonArray_time = new JSONArray(
										qeustions);
								item_list = new ArrayList<Daily_Exams_Paper_Item>();
								for (int j = 0; j < jsonArray_time.length(); j++) {
									JSONObject item_json = jsonArray_time
											.getJSONObject(j);
									item = new Daily_Exams_Paper_Item();
									item.setT_order(item_json
											.getString("t_order"));
									item.setT_id(item_json.getString("t_id"));
									item.setT_linked(item_json
											.getString("t_linked"));
									item.setT_type(item_json.getString("t_type"));
									item.setT_data(URLDecoder.decode(
											item_json.getString("t_data"),
											"UTF-8"));
									item.setT_title(URLDecoder.decode(
											item_json.getString("t_title"),
											"UTF-8"));
									item.setT_title_img(URLDecoder.decode(
											item_json.getString("t_title_img"),
											"UTF-8"));
									item.setT_a(URLDecoder.decode(
											item_json.getString("t_a"),
											"UTF-8"));
									item.setT_b(URLDecoder.decode(
											item_json.getString("t_b"),
											"UTF-8"));
									item.setT_c(URLDecoder.decode(
											item_json.getString("t_c"),
											"UTF-8"));
									item.setT_d(URLDecoder.decode(
											item_json.getString("t_d"),
											"UTF-8"));
									item.setT_answer(URLDecoder.decode(
											item_json.getString("t_answer"),
											"UTF-8"));
									item.setT_analysis(URLDecoder.decode(
											item_json.getString("t_analysis"),
											"UTF-8"));
									item_list.add(item);
								}
								pager.setQeustions(item_list);
							}
							String qeustions_ass = pager_json
									.getString("questions_ass");
							if (qeustions_ass != null
									&& !qeustions_ass.equals("")) {
								JSONArray jsonArray_time2 = new JSONArray(
										qeustions_ass);
								item_ass_list = new ArrayList<Daily_Exams_Paper_Item>();
								for (int j = 0; j < jsonArray_time2.length(); j++) {
									JSONObject item_json = jsonArray_time2
											.getJSONObject(j);
									item = new Daily_Exams_Paper_Item();
									item.setT_order(item_json
											.getString("t_order"));
									item.setT_id(item_json.getString("t_id"));
									item.setT_linked(item_json
											.getString("t_linked"));
									item.setT_type(item_json.getString("t_type"));
									item.setT_data(URLDecoder.decode(
											item_json.getString("t_data"),
											"UTF-8"));
									item.setT_title(URLDecoder.decode(
											item_json.getString("t_title"),
											"UTF-8"));
									item.setT_title_img(URLDecoder.decode(
											item_json.getString("t_title_img"),
											"UTF-8"));
									item.setT_a(URLDecoder.decode(
											item_json.getString("t_a"),
											"UTF-8"));
									item.setT_b(URLDecoder.decode(
											item_json.getString("t_b"),
											"UTF-8"));
									item.setT_c(URLDecoder.decode(
											item_json.getString("t_c"),
											"UTF-8"));
									item.setT_d(URLDecoder.decode(
											item_json.getString("t_d"),
											"UTF-8"));
									item.setT_answer(URLDecoder.decode(
											item_json.getString("t_answer"),
											"UTF-8"));
									item.setT_analysis(URLDecoder.decode(
											item_json.getString("t_analysis"),
											"UTF-8"));
									item_ass_list.add(item);
								}
								pager.setQuestions_ass(item_ass_list);
							}
							pager_list.add(pager);
						}

						save_pager_list(pager_list);
					} catch (Exception e) {
						Tools.showInfo(Daily_Exams_Activity.this, "没有更多练习了");
					}
				} else {
					// A null or empty response gets the same notice as an empty history.
					Tools.showInfo(Daily_Exams_Activity.this, "没有更多练习了");
				}
			}
		}
	}
}
