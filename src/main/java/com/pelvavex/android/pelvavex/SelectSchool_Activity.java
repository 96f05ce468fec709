/*
 * Shows the first campus-picker screen. Two AsyncTasks fetch data over HTTP at the same time: one
 * for the zongbu entry and one for the province list. Each task appends its views to ll_list on
 * the main thread when it finishes. Provinces are grouped under the first letter of their pinyin
 * initials and the groups are sorted; a province row opens SelectSchool_CityList_Activity with its
 * name and code, and the zongbu block opens SelectSchool_School_Activity with its details. The
 * header button toggles the left menu, whose open state is kept in left_show and copied into the
 * application object.
 */
package com.pelvavex.android.pelvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.entity.SelectSchool_Province;
import com.pelvavex.android.pelvavex.entity.SelectSchool_School;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.Pinyin_Tool;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.view.Menu_Left_View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSchool_Activity extends Base_menu_Left_Activity {
	Menu_Left_View sideview;
	private MyPelvavex_Date_Application app_data;
	LinearLayout ll_zongbu, ll_list, ll_item, ll_item_li;
	HTTP_Tool http_tool;
	Sign_Tool sign;
	String result, url, sign_str;
	ArrayList<SelectSchool_Province> ss_p_list;
	SelectSchool_Province ss_p;
	TextView title_tv, name_tv;
	ImageView iv_line, img_zx_back;
	ArrayList<SelectSchool_Province> app_ss_p_list;
	ArrayList<String> vallist;
	/**
	 * Side-menu state, where -1 means closed and 1 means open; the header click handler, onResume
	 * and onPause change it together with sideview.
	 */
	int  left_show = -1;
	private RelativeLayout backgroud_logo = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sideview = new Menu_Left_View(this);
		left = left;
		// conters is the screen's main content, and sideview hosts it next to the left menu before
		// becoming the activity's content view.
		conters = this.getLayoutInflater().inflate(R.layout.select_school_province, null);
		sideview.addShowView(left, conters);
		setContentView(sideview);
		
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		app_data.setApp_title(R.string.app_title_xqcx);
		app_data.addmActivities(this);
		TextView text_title = (TextView) conters.findViewById(R.id.head_title);
		text_title.setText(app_data.getApp_title());
		
		// Starts the shared menu state as closed, matching left_show's initial -1.
		app_data.setLeft_show(-1);
		img_zx_back = (ImageView)findViewById(R.id.head_menu);

		img_zx_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value other than -1 or 1 would leave the menu untouched; each toggle also
                // copies the new state into app_data.
                if (left_show == -1) {
                    sideview.showLeftView();
                    left_show = 1;
                }else
                if (left_show == 1) {
                    sideview.closeLeftView();
                    left_show = -1;
                }
                app_data.setLeft_show(left_show);
            }
            });
		ll_list = (LinearLayout)findViewById(R.id.s_s_p_list);
		backgroud_logo = (RelativeLayout)findViewById(R.id.backgroud_logo);
		// Both tasks start at once and neither waits for the other, so the zongbu block may land
		// in ll_list before or after the province groups.
		new ZB_GetDATA_Task().execute();
		new GetDATA_Task().execute();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Resets sideview's show state and closes the menu if it was left open, so returning to
		// this screen shows it closed.
		sideview.showState = 0;
		if (left_show == 1) {
			sideview.closeLeftView();
			left_show = -1;
		}
	}
	private Handler handler_close_leftMenu = new Handler();
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		// With zero delay, the close runs on the main looper after onPause has returned rather
		// than inside it.
		handler_close_leftMenu.postDelayed(new Runnable(){
			@Override
			public void run() {
				if (left_show == 1) {
					sideview.closeLeftView();
					left_show = -1;
				}
			}
		},0);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// When the application's exit flag is set, this activity finishes as soon as it starts
		// again, so an exit begun on another screen also closes this one.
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
		// Every menu item, whatever its id, exits the whole program.
		MyPelvavex_Date_Application.getInstance().exitProgram(this);
		return true;
	}
	
	
	class GetDATA_Task extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... params) {
			
			url = "http://app.school-portal.example/phone_api/return_url.php?request_type=xiaoqu_province_list&sign=SIGN_PLACEHOLDER";
			http_tool = new HTTP_Tool();
			result = HTTP_Tool.getData(url);
			return result;
		}
	
		@Override
		protected void onPostExecute(String result) {
			// A null, empty or literal "false" response leaves the screen unchanged.
			if (result != null && !result.equals("") && !result.equals("false")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result);
					// The list is created only after the array parses, so a malformed reply leaves
					// ss_p_list at its earlier value (null on the first run) and setView then does
					// nothing; a failure partway through the loop keeps the provinces read so far.
					ss_p_list = new ArrayList<SelectSchool_Province>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						int num = json.getInt("num");
						String province = json.getString("province");
						String code = json.getString("code");
						// Only the province name is URL-decoded; the code is passed on as
						// received.
						String decode_province = URLDecoder.decode(province,"UTF-8");
						ss_p = new SelectSchool_Province();
						ss_p.setNum(num);
						ss_p.setCode(code);
						ss_p.setProvince(decode_province);
						ss_p_list.add(ss_p);
					}
				} catch (JSONException | UnsupportedEncodingException e) {
				}
				setView(ss_p_list);
			}
		}
		public void setView(List<SelectSchool_Province> ss_p_lists){
			if (ss_p_lists != null) {
				// 按拼音简拼排列校区
				HashMap<String, ArrayList<SelectSchool_Province>> hm = new HashMap<>();
				for (final SelectSchool_Province ss_p : ss_p_lists) {
					String jianpin = Pinyin_Tool.getPinYinHeadChar(ss_p.getProvince()).substring(0, 1);
					// The entry named 总部 is kept out of the letter groups.
					if (!ss_p.getProvince().equals("总部")) {
						// 重庆 is always filed under C, whatever key Pinyin_Tool produced for it.
						if (ss_p.getProvince().equals("重庆")) {
							jianpin = "C";
						}
					    if(hm.containsKey(jianpin)){
					        hm.get(jianpin).add(ss_p);
					    }else{
					        ArrayList<SelectSchool_Province> al = new ArrayList<SelectSchool_Province>();
					        al.add(ss_p);
					        hm.put(jianpin, al);
					    }
					}
				}
				ArrayList<String> alkey = new ArrayList<>();
				alkey.addAll(hm.keySet());
				// HashMap order is arbitrary, so the keys are sorted to lay the groups out
				// alphabetically; for example, keys {G, B} become [B, G] and the B group is drawn
				// first, while rows inside a group keep the server's order.
				Collections.sort(alkey);
				app_ss_p_list = new ArrayList<SelectSchool_Province>();
				// 循环获取简拼并列表
				for (String stringkey : alkey) {
					
					ll_item = (LinearLayout)getLayoutInflater().inflate(R.layout.select_school_province_item, null);
					title_tv = (TextView)ll_item.findViewById(R.id.s_s_p_item_title);
					title_tv.setText(stringkey);
					for (final SelectSchool_Province name_str : hm.get(stringkey)) {
						ll_item_li = (LinearLayout)getLayoutInflater().inflate(R.layout.select_school_province_item_row, null);
						name_tv = (TextView)ll_item_li.findViewById(R.id.S_S_p_name);
						// The row shows the name plus its campus count; for example, num 3 gives
						// "name ( 共3个校区 )".
						name_tv.setText(name_str.getProvince() + " ( 共"+name_str.getNum()+"个校区 )");
						// Before each row, a grey separator at least 1 px high and as wide as the
						// screen is added, so every row sits below its own line.
						iv_line = new ImageView(SelectSchool_Activity.this);
						iv_line.setMinimumHeight(1);
						iv_line.setMinimumWidth(getWindowManager().getDefaultDisplay().getWidth());
						iv_line.setBackgroundColor(Color.parseColor("#999999"));
						ll_item.addView(iv_line);
						ll_item_li.setOnClickListener(new View.OnClickListener() {
				
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(SelectSchool_Activity.this, SelectSchool_CityList_Activity.class);
								// name_str is a fresh final variable on each iteration, so each
								// row's listener carries that row's own province name and code.
								intent.putExtra("city_name", name_str.getProvince());
								intent.putExtra("code", name_str.getCode());
								startActivity(intent);
							}
						});
						ll_item.addView(ll_item_li);
						app_ss_p_list.add(name_str);
					}
					// Hides the placeholder logo once a group has been added.
					backgroud_logo.setVisibility(View.GONE);
					ll_list.addView(ll_item);
					// Stored after each group, so when the loop ends app_data holds every listed
					// province in on-screen order.
					app_data.setSelectSchool_province_list(app_ss_p_list);
				}
			}
		}
	}
	
	class ZB_GetDATA_Task extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... params) {
			
			url = "http://app.school-portal.example/phone_api/return_url.php?code=zongbu&request_type=xiaoqu_fenxiao_list&sign=SIGN_PLACEHOLDER";
			http_tool = new HTTP_Tool();
			result = HTTP_Tool.getData(url);
			return result;
		}
	
		@Override
		protected void onPostExecute(String result) {
			// Only a null or empty reply shows the network-failure toast; a "false" reply is
			// skipped without a message.
			if (result == null || result.equals("")) {
				Toast.makeText(SelectSchool_Activity.this, "网络连接失败，请检查一下网络设置！", Toast.LENGTH_LONG).show();
			}
			if (result != null && !result.equals("") && !result.equals("false")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						// Each array entry whose code is zongbu gets its own block, so several
						// matches add several blocks.
						if (json.getString("code").equals("zongbu")) {
							final SelectSchool_School ss_s = new SelectSchool_School();
							// Every text field except code is URL-decoded before it is stored.
							ss_s.setName(URLDecoder.decode(json.getString("name"),"UTF-8"));
							ss_s.setCode(json.getString("code"));
							ss_s.setMap_xy(URLDecoder.decode(json.getString("map_xy"),"UTF-8"));
							ss_s.setAddress(URLDecoder.decode(json.getString("address"),"UTF-8"));
							ss_s.setLine(URLDecoder.decode(json.getString("line"),"UTF-8"));
							ss_s.setPhone(URLDecoder.decode(json.getString("phone"),"UTF-8"));
							ss_s.setWww(URLDecoder.decode(json.getString("www"),"UTF-8"));
							ss_s.setQq(URLDecoder.decode(json.getString("qq"),"UTF-8"));
							ss_s.setWeixin(URLDecoder.decode(json.getString("weixin"),"UTF-8"));
							ss_s.setWeibo(URLDecoder.decode(json.getString("weibo"),"UTF-8"));
							setView(ss_s);
						}
					}
				} catch (JSONException | UnsupportedEncodingException e) {
				}
			}
		}
		public void setView(final SelectSchool_School ss_s){
			ll_zongbu = (LinearLayout)getLayoutInflater().inflate(R.layout.select_school_province_zongbu, null);
			ll_zongbu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// All of the entry's fields travel as string extras to the detail screen.
					Intent intent = new Intent(SelectSchool_Activity.this, SelectSchool_School_Activity.class);
					intent.putExtra("school_name", ss_s.getName());
					intent.putExtra("map_xy", ss_s.getMap_xy());
					intent.putExtra("address", ss_s.getAddress());
					intent.putExtra("line", ss_s.getLine());
					intent.putExtra("phone", ss_s.getPhone());
					intent.putExtra("www", ss_s.getWww());
					intent.putExtra("qq", ss_s.getQq());
					intent.putExtra("weixin", ss_s.getWeixin());
					intent.putExtra("weibo", ss_s.getWeibo());
					startActivity(intent);
				}
			});
			backgroud_logo.setVisibility(View.GONE);
			ll_list.addView(ll_zongbu);
		}
	}

}
