/*
 * Shows a paged list of daily practice papers inside a sliding left-menu container, and opens the
 * matching question or report screen when a paper is tapped. GetExamsTask fetches one page for the
 * current subject type and page number in the background, then merges the result into allExams,
 * which the ExamAdapter displays. Pulling down, reaching the bottom and picking a subject from the
 * title popup all adjust page and rerun that task. The subject list arrives with the first
 * successful response and builds the popup, whose choices come back through handler as MSG_TITLE
 * messages. setNotClick before each request and setCanClick after it keep the subject title inert
 * while a load runs.
 */
package com.pelvavex.android.pelvavex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.adapter.daily.ExamAdapter;
import com.pelvavex.android.pelvavex.adapter.MyListView;
import com.pelvavex.android.pelvavex.entity.ExamEntity;
import com.pelvavex.android.pelvavex.entity.TypeEntity;
import com.pelvavex.android.pelvavex.utils.HttpUtil;
import com.pelvavex.android.pelvavex.utils.JsonUtil;
import com.pelvavex.android.pelvavex.view.Menu_Left_View;
import com.pelvavex.android.pelvavex.view.PopContentView;

import java.util.ArrayList;

import org.json.JSONObject;

public class Exam_List_Daily_Practice_Activity extends Base_menu_Left_Activity implements View.OnClickListener {
	private RelativeLayout rlTitle;
	private MyListView lvContent;
	private ImageView ivBack;
	private Toast toast;
	private RelativeLayout pb;
	private ProgressDialog progressDialog;
	/**
	 * First visible row recorded on a bottom refresh; when it is 0 the list fits on screen, so the
	 * footer and the "no more data" toast stay hidden.
	 */
	private int firstVisibleIt;
	/**
	 * The most recently loaded page; once it comes back empty, bottom refreshes stop requesting
	 * more.
	 */
	private ArrayList<ExamEntity> examList;
	/**
	 * The same list instance is handed to the adapter, so it must be changed in place (clear,
	 * addAll) and never reassigned.
	 */
	private ArrayList<ExamEntity> allExams;
	private ExamAdapter adapter;
	private ArrayList<TypeEntity> typeTitles;
	private PopupWindow popTitle;
	private PopContentView titleContent;
	private TextView tvTitle;
	private TextView tvMiddleTitle;
	private View attentionView;

	/**
	 * Used as a negative vertical offset so the popup's arrow overlaps the header.
	 */
	private int arrawHeight;
	private int screenWidth;
	private TypeEntity currentTitle;
	private Handler handler;
	public static final int MSG_TITLE = 1;

	/**
	 * Sort ids compared in startShenLunActivity to choose which screen opens a paper.
	 */
	private final String XINGCE_ID = "1001";
	private final String SHENLUN_ID = "1002";
	private final String MIANSHI_ID = "1003";
	private final String GONGJI_ID = "1004";
	/**
	 * One-based page appended to the request; rolled back when a later page fails to load.
	 */
	private int page = 1;
	private int popWidth;
	/**
	 * Set by pull-down refresh so the next result replaces the list instead of appending, and the
	 * refresh header gets completed.
	 */
	private boolean isUpRefresh = false;

	private ExamEntity currentExamEntity;

	private ImageView ivLoading;

	private View head;

	public static String tag = "Exam_List_Daily_Practice_Activity";

	private MyPelvavex_Date_Application app_data;

	/**
	 * -1 means the left menu is closed and 1 means it is open; the value is mirrored into the
	 * application data.
	 */
	private int left_show = -1;
	private Menu_Left_View sideview;
	private View left;
	private View conters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app_data = MyPelvavex_Date_Application.getInstance();
		app_data.setApp_title(R.string.app_title_mrlx);
		app_data.addmActivities(this);


		// The container holds the inherited left menu plus the inflated list layout and becomes
		// the content view, so it must be set before initView looks up views.
		sideview = new Menu_Left_View(this);

		// 设置左菜单
		left = super.left;
        // 设置内容区域
        conters = getLayoutInflater().inflate(R.layout.exam_list, null);
		// 添加进左右控件
		sideview.addShowView(left, conters);

		setContentView(sideview);


		// One Toast is reused through setText, so a new message replaces the old one instead of
		// queueing behind it.
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		initView();
		addListener();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_TITLE:
					// The old title is captured first, so picking the already selected subject
					// only closes the popup without reloading.
					String preTitle = tvTitle.getText().toString();
					currentTitle = (TypeEntity) msg.obj;
					popTitle.dismiss();
					tvTitle.setText(currentTitle.getName());
					if (!preTitle.equals(currentTitle.getName())) {
						updataView();
					}
					break;
				}
			}

			// Resets to page 1 and an empty list before fetching. The footer is re-added if an
			// earlier end-of-data result removed it, and the adapter is set again after adding it.
			private void updataView() {
				setNotClick();
				page = 1;
				allExams.clear();
				ivLoading.setVisibility(View.VISIBLE);
				lvContent.setVisibility(View.INVISIBLE);
				progressDialog.show();
				if (lvContent.getFooterViewsCount() == 0) {
					lvContent.addFooterView(pb);
					lvContent.setAdapter(adapter);
				}
				new GetExamsTask().execute();
			}
		};
		// The first request runs with currentTitle null, so it asks without a sort id; its
		// response then sets currentTitle to the first type.
		progressDialog.show();
		setNotClick();
		new GetExamsTask().execute();
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.head_menu);
		ivBack.setImageResource(R.drawable.menu);
		tvTitle = (TextView) findViewById(R.id.tv_title_exam_list); // 显示类型名
		tvMiddleTitle = (TextView) findViewById(R.id.head_title); // 头部标题
		tvMiddleTitle.setText(getResources().getString(R.string.app_title_mrlx));
		ivLoading = (ImageView) findViewById(R.id.iv_loading);
		head = findViewById(R.id.s_a_head);
		lvContent = (MyListView) findViewById(R.id.lv_exam_list_content);
		rlTitle = (RelativeLayout) findViewById(R.id.rl_title_exam_list); // 点击切换
																			// 科目
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("数据加载中，请稍后      ");
		pb = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.coursea_class_addmore, null);
		pb.setOnClickListener(null);
		int pb_padding = getResources().getDimensionPixelSize(R.dimen.size_8dp);
		pb.setPadding(0, pb_padding, 0, 0);
		allExams = new ArrayList<ExamEntity>();
		examList = new ArrayList<ExamEntity>();
		adapter = new ExamAdapter(this, allExams);
		adapter.setExams(allExams);

		// The footer is added before setAdapter because older Android versions accept footers only
		// before an adapter is set; the refresh paths follow the same order.
		lvContent.addFooterView(pb);
		lvContent.setAdapter(adapter);
		pb.setVisibility(View.INVISIBLE);
		ivLoading.setVisibility(View.VISIBLE);
		lvContent.setVisibility(View.INVISIBLE);

	}

	/**
	 * Called only after typeTitles is known, and it passes handler so selections arrive as
	 * MSG_TITLE.
	 */
	private void initPopView() {
		titleContent = new PopContentView(this, typeTitles, handler, MSG_TITLE);

	}

	private void setCanClick() {
		rlTitle.setClickable(true);
	}

	private void setNotClick() {
		rlTitle.setClickable(false);
	}

	private void addListener() {
		lvContent.setOnRefreshListener(new MyListView.OnRefreshListener() {
			public void onRefresh() {
				page = 1;
				isUpRefresh = true;
				setNotClick();
				if (lvContent.getFooterViewsCount() == 0) {
					lvContent.addFooterView(pb);
					lvContent.setAdapter(adapter);
				}
				new GetExamsTask().execute();
			}
		});
		lvContent.setOnBottomRefreshListener(new MyListView.OnBottomRefreshListener() {
			@Override
			public void onBottomRefresh(int firstVisibleItem,
					int visibleItemCount, int totalItemCount,int lastVisiblePosition) {
				// Loads the next page only when the list is non-empty, the last row is visible and
				// the previous page returned items.
				if (allExams.size() != 0) {
					if (lastVisiblePosition + 1 == totalItemCount) {
						firstVisibleIt = firstVisibleItem;
						if (examList.size() == 0) {
							pb.setVisibility(View.GONE);
						} else {
							if (firstVisibleIt != 0) {
								pb.setVisibility(View.VISIBLE);
							}
							page++;
							setNotClick();
							new GetExamsTask().execute();
						}
					}
				}
			}
		});

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private ScrollView svBody;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is never a paper and positions are shifted by one, so a tap on
				// position 3 opens adapter item 2.
				if (position < 1) {
					return;
				}
				try {
					currentExamEntity = adapter.getItem(position - 1);
					startShenLunActivity(currentExamEntity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Any touch on the list closes the popup; returning false lets scrolling and item clicks
		// continue.
		lvContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});

		ivBack.setOnClickListener(this);
		rlTitle.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Before the subject list has loaded, titleContent is null and taps do nothing.
				// The popup is built once, with its arrow view measured UNSPECIFIED to get its
				// natural size.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (titleContent != null) {
						if (null == popTitle) {
							int w = View.MeasureSpec.makeMeasureSpec(0,
									View.MeasureSpec.UNSPECIFIED);
							int h = View.MeasureSpec.makeMeasureSpec(0,
									View.MeasureSpec.UNSPECIFIED);
							View view = titleContent
									.getArrowView(rlTitle.getMeasuredWidth());
							arrawHeight = titleContent.getArrowHeight();
							view.measure(w, h);
							int popWidth = view.getMeasuredWidth();
							int popHeight = view.getMeasuredHeight();
							// The local width is copied into the field because later taps skip
							// this block but still need it for the x offset.
							Exam_List_Daily_Practice_Activity.this.popWidth = popWidth;
							popTitle = new PopupWindow(view, popWidth,
									popHeight);
							titleContent.setCurrentType(currentTitle);

						}
						if (popTitle.isShowing()) {
							popTitle.dismiss();
						} else {
							// Right-aligns the popup with a 15dp margin; for example, a screen
							// width of 1080, popup width of 400 and density of 3 give an offset of
							// 1080 - 400 - 45 = 635.
							popTitle.showAsDropDown(head, screenWidth
									- popWidth - dipToPx(Exam_List_Daily_Practice_Activity.this,15),
									-arrawHeight);
						}
					}
				}
				// Consumes every event so the title row's own click handling never runs.
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismiss();
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_menu:
			toBack();
			break;
		}

	}
	class GetExamsTask extends AsyncTask<String, String, String> {
		private String url;
		private ArrayList<ExamEntity> loaded;
		@Override
		protected String doInBackground(String... params) {
			// Reads page and currentTitle when the task runs, so it uses their values at that
			// moment.
			url = spliceUrl();
			loaded = new ArrayList<ExamEntity>();
			String result;
			try {
				result = HttpUtil.getData(url, null, 1);
				JSONObject jo = new JSONObject(result);
				loaded = JsonUtil.parseExams(jo.getJSONArray("paperinfo"));
				if (typeTitles == null || typeTitles.size() == 0){
					 // Subject types are parsed only until a non-empty list has been obtained.
					 typeTitles = JsonUtil.parseExamType(jo.getJSONArray("km"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any network or JSON failure becomes the "no_data" sentinel, and loaded stays
				// empty.
				result = "no_data";
				
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// A failed later page undoes the page increment, so the next bottom refresh
				// retries the same page.
				if (page != 1 && "no_data".equals(result)) {
					page--;
					toast.setText("网络连接失败，请检查一下网络设置！");
					toast.show();
					return;
				}
				// Replaced even when empty; an empty value is what stops further bottom refreshes.
				examList = loaded;
				if (isUpRefresh) {
					isUpRefresh = false;
					allExams.clear();
					lvContent.onRefreshComplete();
				}
				if ("ConnectException".equals(result)) {
					toast.setText("网络连接失败，请检查一下网络设置！");
					toast.show();
					return;
				}
				if (isFirstLoad && typeTitles != null && typeTitles.size() != 0) {
					currentTitle = typeTitles.get(0);
					isFirstLoad = false;
				}
				// An empty later page means the end was reached. Removing the footer makes the
				// footer count 0, which the refresh paths check to add it back.
				if (page != 1 && examList.size() == 0) {
					toast.setText("已无更多数据");
					if (firstVisibleIt != 0) {
						toast.show();
					}
					lvContent.removeFooterView(pb);
					return;
				}
				// A failed first page keeps the loading image visible as the empty state.
				if ("no_data".equals(result)) {
					toast.setText("暂无数据");
					toast.show();
					adapter.notifyDataSetChanged();
					pb.setVisibility(View.GONE);
					ivLoading.setVisibility(View.VISIBLE);
					return;
				}
				if (typeTitles != null && typeTitles.size() != 0) {
					if (titleContent == null) {
						initPopView();
					}
				}
				allExams.addAll(examList);
				adapter.notifyDataSetChanged();
				// Only page 1 switches between the loading image and the list; later pages just
				// append.
				if (page == 1 && allExams.size() != 0) {
					ivLoading.setVisibility(View.GONE);
					lvContent.setVisibility(View.VISIBLE);
				} else if (page == 1 && allExams.size() == 0) {
					ivLoading.setVisibility(View.VISIBLE);
					lvContent.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				// Runs on every return path, including the early ones, so the title always becomes
				// clickable again.
				pb.setVisibility(View.GONE);
				setCanClick();
			}
		}
			
		

		/**
		 * Builds the request path, for example sort id 1002 and page 3 give "/sortid/1002/page/3"
		 * after the base address.
		 */
		private String spliceUrl() {
			String baseUrl = "http://api.example:7777/lianxi.php/mryl/index";
			if (currentTitle != null) {
				if (currentTitle.getId() != null) {
					baseUrl += "/sortid/" + currentTitle.getId();
				}
			}
			baseUrl += "/page/" + page;
			return baseUrl;
		}
	}

	

	/**
	 * Rounds to the nearest pixel; for example, 15 dip at density 2.75 gives 41.25 + 0.5 = 41.75,
	 * which truncates to 41.
	 */
	private int dipToPx(Context context, int dip) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}

	/**
	 * Linear search matching the displayed title text against type names; returns null when none
	 * matches, and expects typeTitles to be non-null.
	 */
	private TypeEntity findCurrentTitleByName() {
		for (int i = 0; i < typeTitles.size(); i++) {
			if (typeTitles.get(i).getName()
					.equals(tvTitle.getText().toString())) {
				return typeTitles.get(i);
			}
		}
		return null;

	}

	private void dismiss() {
		if (popTitle != null && popTitle.isShowing()) {
			popTitle.dismiss();
		}
	}
	private void dismiss(PopupWindow pop) {
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Closes the popup and finishes on the first back press; other keys return false without
		// reaching the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			dismiss();
			finish();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 切换左侧菜单的展开与收起，并记录当前状态
	 */
	private void toBack() {
		// The popup is closed first so it does not stay over the sliding menu.
		dismiss();
		if (left_show == -1) {
			sideview.showLeftView();
			left_show = 1;
		} else if (left_show == 1) {
			sideview.closeLeftView();
			left_show = -1;
		}
		app_data.setLeft_show(left_show);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Child screens report a finish state through app_data.exam_state. A non-zero value is
		// applied to the last tapped paper and then reset to 0, so it is applied only once.
		if (adapter != null) {
			int state = app_data.exam_state;
			if (state != 0) {
				currentExamEntity.setFinish_type(state);
				adapter.notifyDataSetChanged();
				app_data.exam_state = 0;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// A menu left open when the user navigated away is closed on return.
		if (left_show == 1) {
			sideview.closeLeftView();
			left_show = -1;
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		StatService.onPause(this);
		// Posted with zero delay, so the menu closes on the main thread after onPause returns.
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
	private Handler handler_close_leftMenu = new Handler();
	/**
	 * Routes by sort id. For 1001 and 1004, finish type 0 marks a new attempt, 2 marks an
	 * unfinished one, and 1 opens the answer report with request code 3; any other finish type
	 * opens the question screen with no flag. 1002 and 1003 open their own screens with request
	 * code 1, and any other sort id opens nothing.
	 */
	private void startShenLunActivity(ExamEntity currentExam) {
		Intent intent = new Intent();
		if (XINGCE_ID.equals(currentExam.getSortid())
				|| GONGJI_ID.equals(currentExam.getSortid())) {
			intent.setClass(this, Daily_Question_XingCe_Activity.class);
			intent.putExtra("testpaper_id", currentExam.getId());
			switch (currentExam.getFinish_type()) {
			case 0:
				intent.putExtra("isxingce",true);
				break;
			case 1:
				//完成的。直接跳转到查看解析
				
				intent.setClass(this, Answer_Report_ZhuanXiang_Activity.class);
				intent.putExtra("isFinished", true);
				intent.putExtra("isanswer", true);
				intent.putExtra("title", currentExam.getTitle());
				startActivityForResult(intent, 3);
				return ;
			case 2:
				intent.putExtra("isunfinished",true);
				break;
			}
			startActivityForResult(intent, 0);
		} else if (SHENLUN_ID.equals(currentExam.getSortid())) {
			intent.setClass(this, Daily_Question_Objective_Activity.class);
			intent.putExtra("testpaper_id", currentExam.getId());
			startActivityForResult(intent, 1);
		} else if (MIANSHI_ID.equals(currentExam.getSortid())) {
			intent.setClass(this, Daily_Question_MianShi_Activity.class);
			intent.putExtra("testpaper_id", currentExam.getId());
			startActivityForResult(intent, 1);
		}
	}
	/**
	 * True until a load with subject types sets currentTitle to the first type.
	 */
	private boolean isFirstLoad  = true;
	Handler handler2 = new Handler();
}
