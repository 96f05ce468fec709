/*
 * Shows the exam calendar screen, which has two paged lists: "my exams", built from category ids
 * the user follows, and "browse", either all courses or one chosen category. Each list fetches its
 * pages through its own AsyncTask, which signs the request values with Sign_Tool, calls the server
 * with HTTP_Tool, and decodes the JSON array into a shared item list. Each task's onPostExecute
 * then appends that list to the adapter data and advances the page counter. The adapters post
 * messages to a Handler, which starts the next page fetch when the last row is reached. The
 * category picker's result resets the page and data and starts a new fetch; a third task refreshes
 * the cached category data on the SD card.
 */
package com.pelvavex.android.pelvavex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.adapter.ExamCalendarAdapter;
import com.pelvavex.android.pelvavex.adapter.MyListView;
import com.pelvavex.android.pelvavex.entity.Exam_Calendar;
import com.pelvavex.android.pelvavex.entity.Exam_Calendar_Item;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.view.Menu_Left_View_NoSlide;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 考试日历活动
 */
public class Exam_Calendar_Activity extends Base_menu_Left_Activity{
	static String tag = "Exam_Calendar_Activity";//标签
	private MyPelvavex_Date_Application app_data = null;//应用程序全局数据对象
	private Menu_Left_View_NoSlide sideview;////滑动侧边栏动画view
	private TextView text_title = null;//标题
	private ImageView img_zx_back = null;//菜单键
	/**
	 * Takes only the values -1 (sidebar hidden) and 1 (sidebar shown), is flipped by the menu
	 * button and is copied into app_data after each flip.
	 */
	private int left_show = -1;//是否显示侧边栏
	private TextView head_right = null;//头部右边按钮
	
	private RelativeLayout body;//当我的考试为空显示的界面
	private RelativeLayout rlLeft,rlRight;//我的考试/随便看看的头部
	private MyListView lvLeft,lvRight;//我的考试/随便看看列表
	private ExamCalendarAdapter leftAdapter,rightAdapter;//我的考试/随便看看适配器
	private ImageView ivLoading;//加载进度显示图片
	private ProgressDialog progressDialog;//加载进度显示
	private Handler handler;//操作消息循环Handler
	private View addMore,addMore2;//加载更多按钮view
	private LinearLayout llOnload,llOnload2;//正在加载view
	/**
	 * Holds only the page fetched by the latest my-exams task: doInBackground clears and fills it,
	 * and onPostExecute appends it to leftData.
	 */
	private ArrayList<Exam_Calendar_Item> exam_calendar_item_list = new ArrayList<Exam_Calendar_Item>();//我的考试数据列表
	/**
	 * Backs leftAdapter; it is cleared on refresh or on a new selection and grows by one page per
	 * successful fetch.
	 */
	ArrayList<Exam_Calendar_Item> leftData;//我的考试显示数据列表
	ArrayList<Exam_Calendar_Item> rightData;//随便看看显示数据列表
	private ArrayList<Exam_Calendar_Item> exam_calendar_item_list_right = new ArrayList<Exam_Calendar_Item>();//随便看看数据列表
	/**
	 * Sent as the "p" value; it is reset to 0 on refresh or new selection and is incremented only
	 * after a non-empty page. A first page with 0 items and a later page with 0 items are
	 * therefore told apart.
	 */
	private int leftPage=0;//我的考试加载更多的页码
	private int rightPage = 0;//随便看看加载更多的页码
	/**
	 * Request codes for the category picker, matched in onActivityResult to choose which list
	 * reloads.
	 */
	private final static int TYPE_MY = 1;//id为1的回调
	private final static int TYPE_SELECT = 2;//id为2的回调
	private int myorselect = 0;//我的考试或者随便看看--0(我的考试)/1(随便看看)
	/**
	 * Decides the browse query: 1 requests the first chosen category id (my_course) and 0 requests
	 * all courses (look_course).
	 */
	private int select_result = 0;// 1:有结果 0：没结果
	
	/**
	 * Guards the browse tab so that a tap on it while it is already active does not clear and
	 * refetch its list.
	 */
	private boolean isLeftSideSelected = true;//是否选择左边我的考试
	/**
	 * Followed category ids, joined with "-" for the my-exams request; it is replaced from the
	 * SD-card file or from the picker result.
	 */
	private ArrayList<String> my_data = new ArrayList<String>();//我的考试数组
	/**
	 * Category ids returned by the picker for the browse tab; only element 0 is read, so it must
	 * not be empty when select_result is 1.
	 */
	private ArrayList<String> my_attention = new ArrayList<String>();//筛选后，有的数组
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application object holds state shared across activities, such as the title text and
		// the sidebar flag.
		app_data = (MyPelvavex_Date_Application)getApplicationContext();//全局应用数据对象
		app_data.addmActivities(this);//加入activity到ArrayList
		app_data.setApp_title(R.string.app_title_ksrl);//设置标题头文本
		sideview = new Menu_Left_View_NoSlide(this);//加载侧边view
		left = left;
		conters = this.getLayoutInflater()
				.inflate(R.layout.exam_calendar_index, null);//活动view
		sideview.addShowView(left, conters);//将底层view和侧边栏view融合
		this.setContentView(sideview);//显示侧边栏
		
		text_title = (TextView)conters.findViewById(R.id.head_title);//设置活动标题
		text_title.setText(app_data.getApp_title());//标题文本
		app_data.setLeft_show(-1);//侧边栏是否显示--1显示/-1隐藏
		
		img_zx_back = (ImageView)conters.findViewById(R.id.head_menu);//菜单按钮
		// Each tap toggles left_show between -1 and 1, opening or closing the sidebar to match.
		img_zx_back.setOnClickListener(new OnClickListener(){ 
			public void onClick(View v) { 
				//显示识别左边侧边view，隐藏底下view，
				if (left_show == -1) {
					sideview.showLeftView();//显示侧边栏
			        left_show = 1;
			    }else if(left_show == 1){
			    	sideview.closeLeftView();//隐藏侧边栏
			    	left_show = -1;
			    }
				app_data.setLeft_show(left_show);//侧边栏是否显示--1显示/-1隐藏
			} 
		}); 
		
		head_right = (TextView)conters.findViewById(R.id.head_right);//头部右边按钮
		head_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the category picker with a mode and request code taken from the active tab
				// (myorselect 0 means my exams), so its result reloads the matching list.
				Intent intent = new Intent(
						Exam_Calendar_Activity.this,
						Exam_Calendar_Sort_Activity.class);
				if (myorselect == 0) {
					intent.putExtra("type", "my");
					startActivityForResult(intent, TYPE_MY);
				}else {
					intent.putExtra("type", "select");
					startActivityForResult(intent, TYPE_SELECT);
				}
			}
		});
		
		ivLoading = (ImageView) findViewById(R.id.e_c_i_body_bg);//加载进度显示图片
		progressDialog = new ProgressDialog(this);//加载进度显示
		progressDialog.setMessage("正在加载，请稍后...");
		// The dialog stays up until the first fetch finishes, because both list tasks dismiss it
		// in onPostExecute.
		progressDialog.show();
		body = (RelativeLayout) findViewById(R.id.e_c_i_body);//我的考试为空显示的界面
		
		// Receives scroll messages from the two adapters, with arg1 holding a row position: 111
		// concerns the my-exams list and 222 the browse list.
		handler = new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 111:
					//我的考试显示到最后一项时加载更多
					int each_item1 = msg.arg1;
					// Loads the next page only when at least 10 rows are shown, the last row is
					// reached and the previous page was not empty. For example, with 10 rows
					// loaded, arg1 9 fetches page 1; a short list of 7 rows never pages.
					if(leftData.size()>=10 && each_item1==leftData.size()-1 && exam_calendar_item_list.size()!=0){
						new Get_Exam_Calendar_MyData().execute();
						llOnload.setVisibility(View.VISIBLE);
					}
					break;
				case 222:
					//随便看看显示到最后一项时加载更多
					int each_item2 = msg.arg1;
					if(rightData.size()>=10 && each_item2==rightData.size()-1 && exam_calendar_item_list_right.size()!=0){
						new Get_Exam_Calendar_Look_course_Data().execute();
						llOnload2.setVisibility(View.VISIBLE);
					}
					break;
				default:
					break;
				}
			};
		};
		
		// The handler must exist before these calls, since each adapter receives it here; these
		// calls also create leftData and rightData, which the tasks started below append to.
		initLeftListview();//我的考试/随便看看列表适配器
		initRightListview();
		addListener();//加载点击事件
		
		new Get_Exam_Calendar_MyData().execute();//我的考试数据获取
		// Refreshes the cached category data in the background; nothing on screen depends on it.
		new Get_Exam_Calendar_Sort_Data().execute();//分类列表数据获取
	}
	
	/**
	 * 加载点击事件监听
	 */
	private void addListener() {
		rlLeft = (RelativeLayout)findViewById(R.id.rl_left);//我的考试
		rlRight =(RelativeLayout)findViewById(R.id.rl_right);//随便看看
		rlLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				text_title.setText("我的考试");//头部
				head_right.setText("添加关注");//右边按钮
				lvLeft.setVisibility(View.VISIBLE);//显示我的考试
				lvRight.setVisibility(View.INVISIBLE);//随便看看不显示
				rlLeft.setBackgroundColor(Color.parseColor("#333333"));
				rlRight.setBackgroundColor(Color.parseColor("#000000"));
				myorselect = 0;
				ivLoading.setVisibility(View.INVISIBLE);
				isLeftSideSelected = true;
				// With no followed categories the empty-state layout is shown. Otherwise the
				// loading image is shown only while leftData is still empty.
				if (my_data.size() != 0) {
					body.setVisibility(View.INVISIBLE);
					if (leftData.size() == 0) {
						ivLoading.setVisibility(View.VISIBLE);
					}
				}else {
					body.setVisibility(View.VISIBLE);
				}
			}
		});
		
		rlRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a switch from the left tab resets the browse tab. It sets select_result to
				// 0 so the switch always lists all courses from page 0.
				if (isLeftSideSelected) {
					text_title.setText("随便看看");
					head_right.setText("分类查找");
					select_result = 0;
					progressDialog.show();
					rightData.clear();
					rightPage = 0;
					new Get_Exam_Calendar_Look_course_Data().execute();
					lvLeft.setVisibility(View.INVISIBLE);//隐藏我的考试
					lvRight.setVisibility(View.VISIBLE);
					rlLeft.setBackgroundColor(Color.parseColor("#000000"));
					rlRight.setBackgroundColor(Color.parseColor("#333333"));
					myorselect = 1;
					isLeftSideSelected = false;
					if (rightData.size() == 0) {
						ivLoading.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * 加载 我的考试 列表
	 */
	private void initLeftListview() {
		lvLeft = (MyListView) findViewById(R.id.lv_exam_calendar_left);//我的考试列表
		// The same footer layout serves as the "load more" row; its inner ll_load_id view is
		// toggled to show progress while a page loads.
		addMore = getLayoutInflater().inflate(R.layout.info_pager_add_more, null);//加载更多的view加载
		addMore.setOnClickListener(null);//加载更多的view点击事件
		llOnload = (LinearLayout) addMore.findViewById(R.id.ll_load_id);//正在加载的view
		lvLeft.addFooterView(addMore);//加入我的考试列表中
		leftData = new ArrayList<Exam_Calendar_Item>();
		leftAdapter = new ExamCalendarAdapter(this, leftData);//我的考试适配器
		// The boolean tells the adapter which list it serves, which matches the 111/222 split in
		// the handler.
		leftAdapter.setHandler(handler,true);//设置消息通道
		lvLeft.setAdapter(leftAdapter);//加载到我的考试列表中
		/* 下拉刷新 */
		lvLeft.setOnRefreshListener(new MyListView.OnRefreshListener() {
			// Pull-to-refresh starts over at page 0 with empty data, so the task's append rebuilds
			// the list from scratch.
			public void onRefresh() {
				leftPage = 0;
				leftData.clear();
				new Get_Exam_Calendar_MyData().execute();//我的考试数据获取
				addMore.setVisibility(View.VISIBLE);
				llOnload.setVisibility(View.VISIBLE);
			}
		});
		llOnload.setOnClickListener(null);
		lvLeft.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is skipped and position n maps to leftData index n-1, so a tap on
				// position 1 opens the first item.
				if (position>=1) {
					Exam_Calendar_Item item = leftData.get(position-1);
					//签名验证
					Sign_Tool sign = new Sign_Tool();
					ArrayList<String> vallist = new ArrayList<String>();
					vallist.add(item.getId());//id
					vallist.add("show_course");
					// The signature covers the id and then the request type, in the same order as
					// those values appear in the query string below.
					String sign_str = sign.getSign(vallist);//获取加密sign
					//进入webview活动
					Intent intent = new Intent(Exam_Calendar_Activity.this, Exam_Point_WebView_Activity.class);
					intent.putExtra("url", "http://exam-calendar.example/api/phone/return_url.php?id="+item.getId()+"&request_type=show_course&sign="+sign_str);
					intent.putExtra("title", "考试详情");
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * 加载 随便看看 列表
	 */
	private void initRightListview() {
		lvRight = (MyListView) findViewById(R.id.lv_exam_calendar_right);//随便看看列表
		addMore2 = getLayoutInflater().inflate(R.layout.info_pager_add_more, null);//加载更多的view加载
		addMore2.setOnClickListener(null);//加载更多的view点击事件
		llOnload2 = (LinearLayout) addMore2.findViewById(R.id.ll_load_id);//正在加载的view
		lvRight.addFooterView(addMore2);//加入随便看看列表中
		rightData = new ArrayList<Exam_Calendar_Item>();
		rightAdapter = new ExamCalendarAdapter(this, rightData);//随便看看适配器
		// False marks this adapter as the browse list, so its scroll messages reach the 222
		// branch.
		rightAdapter.setHandler(handler,false);//设置消息通道
		lvRight.setAdapter(rightAdapter);//加载到随便看看列表中
		/* 下拉刷新 */
		lvRight.setOnRefreshListener(new MyListView.OnRefreshListener() {
			public void onRefresh() {
				rightPage = 0;
				rightData.clear();
				new Get_Exam_Calendar_Look_course_Data().execute();//随便看看数据获取
				addMore2.setVisibility(View.VISIBLE);
				llOnload2.setVisibility(View.VISIBLE);
			}
		});
		llOnload2.setOnClickListener(null);
		lvRight.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Uses the same offset as the left list: position n opens rightData index n-1.
				if (position>=1) {
					Exam_Calendar_Item item = rightData.get(position-1);
					//签名验证
					Sign_Tool sign = new Sign_Tool();
					ArrayList<String> vallist = new ArrayList<String>();
					vallist.add(item.getId());//id
					vallist.add("show_course");
					String sign_str = sign.getSign(vallist);//获取加密sign
					//进入webview活动
					Intent intent = new Intent(Exam_Calendar_Activity.this, Exam_Point_WebView_Activity.class);
					intent.putExtra("url", "http://exam-calendar.example/api/phone/return_url.php?id="+item.getId()+"&request_type=show_course&sign="+sign_str);
					intent.putExtra("title", "考试详情");
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 分类活动回调数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker closed without result data leaves both lists as they are.
		if (data!=null) {
			Bundle bundle = data.getExtras();
		    switch(requestCode){
		    case TYPE_MY:
			    	// The picked ids replace my_data before the fetch. If the SD-card file exists,
			    	// the task reads my_data from it again, so the file contents take precedence.
			    	my_data = (ArrayList<String>) bundle.getSerializable("my_attention");
			    	leftPage = 0;
			    	leftData.clear();
			    	lvLeft.setSelection(0);
			    	new Get_Exam_Calendar_MyData().execute();//我的考试数据获取
			    	// The footer stays hidden until onPostExecute decides from the new page size
			    	// whether to show it again.
			    	addMore.setVisibility(View.INVISIBLE);
		    	break;
		    case TYPE_SELECT:
		    		my_attention = (ArrayList<String>) bundle.getSerializable("my_attention");
			    	// From now on browse fetches use the chosen category, until the user returns
			    	// to the tab from the left side, which sets this back to 0.
			    	select_result = 1;
			    	rightPage = 0;
			    	rightData.clear();
			    	lvRight.setSelection(0);
			    	new Get_Exam_Calendar_Look_course_Data().execute();
			    	addMore2.setVisibility(View.INVISIBLE);
		    	break;
		    }
		}
	}
	
	/**
	 * 异步获取随便看看的数据
	 */
	class Get_Exam_Calendar_Look_course_Data extends AsyncTask<String, Integer, String>{
		private Sign_Tool sign = new Sign_Tool();//签名工具类
		private String url = null;//请求url
		private String sign_str = null;//加密后的sign
		private String result = null;//获取的json字符串
		private ArrayList<String> vallist = null;//签名参数数组
		private HTTP_Tool http_tool = null;//http请求工具类
		@Override
		protected String doInBackground(String... params) {
			// Clearing first means onPostExecute sees only this page's items, or none if the
			// request or the parse fails.
			exam_calendar_item_list_right.clear();
			if (select_result == 1) {
				vallist = new ArrayList<String>();
				// The signed values are id_pro_type, page and request type, in the same order as
				// in the URL.
				vallist.add(my_attention.get(0));//id_pro_type
				vallist.add(rightPage+"");//p
				vallist.add("my_course");//request_type
				sign_str = sign.getSign(vallist);//获取加密sign
				url = "http://exam-calendar.example/api/phone/return_url.php?id_pro_type="+my_attention.get(0)+"&p="+rightPage+"&request_type=my_course&sign="+sign_str;
				http_tool = new HTTP_Tool();
				//从获取的json数据中，进行解析
				result = http_tool.getData(url);
				// A null or empty response leaves the list empty, which onPostExecute reports as
				// no data.
				if (result == null || result.equals("")||result==null) {
				}else {
					try {
						JSONArray ja = new JSONArray(result);
						for (int t = 0; t < ja.length(); t++) {
							JSONObject jo = ja.getJSONObject(t);
							Exam_Calendar_Item item = new Exam_Calendar_Item();
							// Every field arrives URL-encoded and is decoded as UTF-8. A missing
							// key or a bad array makes the catch stop the loop, keeping only the
							// items parsed before it.
							item.setId(URLDecoder.decode(jo.getString("id"),"utf-8"));
							item.setTitle(URLDecoder.decode(jo.getString("title"),"utf-8"));
							item.setEntry_time(URLDecoder.decode(jo.getString("entry_time"),"utf-8"));
							item.setExam_time(URLDecoder.decode(jo.getString("exam_time"),"utf-8"));
							item.setPerson_num(URLDecoder.decode(jo.getString("person_num"),"utf-8"));
							item.setEntry_endtime(URLDecoder.decode(jo.getString("entry_endtime"),"utf-8"));
							exam_calendar_item_list_right.add(item);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}else {
				vallist = new ArrayList<String>();
				vallist.add(rightPage+"");//p
				vallist.add("look_course");//request_type
				sign_str = sign.getSign(vallist);//获取加密sign
				// Without a chosen category, only the page and look_course are signed and sent.
				url = "http://exam-calendar.example/api/phone/return_url.php?p="+rightPage+"&request_type=look_course&sign="+sign_str;
				http_tool = new HTTP_Tool();
				//从获取的json数据中，进行解析
				result = http_tool.getData(url);
				if (result == null || result.equals("")||result==null) {
				}else {
					try {
						exam_calendar_item_list_right.clear();
						JSONArray ja = new JSONArray(result);
						for (int t = 0; t < ja.length(); t++) {
							JSONObject jo = ja.getJSONObject(t);
							Exam_Calendar_Item item = new Exam_Calendar_Item();
							item.setId(URLDecoder.decode(jo.getString("id"),"utf-8"));
							item.setTitle(URLDecoder.decode(jo.getString("title"),"utf-8"));
							item.setEntry_time(URLDecoder.decode(jo.getString("entry_time"),"utf-8"));
							item.setExam_time(URLDecoder.decode(jo.getString("exam_time"),"utf-8"));
							item.setPerson_num(URLDecoder.decode(jo.getString("person_num"),"utf-8"));
							item.setEntry_endtime(URLDecoder.decode(jo.getString("entry_endtime"),"utf-8"));
							exam_calendar_item_list_right.add(item);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			// onPostExecute ignores the returned string and reads exam_calendar_item_list_right
			// instead.
			return result;
		}
		
		protected void onPostExecute(String result) {
			// The dialog is only showing on the first load or after a tab switch; the refresh
			// spinner is closed in the same way.
			if (progressDialog.isShowing()) progressDialog.dismiss();
			if (lvRight.getIsRefreshing()) lvRight.onRefreshComplete();
			// A non-empty page is appended, not swapped in, so paging keeps earlier rows.
			if (exam_calendar_item_list_right.size() != 0) {//当有数据解析出来时显示
				lvRight.setVisibility(View.VISIBLE);
				ivLoading.setVisibility(View.INVISIBLE);
				rightData.addAll(exam_calendar_item_list_right);
				rightAdapter.setData(rightData);
				rightAdapter.notifyDataSetChanged();
				// The footer appears only once 10 or more rows exist, which matches the handler's
				// paging threshold.
				if (rightData.size() >=10) {
					addMore2.setVisibility(View.VISIBLE);
					llOnload2.setVisibility(View.INVISIBLE);
				}else {
					addMore2.setVisibility(View.INVISIBLE);
				}
				// Incremented only here, so a failed or empty fetch retries the same page next
				// time.
				rightPage++;
			}else {
				// An empty page after the first means the end of the list: the footer is removed
				// with GONE. An empty first page instead shows a centered notice and the loading
				// image, and clears the list.
				if (rightPage !=0 && exam_calendar_item_list_right.size() == 0) {
					Toast.makeText(Exam_Calendar_Activity.this, "已无更多数据", Toast.LENGTH_SHORT).show();
					addMore2.setVisibility(View.GONE);
				}else {
					Toast toast = Toast.makeText(Exam_Calendar_Activity.this, "没有找到你要的考试噢！", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					lvRight.setVisibility(View.INVISIBLE);
					ivLoading.setVisibility(View.VISIBLE);
					rightData.clear();
					rightAdapter.notifyDataSetChanged();
				}
			}
		};
	}
	
	/**
	 * 异步获取我的考试的数据
	 */
	class Get_Exam_Calendar_MyData extends AsyncTask<String, Integer, String>{
		private Sign_Tool sign = new Sign_Tool();//签名工具类
		private String url = null;//网络请求url
		private String sign_str = null;//加密后的sign
		private String result = null;//获取的json字符串
		private ArrayList<String> vallist = null;//签名参数数组
		private HTTP_Tool http_tool = null;//http请求工具类
		private File_Tool file = null;//文件操作工具类
		private Gson gson = null;//json解析工具类
		@SuppressWarnings("unchecked")
		@Override
		protected String doInBackground(String... params) {
			// Cleared first so that an absent file, an empty response or a parse failure all leave
			// zero items for onPostExecute.
			exam_calendar_item_list.clear();
			file = new File_Tool();
			gson = new Gson();
			String fileurl = "Exam_Calendar/My_Data";
			// The followed ids come from an SD-card JSON array. A missing or empty file sets
			// result to "0" and skips the network call.
			if (file.checkFileExists(fileurl)) {
				String pager_json_str = File_Tool.readFileSdcardFile(fileurl);//读取保存在sd卡中的（我的考试关注）
				if (pager_json_str==null || pager_json_str.equals("")) {
					result = "0";
				}else {
					//用Gson工具类解析我的考试的json数据
					my_data = gson.fromJson(pager_json_str, new TypeToken<ArrayList<String>>(){}.getType());
					// my_data has just been replaced by the Gson-parsed string list from the file.
					vallist = new ArrayList<String>();
					//去获取我的考试列表,以“-”隔开
					int i = my_data.size()-1;
					// i is the last index, so only the last id gets no trailing dash:
					// ["3","7","12"] becomes "3-7-12".
					int j = 0;
					String mydata_str = "";
					for (String data : my_data) {
						if (i==j) {
							mydata_str = mydata_str+data;
						}else {
							mydata_str = mydata_str+data+"-";
						}
						j++;
					}
					// The signed values are the joined ids, the page and my_course, in the order
					// they appear in the URL.
					vallist.add(mydata_str);//id_pro_type
					vallist.add(leftPage+"");//p
					vallist.add("my_course");//request_type
					sign_str = sign.getSign(vallist);//获取加密sign之后的sign
					url = "http://exam-calendar.example/api/phone/return_url.php?id_pro_type="+mydata_str+"&p="+leftPage+"&request_type=my_course&sign="+sign_str;
					http_tool = new HTTP_Tool();
					//从获取的json数据中，进行解析
					result = http_tool.getData(url);
					// A null or empty response leaves exam_calendar_item_list empty.
					if (result == null || result.equals("")||result==null) {
					}else {
						try {
							JSONArray ja = new JSONArray(result);
							for (int t = 0; t < ja.length(); t++) {
								JSONObject jo = ja.getJSONObject(t);
								Exam_Calendar_Item item = new Exam_Calendar_Item();
								// Fields are URL-decoded as UTF-8; a failure partway keeps the
								// items parsed before it.
								item.setId(URLDecoder.decode(jo.getString("id"),"utf-8"));
								item.setTitle(URLDecoder.decode(jo.getString("title"),"utf-8"));
								item.setEntry_time(URLDecoder.decode(jo.getString("entry_time"),"utf-8"));
								item.setExam_time(URLDecoder.decode(jo.getString("exam_time"),"utf-8"));
								item.setPerson_num(URLDecoder.decode(jo.getString("person_num"),"utf-8"));
								item.setEntry_endtime(URLDecoder.decode(jo.getString("entry_endtime"),"utf-8"));
								exam_calendar_item_list.add(item);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}else {
				result = "0";
			}
			return result;
		}
		
		protected void onPostExecute(String result) {
			//取消对话框的显示并且隐藏加载图片
			if (progressDialog.isShowing()){
				// The loading image is hidden only when the dialog was showing, that is, on the
				// first load.
				progressDialog.dismiss();
				ivLoading.setVisibility(View.INVISIBLE);
			} 
			if (lvLeft.getIsRefreshing()) lvLeft.onRefreshComplete();//取消刷新
			// An empty my_data means nothing is followed, so the list is hidden and the
			// empty-state layout with an add button is shown instead.
			if (my_data.size() !=0) {
				// The footer is first made visible and then hidden again below when the total
				// stays under 10 rows.
				if (exam_calendar_item_list.size() != 0) {//当有数据解析出来时显示
					addMore.setVisibility(View.VISIBLE);
					lvLeft.setVisibility(View.VISIBLE);//显示我的考试列表
					ivLoading.setVisibility(View.INVISIBLE);//隐藏加载进度条
					body.setVisibility(View.INVISIBLE);//点击添加分类查找显示的布局界面
					leftData.addAll(exam_calendar_item_list);//加入数据
					leftAdapter.setData(leftData);
					leftAdapter.notifyDataSetChanged();
					if (leftData.size() >=10) {
						llOnload.setVisibility(View.INVISIBLE);
					}else {
						addMore.setVisibility(View.INVISIBLE);
					}
					// The next page is requested only after a non-empty result; an empty one keeps
					// leftPage as it is.
					leftPage++;
				}else {
					// With leftPage above 0, an empty result ends paging; on page 0 it means the
					// followed categories have no exams, so the footer is removed and the list
					// cleared.
					if (leftPage !=0 && exam_calendar_item_list.size() == 0) {
						Toast.makeText(Exam_Calendar_Activity.this, "已无更多数据", Toast.LENGTH_SHORT).show();
						addMore.setVisibility(View.GONE);
					}else {
						Toast toast = Toast.makeText(Exam_Calendar_Activity.this, "目前暂无相关考试信息!", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						addMore.setVisibility(View.GONE);
						ivLoading.setVisibility(View.VISIBLE);
						leftData.clear();
						leftAdapter.notifyDataSetChanged();
					}
				}
			}else {
				lvLeft.setVisibility(View.INVISIBLE);
				ivLoading.setVisibility(View.INVISIBLE);
				body.setVisibility(View.VISIBLE);
				TextView add_tv = (TextView) body.findViewById(R.id.e_c_i_b_add);
				// The listener is attached on each empty result and opens the picker in the mode
				// of the active tab, just as the header button does.
				add_tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								Exam_Calendar_Activity.this,
								Exam_Calendar_Sort_Activity.class);
						if (myorselect == 0) {
							intent.putExtra("type", "my");
							startActivityForResult(intent, TYPE_MY);
						}else {
							intent.putExtra("type", "select");
							startActivityForResult(intent, TYPE_SELECT);
						}
					}
				});
			}
			
		};
	}
	
	/**
	 * 异步获取分类选择的数据列表
	 */
	class Get_Exam_Calendar_Sort_Data extends AsyncTask<String, Integer, String>{
		private Sign_Tool sign = null;//签名工具类
		private String url = null;//网络请求url
		private String sign_str = null;//加密后的sign
		private String result = null;//获取的json字符串
		private ArrayList<String> vallist = null;//签名参数数组
		private HTTP_Tool http_tool = null;//http请求工具类
		private File_Tool file = null;//文件操作工具类
		private Gson gson = null;//json解析工具类
		private Exam_Calendar exam_calendar = null;
		/**
		 * Sent as "v" when no cached file exists; otherwise the value stored in the cached
		 * Exam_Calendar replaces it.
		 */
		private String v = "0";
		@Override
		protected String doInBackground(String... params) {
			file = new File_Tool();
			gson = new Gson();
			String fileurl = "Exam_Calendar/Exam_Calendar_Type_Data";
			// The cached category JSON is parsed only to read its v value before the request.
			if (file.checkFileExists(fileurl)) {
				String pager_json_str = File_Tool.readFileSdcardFile(fileurl);//读取保存在sd卡中的数据，//用Gson工具类解析分类的json数据
				exam_calendar = gson.fromJson(pager_json_str, Exam_Calendar.class);
				v = exam_calendar.getV();//获取存储ｖ,
				result = "1";
			}
			// The signed values are the request type and then v, in the same order as in the URL.
			sign = new Sign_Tool();
			vallist = new ArrayList<String>();
			vallist.add("guanzhu_course");//request_type
			vallist.add(v);//v
			sign_str = sign.getSign(vallist);//获取加密sign之后的sign
			url = "http://exam-calendar.example/api/phone/return_url.php?request_type=guanzhu_course&v="+v+"&sign="+sign_str;
			http_tool = new HTTP_Tool();
			//从获取的json数据中，进行解析
			result = http_tool.getData(url);
			
			// A null or empty reply, or the literal "true", leaves the cached file untouched.
			if (result==null || result.equals("") || result.equals("true")||result==null) {
			}else {
				try {
					// The reply is parsed into Exam_Calendar and written back through Gson to the
					// cache file, which later runs read v from.
					exam_calendar = gson.fromJson(result, Exam_Calendar.class);
					File_Tool.writeFileSdcardFile(fileurl, gson.toJson(exam_calendar));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result;
		}
		
		/**
		 * Nothing is updated on the UI thread; the task's only effect is the cache file written in
		 * doInBackground.
		 */
		protected void onPostExecute(String result) {
		};
	}
}
