/*
 * Shows a two-pane picker of exam categories grouped by province, with provinces in the left list
 * and the selected province's category types in the right list. The category tree is read from a
 * cached JSON file on storage, or on first use fetched by a signed HTTP request and written to
 * that cache, in a background task while a progress dialog is shown. The "type" extra picks the
 * mode. In "my" mode a tap toggles followed type ids in my_attention and saves them after each
 * tap; in any other mode a tap returns the single tapped id and closes. In "my" mode the header
 * text opens the subscription manager for a result, and the list it returns replaces my_attention.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.adapter.ExamCalendarCategoryAdapter;
import com.pelvavex.android.pelvavex.adapter.ExamCalendarProvinceAdapter;
import com.pelvavex.android.pelvavex.entity.Exam_Calendar;
import com.pelvavex.android.pelvavex.entity.Exam_Calendar_Province;
import com.pelvavex.android.pelvavex.entity.Exam_Calendar_Province_Type;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.Sign_Tool;

import java.util.ArrayList;

public class Exam_Calendar_Sort_Activity extends Activity {
	private ExamCalendarProvinceAdapter provinceAdapter;
	private ExamCalendarCategoryAdapter categoryAdapter;
	private ListView leftview=null;
	private ListView rightview=null;
	private TextView head_right_TV;
	private ImageView img_zx_back;
	private TextView title;
	/**
	 * Request code for the subscription manager; onActivityResult refreshes the header and
	 * selection only for this code.
	 */
	private static final int Sort_Subscription=1;
	private String type;
	/**
	 * Followed type ids. In "my" mode they are loaded from and saved to Exam_Calendar/My_Data as a
	 * JSON string array; in select mode the list starts empty.
	 */
	private ArrayList<String> my_attention=new ArrayList<String>(); 
	private File_Tool file=new File_Tool();
	private Gson gson=new Gson();
	/**
	 * 0 means "my" mode (toggle follows) and 1 means select mode; passed to the category adapter
	 * and checked by the right-list click handler.
	 */
	private int myorselect;
	private ProgressDialog progressDialog;
	private ArrayList<Exam_Calendar_Province> province_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent must carry a "type" string extra.
		type=getIntent().getExtras().getString("type");
		setContentView(R.layout.exam_calendar_sort);
		title=(TextView)findViewById(R.id.head_title);
		if(type.equals("my")){
			title.setText("关注考试");
			myorselect=0;
			String fileurl = "Exam_Calendar/My_Data";
            String pager_json_str = File_Tool.readFileSdcardFile(fileurl);
            my_attention = gson.fromJson(pager_json_str,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            
            // A null parse result is replaced by an empty list so later size(), contains() and
            // add() calls have a list to work on.
            if (my_attention==null) {
            	my_attention = new ArrayList<String>();
			}
            head_right_TV=(TextView)findViewById(R.id.head_right_TV);

			// With three followed ids the header reads the edit label plus "( 3 )"; with none it
			// is blank.
			if (my_attention.size() != 0) {
				head_right_TV.setText("编辑 ( "+my_attention.size()+" )");
				
			} else {
				head_right_TV.setText("");
			}
			head_right_TV.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent =new Intent(Exam_Calendar_Sort_Activity.this, Exam_Calendar_Sort_Subscription_Activity.class);
					startActivityForResult(intent, Sort_Subscription);
				}
			});
		}else {
			title.setText("分类查找");
			myorselect=1;
			my_attention=new ArrayList<String>();
		}
		img_zx_back=(ImageView)findViewById(R.id.head_menu);
		 img_zx_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only "my" mode sends the edited list back to the caller; select mode closes
				// without setting a result.
				if (type.equals("my")) {
					 Intent intent =new Intent(Exam_Calendar_Sort_Activity.this, Exam_Calendar_Activity.class);
					 intent.putExtra("my_attention", my_attention);
					 setResult(RESULT_OK, intent);
				}
				
				finish();
			}
		});
		 //初始化页面
		progressDialog=new ProgressDialog(this);
		progressDialog.setMessage("正在加载，请稍后...");
		// The dialog stays up until the background task delivers parsed data.
		progressDialog.show();
		leftview =(ListView)findViewById(R.id.e_c_sort_left_lv);
		rightview=(ListView)findViewById(R.id.e_c_sort_right_lv);
		// province_list is still null here; the adapter gets the real list later through
		// setProvince_list.
		provinceAdapter=new ExamCalendarProvinceAdapter(this, province_list);
		categoryAdapter=new ExamCalendarCategoryAdapter(this, my_attention,myorselect);
		new GetDATA_Infos().execute();
		addListener();
	}
	/**
	 * Returns "1" when the tree came from the cache, the raw response text when it came from the
	 * network, and null or empty text when nothing was fetched.
	 */
	class GetDATA_Infos extends AsyncTask<String, Integer, String>
    {
        private Sign_Tool sign = null;;

        private String url = null;

        private String sign_str = null;

        private String result = null;
        private ArrayList<String> vallist =null;
        private HTTP_Tool http_tool = null;
        private Exam_Calendar exam_calendar = null;
        
        @Override
        protected String doInBackground(String... params)
        {
        	String fileurl = "Exam_Calendar/Exam_Calendar_Type_Data";
        	// On a cache hit the network is skipped, so once the file is written the cached tree
        	// keeps being reused.
        	if (file.checkFileExists(fileurl)) {
        		String pager_json_str = File_Tool.readFileSdcardFile(fileurl);
				exam_calendar = gson.fromJson(pager_json_str,Exam_Calendar.class);
				result="1";
			}else {
				sign = new Sign_Tool();
	            // The signed values are the request type and version "0", the same two values sent
	            // in the query string.
	            vallist = new ArrayList<String>();
	            vallist.add("guanzhu_course");
	            vallist.add("0");
	    		sign_str = sign.getSign(vallist);	
	    		url ="http://calendar.example/api/phone/return_url.php?request_type=guanzhu_course&v=0&sign="+sign_str;
	            http_tool = new HTTP_Tool();
	            result = HTTP_Tool.getData(url);
	            if (result!=null&&!result.equals("")) {
	            	try {
	            		exam_calendar = gson.fromJson(result, Exam_Calendar.class);
	            		// The re-serialised object is cached rather than the raw response; a parse
	            		// failure is swallowed and leaves exam_calendar null.
	            		File_Tool.writeFileSdcardFile(fileurl, gson.toJson(exam_calendar));
	    			} catch (Exception e) {
	    			}
				}
			}
            return result;
        }


        @Override
        protected void onPostExecute(String result)
        {
        	// Both a non-empty result and a parsed object are required; otherwise the lists are
        	// never given adapters.
        	if (result!=null&&!result.equals("")&&exam_calendar!=null) {
        		if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
        		province_list=exam_calendar.getList();
				provinceAdapter.setProvince_list(province_list);
				provinceAdapter.notifyDataSetChanged();
				leftview.setAdapter(provinceAdapter);
				// The right pane starts with the first province's categories, so the tree must
				// hold at least one province.
				categoryAdapter.setCategories(province_list.get(0).getType());
				categoryAdapter.notifyDataSetChanged();
				rightview.setAdapter(categoryAdapter);
			}
        }


    }
	/**
	 * Left taps switch provinces. Right taps either toggle follows or return a pick, depending on
	 * myorselect.
	 */
	private void addListener() {
		leftview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Exam_Calendar_Province pro = provinceAdapter.getItem(position);
				// Highlights the tapped province and swaps its category types into the right list.
				provinceAdapter.setSelectedItem(position);
				provinceAdapter.notifyDataSetChanged();
				categoryAdapter.setCategories(pro.getType());
				categoryAdapter.notifyDataSetChanged();
			}
		});
		rightview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Exam_Calendar_Province_Type type = categoryAdapter.getItem(position);
				// In "my" mode a tap toggles the id. For example, ["12"] becomes [] on tapping
				// "12", and ["12","7"] on tapping "7". The list is written to My_Data after every
				// tap.
				if (myorselect==0) {
					if (my_attention.contains(type.getType_id())) {
						my_attention.remove(type.getType_id());
					}else {
						my_attention.add(type.getType_id());
					}
					categoryAdapter.setSelectedItem(my_attention);
					categoryAdapter.notifyDataSetChanged();
					if (my_attention.size() != 0) {
						head_right_TV.setText("编辑 ( "+my_attention.size()+" )");
						
					} else {
						head_right_TV.setText("");
					}
					File_Tool.writeFileSdcardFile("Exam_Calendar/My_Data", gson.toJson(my_attention));
				}else {
					Intent intent =new Intent(Exam_Calendar_Sort_Activity.this, Exam_Calendar_Activity.class);
					// In select mode my_attention is empty, so the caller receives a one-element
					// list such as ["7"].
					my_attention.add(type.getType_id());
					intent.putExtra("my_attention", my_attention);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key does the same as the header back image.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	          if (type.equals("my")) {
					 Intent intent =new Intent(this, Exam_Calendar_Activity.class);
					 intent.putExtra("my_attention", my_attention);
					 setResult(RESULT_OK, intent);
				}
            finish();
            return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The returned list replaces my_attention whenever the result carries data; the header and
		// selection are refreshed only for Sort_Subscription.
		if (data!=null) {
			my_attention = (ArrayList<String>) data.getExtras().getSerializable("my_attention");
			if (requestCode==Sort_Subscription) {
				if (my_attention.size() != 0) {
					head_right_TV.setText("编辑 ( "+my_attention.size()+" )");
				} else {
					head_right_TV.setText("");
				}
				categoryAdapter.setSelectedItem(my_attention);
				categoryAdapter.notifyDataSetChanged();
			}
		}
	}
}
