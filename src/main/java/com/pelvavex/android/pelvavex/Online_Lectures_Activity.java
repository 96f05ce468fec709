/*
 * Shows online lectures in three swipeable pages (today's live sessions, upcoming sessions and
 * past recordings) inside a screen that also hosts a sliding left menu. onCreate builds the menu
 * container and wires the header buttons. It then finds the tab controls, attaches listeners and
 * inflates the three page containers, starting one AsyncTask per page. Each task signs a request
 * type and fetches JSON on a background thread, then decodes URL-encoded fields on the main thread
 * and fills its page; the today page may start further tasks to load presenter pictures. The radio
 * group and the ViewPager drive each other, so tapping a tab or swiping keeps the indicator, the
 * page and the tab strip's scroll position in step.
 */
package com.pelvavex.android.pelvavex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.entity.OnlineLectures_History;
import com.pelvavex.android.pelvavex.entity.OnlineLectures_Preview;
import com.pelvavex.android.pelvavex.entity.OnlineLectures_Today;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.utils.Tools;
import com.pelvavex.android.pelvavex.view.Menu_Left_View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the radio-group listener itself so iniListener can register this activity directly.
 */
public class Online_Lectures_Activity extends Base_menu_Left_Activity implements RadioGroup.OnCheckedChangeListener{
	
	private MyPelvavex_Date_Application app_data = null;
	private Menu_Left_View sideview;//左菜单容器
	private View left;//左菜单
	private View conters;//中间界面
	private ImageView img_zx_back = null;
	private ImageView img_help = null;
	/**
	 * Left menu state: -1 means closed and 1 means open. The header button flips it, and onResume
	 * and onPause force it back to -1.
	 */
	private int left_show = -1;
	/**
	 * The request fields below are written by each of the three data tasks in turn, so they hold
	 * only the last request built, not per-page values.
	 */
	private HTTP_Tool http_tool = null;
	private Sign_Tool sign = null;
	private String url = null;
	private String sign_str = null;
	private String result = null;
	private ArrayList<String> vallist = null;
	private ScrollView sv_jrzb = null;
	private ScrollView sv_yg = null;
	private ScrollView sv_wq = null;
	private LinearLayout ll_jrzb = null;
	private LinearLayout ll_yg = null;
	private LinearLayout ll_wq = null;
	private LinearLayout jrzb = null;
	private LinearLayout yg = null;
	private LinearLayout wq = null;
	private LinearLayout wq_item = null;
	private LinearLayout wq_itemlist = null;
	private LinearLayout wq_bottom = null;
	private LinearLayout is_null = null;
	/**
	 * Inflated today rows in display order; GetImgDATA_Task finds its row here by a 1-based
	 * position.
	 */
	private ArrayList<LinearLayout> ol_today_viewlist = null;
	private ArrayList<OnlineLectures_Today> ol_today_list = null;
	private OnlineLectures_Today ol_today = null;
	private ArrayList<OnlineLectures_Preview> ol_preview_list = null;
	private OnlineLectures_Preview ol_preview = null;
	private ArrayList<OnlineLectures_History> ol_history_list = null;
	private TextView title = null;
	private TextView teacher_name = null;
	private ImageView teacher_pic = null;
	private TextView type = null;
	private TextView start_time = null;
	private TextView yg_title = null;
	private TextView yg_time = null;
	private TextView wq_title = null;
	private TextView wq_teacher_name = null;
	private TextView wq_start_time = null;
	private TextView wq_length = null;
	private TextView wq_title_time = null;
	private ImageView weburl = null;
	private String history_time = null;
	private OnlineLectures_History ol_history = null;
	private ArrayList<OnlineLectures_History> history_list = null;
	private HashMap<String,ArrayList<OnlineLectures_History>> history_hm = null;
	private String history_mp3 = null;
	private ImageView wq_mp3 = null;
	private File_Tool file = null;
	/**
	 * Used by onPause to post the menu-closing step to the main thread.
	 */
	private Handler handler_close_leftMenu = new Handler();
	
	
	private ArrayList<View> mViews;
	private RadioGroup mRadioGroup;
	private ImageView mImageView;
	private HorizontalScrollView mHorizontalScrollView;
	private RadioButton mRadioButton1, mRadioButton2, mRadioButton3;
	private float mCurrentCheckedRadioLeft; //当前单选按钮距离左边的距离
	private ViewPager mViewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The application object carries the screen title, the menu state and the activity list
		// shared with other screens.
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		app_data.setApp_title(R.string.app_title_zxjz);
		app_data.addmActivities(this);

		sideview = new Menu_Left_View(this);
		left = super.left;
		// The page layout is inflated by hand so it can be placed beside the left menu inside the
		// container, which then becomes the content view.
		conters = getLayoutInflater().inflate(R.layout.online_lectures_index,
				null);
		sideview.addShowView(left, conters);
		setContentView(sideview);

		// 设置主界面标题等信息
		TextView text_title = (TextView) conters
				.findViewById(R.id.head_title);
		text_title.setText(app_data.getApp_title());

		// 注册帮助按钮
		img_help = (ImageView) conters.findViewById(R.id.head_right);
		img_help.setImageResource(R.drawable.method_icon);
		img_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Online_Lectures_Activity.this,
						Online_Lectures_Yy_help_Activity.class);
				startActivity(intent);
			}
		});

		// 注册菜单按钮，切换左菜单的显示
		app_data.setLeft_show(-1);
		img_zx_back = (ImageView) conters
				.findViewById(R.id.head_menu);
		// Each tap opens the menu if it is closed and closes it if it is open, then records the
		// new state in the application object.
		img_zx_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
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
		
		// Order matters: iniController must find the views before iniListener attaches to them and
		// before iniVariable gives the pager its adapter.
		iniController();
		iniListener();
		iniVariable();
		
		// Because the listener is already attached, this check runs onCheckedChanged while the
		// stored offset is still the default 0, so the indicator slides from 0 to the first tab's
		// position; the next line then stores that position as the next starting point.
		mRadioButton1.setChecked(true);
		mCurrentCheckedRadioLeft = this.getCurrentCheckedRadioLeft();
		
	}
	
	//初始化页面并加载数据
	private void iniVariable(){
		
		// Page order here (0 today, 1 upcoming, 2 past) must match the tab ids used in
		// onCheckedChanged and the positions used in onPageSelected.
		mViews = new ArrayList<View>();
		sv_jrzb = (ScrollView) getLayoutInflater().inflate(R.layout.online_lectures_viewpager, null);
		sv_yg = (ScrollView) getLayoutInflater().inflate(R.layout.online_lectures_viewpager, null);
		sv_wq = (ScrollView) getLayoutInflater().inflate(R.layout.online_lectures_viewpager, null);
		// Each task fills its page in onPostExecute on the main thread, which runs after onCreate
		// returns, so the three scroll views are already inflated when they are filled.
		GetDATA_Task_jrzb task = new GetDATA_Task_jrzb();
		task.execute();
		
		GetDATA_Task_yg task1 = new GetDATA_Task_yg();
		task1.execute();
		
		GetDATA_Task_wq task2 = new GetDATA_Task_wq();
		task2.execute();
		
		mViews.add(sv_jrzb);
		mViews.add(sv_yg);
		mViews.add(sv_wq);
		
		// The adapter is set after all three pages are in mViews, so getCount reports three from
		// the start.
		mViewPager.setAdapter(new MyPagerAdapter());
		
    }
	
	//当RadioGroup中的RadioButton有变化时，跳转到不同的ViewPager
	@Override
	public void onCheckedChanged(RadioGroup arg0, int whichCheckedRadioButton) {
		// Every branch builds the same animation: the indicator image moves horizontally from the
		// previously stored offset to the chosen tab's dimension over 100 ms and keeps its end
		// position.
		AnimationSet set_animationSet;
		TranslateAnimation translateAnimation;
		//每个当前被选中的RadioButton的左上角作为整个动画的参照物
		float rdo1 = getResources().getDimension(R.dimen.rdo1);
		float rdo2 = getResources().getDimension(R.dimen.rdo2);
		float rdo3 = getResources().getDimension(R.dimen.rdo3);
		
		//创建动画的集合
		set_animationSet = new AnimationSet(true);
		
		switch(whichCheckedRadioButton){
		case R.id.btn1:
			//创建一个从当前位置移动到RadioButton1左上角的动画
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, rdo1, 0, 0);
			//把该动画加到动画的集合
			set_animationSet.addAnimation(translateAnimation);
			//不保持动画开始前的状态
			set_animationSet.setFillBefore(false);
			//设置动画结束时保持结束的状态
			set_animationSet.setFillAfter(true);
			//设置动画时间
			set_animationSet.setDuration(100);
			//开启含有动画集合的动画
			mImageView.startAnimation(set_animationSet);
			//跳到第一个页面
			mViewPager.setCurrentItem(0);
			break;
		case R.id.btn2:			
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft,rdo2, 0, 0);
			set_animationSet.addAnimation(translateAnimation);
			set_animationSet.setFillBefore(false);
			set_animationSet.setFillAfter(true);
			set_animationSet.setDuration(100);
			mImageView.startAnimation(set_animationSet);
			mViewPager.setCurrentItem(1);
			break;
		case R.id.btn3:
			translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft,rdo3, 0, 0);
			set_animationSet.addAnimation(translateAnimation);
			set_animationSet.setFillBefore(false);
			set_animationSet.setFillAfter(true);
			set_animationSet.setDuration(100);
			mImageView.startAnimation(set_animationSet);
			mViewPager.setCurrentItem(2);
			break;
		}

		//每次切换完成后，更新当前的偏移位置
		mCurrentCheckedRadioLeft = this.getCurrentCheckedRadioLeft(); 
		//每次切换TabButton的时候，自动把HorizontalScrollView滑向当前的RadioButton，显示出被选中的RadioButton
		mHorizontalScrollView.smoothScrollTo((int)mCurrentCheckedRadioLeft - (int)getResources().getDimension(R.dimen.rdo2), 0);
	}

	//得到左边的距离 
	private float getCurrentCheckedRadioLeft() { 
			
		// Returns the offset dimension of whichever tab is checked, or 0 when none is, and
		// onCheckedChanged uses this as the next animation's start point.
		if (mRadioButton1.isChecked()) { 
		return getResources().getDimension(R.dimen.rdo1); 
		} else if (mRadioButton2.isChecked()) {
		return getResources().getDimension(R.dimen.rdo2); 
		} else if (mRadioButton3.isChecked()) { 
		return getResources().getDimension(R.dimen.rdo3); 
		} 
		return 0;	
	}
	
	//初始化监听器
	private void iniListener(){
		mRadioGroup.setOnCheckedChangeListener(this);
		// The page listener clicks the matching tab, so a swipe also moves the indicator.
		mViewPager.setOnPageChangeListener(new MyPagerOnPageChangeListener());
	}
	
	//初始化控件
	private void iniController(){
		// These views come from the content view, so this must run after setContentView in
		// onCreate.
		mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		mRadioButton1 = (RadioButton) findViewById(R.id.btn1);
		mRadioButton2 = (RadioButton) findViewById(R.id.btn2);
		mRadioButton3 = (RadioButton) findViewById(R.id.btn3);
		
		mImageView = (ImageView) findViewById(R.id.img1);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		mViewPager = (ViewPager) findViewById(R.id.pager);
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);

		// Coming back to this screen shows it with the left menu closed.
		if (left_show == 1) {
			sideview.closeLeftView();
			left_show = -1;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		// Posting with zero delay runs the close after onPause has returned, on a later pass of
		// the main thread's queue.
		handler_close_leftMenu.postDelayed(new Runnable() {
			public void run() {
				if (left_show == 1) {
					sideview.closeLeftView();
					left_show = -1;
				}
			}
		}, 0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// If the application has been told to exit, this screen closes itself as soon as it starts
		// again.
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
		// 选择菜单项时退出程序
		MyPelvavex_Date_Application.getInstance().exitProgram(this);
		return true;
	}	
	
	
	/**
	 * 今日直播
	 **/
	class GetDATA_Task_jrzb extends AsyncTask<String, Integer, String> {
		/**
		 * Signs the single value yy_today, then requests that type from the application's host
		 * with the sign as a query parameter; the raw response goes to onPostExecute.
		 */
		protected String doInBackground(String... param) {
			sign = new Sign_Tool();
			vallist = new ArrayList<String>();
			vallist.add("yy_today");
			sign_str = sign.getSign(vallist);
			url = app_data.getUrl_host() + "?request_type=yy_today&sign="+sign_str;
			http_tool = new HTTP_Tool();

			result = http_tool.getData(url);

			return result;
		}

		protected void onPostExecute(String result) {
			// An empty body shows the network error toast, but parsing still runs. The parse then
			// throws JSONException, which is swallowed, and ol_today_list keeps its earlier value,
			// null on first load, so setView shows the empty placeholder.
			if (result == null || result.equals("")) {
				Toast.makeText(Online_Lectures_Activity.this,
						"网络连接失败，请检查一下网络设置！", Toast.LENGTH_LONG).show();
			}
			try {
				// Each array element must carry all seven keys. A missing key throws
				// JSONException, which ends the loop and leaves the rows parsed so far in the list
				// for setView to show.
				JSONArray jsonArray = new JSONArray(result);
				ol_today_list = new ArrayList<OnlineLectures_Today>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					ol_today = new OnlineLectures_Today();					
					// Every field arrives URL-encoded and is decoded as UTF-8 before being stored.
					ol_today.setTitle(URLDecoder.decode(item.getString("title"), "UTF-8"));
					ol_today.setTeacher_name(URLDecoder.decode(item.getString("teacher_name"), "UTF-8"));
					ol_today.setTeacher_pic(URLDecoder.decode(item.getString("teacher_pic"), "UTF-8"));
					ol_today.setType(URLDecoder.decode(item.getString("type"), "UTF-8"));
					ol_today.setWeburl(URLDecoder.decode(item.getString("weburl"), "UTF-8"));
					ol_today.setYy_channel(URLDecoder.decode(item.getString("yy_channel"), "UTF-8"));
					ol_today.setStart_time(URLDecoder.decode(item.getString("start_time"), "UTF-8"));
					ol_today_list.add(ol_today);
					
				}

			} catch (JSONException e) {

			} catch (UnsupportedEncodingException e) {

			}

			setView(ol_today_list);
		}

		/**
		 * Adds one inflated row per lecture to the page's inner layout, or a single placeholder
		 * row when the list is null or empty.
		 */
		public void setView(final ArrayList<OnlineLectures_Today> ol_today_list) {
			ll_jrzb = (LinearLayout) sv_jrzb
					.findViewById(R.id.online_lectures_viewpager_ll);
			ol_today_viewlist = new ArrayList<LinearLayout>();
			if (ol_today_list != null && !ol_today_list.isEmpty()) {
				for (final OnlineLectures_Today ol_today : ol_today_list) {
					jrzb = (LinearLayout) getLayoutInflater().inflate(
							R.layout.online_lectures_jrzb, null);
					
					// 直播标题
					title = (TextView) jrzb
							.findViewById(R.id.online_lectures_jrzb_list_title);
					title.setText(ol_today.getTitle());
					
					// 主讲人姓名

					teacher_name = (TextView) jrzb
							.findViewById(R.id.online_lectures_jrzb_list_teacher_name);
					teacher_name.setText(" 主 讲 :  " + ol_today.getTeacher_name());
					
					// 主讲人图像
					teacher_pic = (ImageView) jrzb
							.findViewById(R.id.online_lectures_jrzb_touxiang);
					
					// 直播类型
					
					type = (TextView) jrzb
							.findViewById(R.id.online_lectures_jrzb_type);
					type.setText("类型  :  " + ol_today.getType());
					
					// 直播时间
					
					start_time = (TextView) jrzb
							.findViewById(R.id.online_lectures_jrzb_shijie);
					start_time.setText("时间  :  " + ol_today.getStart_time());
					
					// 提示图标
					
					weburl = (ImageView) jrzb
							.findViewById(R.id.online_lectures_jrzb_weburl);
					// The link opens through a system chooser, and only when the lecture has a
					// non-empty web address; otherwise the icon gets no click action.
					final String weburlstr = ol_today.getWeburl();
					if(weburlstr != null && !weburlstr.equals("")){
						weburl.setOnClickListener(new View.OnClickListener() {				
							@Override
							public void onClick(View v) {
								Intent it = new Intent(Intent.ACTION_VIEW);
								it.setData(Uri.parse(weburlstr));
								it = Intent.createChooser(it, null);
								startActivity(it);
							}
						});
					}
					
					ll_jrzb.addView(jrzb);
					// The row is added to the list before the image task starts, so the list size
					// at that moment is this row's 1-based position, e.g. 3 for the third lecture.
					ol_today_viewlist.add(jrzb);
					
					// 仅在WiFi下加载主讲人图像
					if(Tools.checkWifi(Online_Lectures_Activity.this)){
						// Pictures are fetched separately so rows appear at once; without WiFi the
						// image view keeps whatever the row layout gives it.
						GetImgDATA_Task task1 = new GetImgDATA_Task();
						task1.execute(ol_today.getTeacher_pic(),
								String.valueOf(ol_today_viewlist.size()));
					}
				}
			} else {
				is_null = (LinearLayout) getLayoutInflater().inflate(
						R.layout.is_null, null);
				ll_jrzb.addView(is_null);
			}
		}

	}

	/**
	 * 预告
	 **/
	class GetDATA_Task_yg extends AsyncTask<String, Integer, String> {
		/**
		 * Same request pattern as the today task, with the type yy_later.
		 */
		protected String doInBackground(String... param) {
			sign = new Sign_Tool();
			vallist = new ArrayList<String>();
			vallist.add("yy_later");
			sign_str = sign.getSign(vallist);
			url = app_data.getUrl_host() + "?request_type=yy_later&sign="+sign_str;
			http_tool = new HTTP_Tool();

			result = http_tool.getData(url);

			return result;
		}

		/**
		 * Unlike the today task, no toast is shown here. A failed parse leaves ol_preview_list as
		 * it was, null on first load, so the placeholder row appears.
		 */
		protected void onPostExecute(String result) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				ol_preview_list = new ArrayList<OnlineLectures_Preview>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
										
					ol_preview = new OnlineLectures_Preview();

					ol_preview.setTitle(URLDecoder.decode(
							item.getString("title"), "UTF-8"));
					ol_preview.setStart_time(URLDecoder.decode(
							item.getString("start_time"), "UTF-8"));
					ol_preview_list.add(ol_preview);
				
				}

			} catch (JSONException e) {

			} catch (UnsupportedEncodingException e) {

			}

			setView(ol_preview_list);
		}

		/**
		 * Each preview row shows only its title and start time and gets no click action.
		 */
		public void setView(final ArrayList<OnlineLectures_Preview> ol_preview_list) {
			ll_yg = (LinearLayout) sv_yg
					.findViewById(R.id.online_lectures_viewpager_ll);

			if (ol_preview_list != null && !ol_preview_list.isEmpty()) {
				for (final OnlineLectures_Preview ol_preview : ol_preview_list) {
					yg = (LinearLayout) getLayoutInflater().inflate(
							R.layout.online_lectures_yg, null);
					
					// 预告标题
					yg_title = (TextView) yg
							.findViewById(R.id.online_lectures_yg_list_title);
					yg_title.setText(ol_preview.getTitle());
					
					// 开始时间
					yg_time = (TextView) yg
							.findViewById(R.id.online_lectures_yg_list_time);
					yg_time.setText(ol_preview.getStart_time());
					

				
					ll_yg.addView(yg);
					
				}
			} else {
				is_null = (LinearLayout) getLayoutInflater().inflate(
						R.layout.is_null, null);
				ll_yg.addView(is_null);
			}
		}

	}
	
	/**
	 * 往期录音
	 **/
	class GetDATA_Task_wq extends AsyncTask<String, Integer, String> {
		/**
		 * Requests the type yy_review; each result item needs the keys title, teacher_name,
		 * start_time, length and mp3.
		 */
		protected String doInBackground(String... param) {
			sign = new Sign_Tool();
			vallist = new ArrayList<String>();
			vallist.add("yy_review");
			sign_str = sign.getSign(vallist);
			url = app_data.getUrl_host() + "?request_type=yy_review&sign="+sign_str;
			http_tool = new HTTP_Tool();

			result = http_tool.getData(url);

			return result;
		}

		protected void onPostExecute(String result) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				ol_history_list = new ArrayList<OnlineLectures_History>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
										
					ol_history = new OnlineLectures_History();

					ol_history.setTitle(URLDecoder.decode(
							item.getString("title"), "UTF-8"));
					ol_history.setTeacher_name(URLDecoder.decode(
							item.getString("teacher_name"), "UTF-8"));
					ol_history.setStart_time(URLDecoder.decode(
							item.getString("start_time"), "UTF-8"));
					ol_history.setLength(URLDecoder.decode(
							item.getString("length"), "UTF-8"));
					ol_history.setMp3(URLDecoder.decode(
							item.getString("mp3"), "UTF-8"));
					ol_history_list.add(ol_history);
				
				}

			} catch (JSONException e) {

			} catch (UnsupportedEncodingException e) {

			}

			setView(ol_history_list);
		}

		/**
		 * Groups recordings by their exact start_time string and shows one block per group,
		 * holding the group's rows and a closing line.
		 */
		public void setView(final ArrayList<OnlineLectures_History> ol_history_list) {
			ll_wq = (LinearLayout) sv_wq
					.findViewById(R.id.online_lectures_viewpager_ll);
			if (ol_history_list != null && !ol_history_list.isEmpty()) {
				
				// 设置历史回顾  key为时间   value为该时间的录音列表
				history_hm = new HashMap<String,ArrayList<OnlineLectures_History>>();
				
				// The HashMap gives no order, so alkey records each time the first time it is
				// seen; for start times A, B, A the blocks come out as A with two rows, then B
				// with one.
				ArrayList<String> alkey = new ArrayList<String>();
				for (final OnlineLectures_History history : ol_history_list) {
					
					history_time = history.getStart_time();
					if(history_hm.containsKey(history_time)){
						history_hm.get(history_time).add(history);
					}else{
						history_list = new ArrayList<OnlineLectures_History>();
						history_list.add(history);
						history_hm.put(history_time, history_list);
						alkey.add(history_time);
					}
				}
				
				// 遍历历史回顾   1.时间 --》 月份/段落
				for(String skey : alkey){
				
					wq = (LinearLayout) getLayoutInflater().inflate(
							R.layout.online_lectures_wqly, null);
				
					// 往期录音的时间
					wq_title_time = (TextView) wq
							.findViewById(R.id.online_lectures_wqly_ietm_list_title);
					wq_title_time.setText(skey);
				
					// 历史回顾   2.同个时间 --》 相同时间的列表
					wq_itemlist = (LinearLayout) wq
							.findViewById(R.id.online_lectures_wqly_item);
					// Rows inside a group keep the order of the server's array.
					for(final OnlineLectures_History history_item : history_hm.get(skey)){
					
						wq_item = (LinearLayout) getLayoutInflater().inflate(
								R.layout.online_lectures_wqly_item, null);
					
						// 录音标题
						wq_title = (TextView) wq_item
								.findViewById(R.id.online_lectures_wqly_item_list_title);
						wq_title.setText(history_item.getTitle());
					
						// 录音老师
						wq_teacher_name = (TextView) wq_item
								.findViewById(R.id.online_lectures_wqly_item_list_name);
						wq_teacher_name.setText(history_item.getTeacher_name());
					
						// 时间长度
						wq_length = (TextView) wq_item
								.findViewById(R.id.online_lectures_wqly_item_list_time);
						wq_length.setText(" 时长 : " + history_item.getLength());
					
					
						// mp3图标
						
						history_mp3 = history_item.getMp3();
						// Only rows with a non-empty mp3 address get a click action. It is set on
						// the whole row and opens the address through a chooser.
						if(history_mp3 != null && !history_mp3.equals("")){
							wq_mp3 = (ImageView) wq_item
									.findViewById(R.id.online_lectures_wqly_item_list_mp3);
							wq_item.setOnClickListener(new View.OnClickListener() {					
								@Override
								public void onClick(View v) {
									Intent it = new Intent(Intent.ACTION_VIEW);
									it.setData(Uri.parse(history_item.getMp3()));
									it = Intent.createChooser(it, null);
									startActivity(it);
								}
							});
						}
						wq_itemlist.addView(wq_item);
					}
					// 历史回顾的最下方的线
					wq_bottom = (LinearLayout) getLayoutInflater().inflate(
							R.layout.online_lectures_wqly_bottom, null);
					// The closing line is added after the group's rows, so it sits at the bottom
					// of each block.
					wq_itemlist.addView(wq_bottom);
					ll_wq.addView(wq);						
				}
			} else {
				is_null = (LinearLayout) getLayoutInflater().inflate(
						R.layout.is_null, null);
				ll_wq.addView(is_null);
			}
		}

	}
	
	/**
	 * 异步加载图片
	 * 
	 * 参数：图片地址，在今日直播列表中的序号（从1开始）
	 **/
	class GetImgDATA_Task extends AsyncTask<String, Integer, String> {			
		/**
		 * These fields are filled in doInBackground and read in onPostExecute; num is the row's
		 * 1-based position as text.
		 */
		String image_url;
		String num;
		Bitmap bm;
		protected String doInBackground(String... param) {
			  image_url = param[0];
			  num = param[1];
			  http_tool = new HTTP_Tool();
			  // The picture is saved under the name yy and then read back from disk, so bm stays
			  // null when the download returns nothing.
			  if (http_tool.readInputStreamFromInternet(image_url,"yy") != null)
				  bm = new File_Tool().getDiskBitmap("yy");
			return image_url;
		}

		protected void onPostExecute(String result) {
			file = new File_Tool();
		
			final ImageView view  = (ImageView) getLayoutInflater().inflate(
					R.layout.info_img_viewpage, null);
			
			// Converts the 1-based position back to a list index, e.g. "3" becomes index 2; the
			// picture is set only if one was loaded.
			LinearLayout ll = ol_today_viewlist.get(Integer.parseInt(num)-1);
			teacher_pic = (ImageView) ll
					.findViewById(R.id.online_lectures_jrzb_touxiang);
			if (bm != null) {
				teacher_pic.setImageBitmap(bm);
			}

	}
	}
	
	/**
	 * Serves the three prebuilt pages from mViews. Pages are added to the pager when needed and
	 * removed when released, but they stay in mViews, so they can be added again with their
	 * content intact.
	 */
	private class MyPagerAdapter extends PagerAdapter{
	
		@Override
		public void destroyItem(View v, int position, Object obj) {
			((ViewPager) v).removeView(mViews.get(position));
		}
		
		@Override
		public void finishUpdate(View arg0) {
			
		}

		@Override
		public int getCount() {
			return mViews.size();
		}
	
		@Override
		public Object instantiateItem(View v, int position) {
			((ViewPager) v).addView(mViews.get(position));
			return mViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so an identity check matches a page to
			// its key.
			return arg0 == arg1;
		}
		
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
			
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved; the pages are rebuilt in each onCreate.
			return null;
		}
	
		@Override
		public void startUpdate(View arg0) {
			
		}
	}	

	
	//当ViewPager中页面的状态发生改变时调用
	private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		@Override
		public void onPageSelected(int position) {
			// Clicking the matching tab runs onCheckedChanged, which moves the indicator and calls
			// setCurrentItem on the page already shown, so the two listeners do not keep calling
			// each other.
			switch(position){
			case 0:
				mRadioButton1.performClick();
				break;
			case 1:
				mRadioButton2.performClick();
				break;
			case 2:
				mRadioButton3.performClick();
				break;
			}
		}
	}

}
