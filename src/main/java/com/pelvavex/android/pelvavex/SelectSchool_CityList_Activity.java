/*
 * Lists the cities of one province. onCreate reads the province code and title from the intent,
 * then one AsyncTask builds a signed request to the application's host URL, parses the JSON city
 * array and adds one clickable row per city to ll_list. Each row opens
 * SelectSchool_SchoolList_Activity with that city's name and code. The header's left button
 * finishes the activity, and the right button toggles the right-hand menu, whose state is tracked
 * in right_show.
 */
package com.pelvavex.android.pelvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.entity.SelectSchool_City;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.view.Menu_Right_View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSchool_CityList_Activity extends Base_menu_Right_Activity {
	ImageView img_zx_back, iv_line;
	ImageView show_right;
	Menu_Right_View sideview;
	String city_name, result, url, sign_str, title, urldecode;
	HTTP_Tool http_tool;
	Sign_Tool sign;
	List<SelectSchool_City> ss_p_list;
	SelectSchool_City ss_c;
	LinearLayout ll_zongbu, ll_list, ll_item, ll_item_li;
	TextView name_tv, title_tv;
	int  right_show = -1;
	ArrayList<String> vallist;
	private MyPelvavex_Date_Application app_data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
		Bundle extras = getIntent().getExtras();
		// city_name receives the code extra, which later becomes the request's code parameter;
		// title receives the city_name extra and is shown in the header.
		city_name = extras.getString("code");
		title = extras.getString("city_name");
		
		sideview = new Menu_Right_View(this);
		right = right;
		conters = this.getLayoutInflater().inflate(R.layout.selectschool_citylist, null);
		sideview.addShowView(right, conters);
		setContentView(sideview);
		TextView text_title = (TextView) conters.findViewById(R.id.head_title);
		text_title.setText(title);
		img_zx_back = (ImageView)conters.findViewById(R.id.head_menu);
		img_zx_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            }
            });
		show_right = (ImageView)conters.findViewById(R.id.head_right);
		show_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // -1 means closed and 1 means open; this state stays local to the screen and is not
            // copied into app_data.
            if (right_show == -1) {
                    sideview.showLeftView();
                    right_show = 1;
                }else
                if (right_show == 1) {
                    sideview.closeLeftView();
                    right_show = -1;
                }
            }
        });
		ll_list = (LinearLayout)conters.findViewById(R.id.s_s_c_list);
		new GetDATA_Task().execute();
		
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
	protected void onStart() {
		super.onStart();
		if (MyPelvavex_Date_Application.isProgramExit()) {
			finish();
		}
	}
	class GetDATA_Task extends AsyncTask<String, Integer, String>{

    	@Override
    	protected String doInBackground(String... params) {
        		// The sign is computed from the code and the request type, the same two values
        		// sent in the query string.
        		sign = new Sign_Tool();
    	    	vallist = new ArrayList<String>();
    	    	vallist.add(city_name);
    	    	vallist.add("xiaoqu_city_list");
            	sign_str = sign.getSign(vallist);
            	// For code P01, the URL is the host followed by
            	// ?code=P01&request_type=xiaoqu_city_list&sign= and the computed sign.
            	url = app_data.getUrl_host()+"?code="+city_name+"&request_type=xiaoqu_city_list&sign="+sign_str;
            	http_tool = new HTTP_Tool();
            	result = HTTP_Tool.getData(url);
            	return result;
            }
    	@Override
    	protected void onPostExecute(String result) {
    		// A null, empty or "false" response adds nothing and shows no message.
    		if (result != null && !result.equals("") && !result.equals("false")) {
    			JSONArray jsonArray;
    			try {
    				jsonArray = new JSONArray(result);
    				// The list is created only after the array parses, so a failure at that point
    				// leaves ss_p_list as it was, and a failure partway through the loop keeps the
    				// cities read so far.
    				ss_p_list = new ArrayList<SelectSchool_City>();
    				for (int i = 0; i < jsonArray.length(); i++) {
    					JSONObject json = jsonArray.getJSONObject(i);
    					int num = json.getInt("num");
    					String city = URLDecoder.decode(json.getString("city"),"UTF-8");
    					// Unlike on the province screen, both the city name and the code are
    					// URL-decoded here.
    					String code = URLDecoder.decode(json.getString("code"),"UTF-8");
    					ss_c = new SelectSchool_City();
    					ss_c.setNum(num);
    					ss_c.setCity(city);
    					ss_c.setCode(code);
    					ss_p_list.add(ss_c);
    				}
    			} catch (JSONException | UnsupportedEncodingException e) {
    			}
    			setView(ss_p_list);
    		}
    	}
    		public void setView(List<SelectSchool_City> ss_p_lists){
    			// the list stays null when the response could not be parsed
    			if (ss_p_lists == null) {
    				return;
    			}
    			for (final SelectSchool_City name_str : ss_p_lists) {
    				ll_item_li = (LinearLayout)getLayoutInflater().inflate(R.layout.select_school_province_item_row, null);
    					name_tv = (TextView)ll_item_li.findViewById(R.id.S_S_p_name);
    					name_tv.setText(name_str.getCity() + " ( 共"+name_str.getNum()+"个校区 )");
    					ll_item_li.setOnClickListener(new View.OnClickListener() {
    			
    						@Override
    						public void onClick(View v) {
    							// Each row's listener captures its own final city object, so the
    							// extras are that row's city name (sent as school_name) and its
    							// code.
    							Intent intent = new Intent(SelectSchool_CityList_Activity.this, SelectSchool_SchoolList_Activity.class);
    							intent.putExtra("school_name", name_str.getCity());
    							intent.putExtra("code", name_str.getCode());
    							startActivity(intent);
    						}
    					});
    					iv_line = new ImageView(SelectSchool_CityList_Activity.this);
						iv_line.setMinimumHeight(1);
						iv_line.setMinimumWidth(getWindowManager().getDefaultDisplay().getWidth());
						iv_line.setBackgroundColor(Color.parseColor("#999999"));
    					// The row goes in first and its separator after it, so a grey line at
    					// least 1 px high and as wide as the screen sits below every city,
    					// including the last.
    					ll_list.addView(ll_item_li);
    					ll_list.addView(iv_line);
    				}
    			}
    	}

}
