/*
 * Shows the followed exam categories as removable tiles in a two-column MyViewGroup. It reads the
 * followed ids from Exam_Calendar/My_Data and the cached category tree from
 * Exam_Calendar/Exam_Calendar_Type_Data. It builds an id-to-name map and adds one inflated tile
 * per id; tapping a tile removes it from both the view and the list. Leaving through the header
 * back image or the back key writes the remaining list back to My_Data and returns it as the
 * "my_attention" extra.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.adapter.MyViewGroup;
import com.pelvavex.android.pelvavex.entity.Exam_Calendar;
import com.pelvavex.android.pelvavex.entity.Exam_Calendar_Province;
import com.pelvavex.android.pelvavex.entity.Exam_Calendar_Province_Type;
import com.pelvavex.android.pelvavex.model.File_Tool;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

public class Exam_Calendar_Sort_Subscription_Activity extends Activity {
   

    private TextView title;

    private ImageView img_zx_back;

    private MyViewGroup FixedGridLayout = null;

    private LinearLayout.LayoutParams showDingyueItemParams;
    
    private ArrayList<String> my_attention=new ArrayList<String>(); 
    
	private File_Tool file=new File_Tool();
	private Gson gson = new Gson();

	/**
	 * Maps each type id to its tile, so the click handler can find the view to remove from the
	 * grid.
	 */
	private HashMap<String, LinearLayout> subscription_item = new HashMap<String, LinearLayout>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_calendar_sort_subscription_activity);
        
        title = (TextView)findViewById(R.id.head_title);
        title.setText("订阅管理");
        img_zx_back = (ImageView)findViewById(R.id.head_menu);
        img_zx_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				File_Tool.writeFileSdcardFile("Exam_Calendar/My_Data", gson.toJson(my_attention));
				Intent intent =new Intent(Exam_Calendar_Sort_Subscription_Activity.this, Exam_Calendar_Sort_Activity.class);
				intent.putExtra("my_attention", my_attention);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
        FixedGridLayout = (MyViewGroup)findViewById(R.id.fg_setting_subscription);
        LinearLayout.LayoutParams fixedGridLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        FixedGridLayout.setLayoutParams(fixedGridLayoutParam);
        String pager_json_str = File_Tool.readFileSdcardFile("Exam_Calendar/My_Data");
        my_attention = gson.fromJson(pager_json_str,
                new TypeToken<ArrayList<String>>() {
                }.getType());
        
        // With nothing saved the list becomes empty and no tiles are built.
        if (my_attention==null) {
        	my_attention = new ArrayList<String>();
        }else {
			DisplayMetrics dm=new DisplayMetrics(); 
			getWindowManager().getDefaultDisplay().getMetrics(dm); 
			int screenWidthDip = dm.widthPixels;
	        // Each tile is half the screen width after a 10dp margin on each side. For example,
	        // 1080 px wide with 10dp = 30 px gives (1080 - 60) / 2 = 510 px.
	        final int itemWidth = (screenWidthDip - getResources().getDimensionPixelSize(R.dimen.size_10dp) * 2)/2;
	        final int itemHeight = getResources().getDimensionPixelSize(R.dimen.size_33dp);
	        showDingyueItemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
	        showDingyueItemParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.size_6dp));
	        // The container is sized for all rows before the tiles are added.
	        setFixedGridLayoutLayoutParams(my_attention.size());
	        
	        
			//加载订阅数据
			String pager_json_sort_str = File_Tool.readFileSdcardFile("Exam_Calendar/Exam_Calendar_Type_Data");
	        Exam_Calendar exam_calendar_sort = gson.fromJson(pager_json_sort_str,
	                Exam_Calendar.class);
	        // Without a cached category tree no tiles are shown, but the saved ids are kept and
	        // written back on exit.
	        if (exam_calendar_sort != null) {
	        	//从分类数据中生成类型id到名称的hashMap数据
	        	HashMap<String,String> type_data=getSortData(exam_calendar_sort);
	        	
	        	for (String iterable_element :my_attention) {
	        		
	        		LinearLayout s_yes_item = (LinearLayout)getLayoutInflater().inflate(R.layout.setting_subscription_show_dingyue_item,null);
	        		LinearLayout ll_item=(LinearLayout)s_yes_item.findViewById(R.id.ll_item);
	        		ll_item.setLayoutParams(showDingyueItemParams);
	        		TextView item_yes_text = (TextView)s_yes_item.findViewById(R.id.setting_subscription_show_dingyue_item__text);
	        		// Ids that are absent from the tree get null text.
	        		item_yes_text.setText(type_data.get(iterable_element));
	        		subscription_item.put(iterable_element, s_yes_item);
	        		// The tag carries the id, so item_onclick can look up both the map entry and
	        		// the list element.
	        		s_yes_item.setTag(iterable_element);
	        		FixedGridLayout.addView(s_yes_item);
	        		s_yes_item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							item_onclick(v);
						}
					});
				}
			}
		}
    }

    /**
     * Rows are size / 2 rounded up, each 39dp tall. Five items give 3 rows, and zero items give
     * height 0.
     */
    private void setFixedGridLayoutLayoutParams(int size) {
        int height = ((size + 1) / 2) * getResources().getDimensionPixelSize(R.dimen.size_39dp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        FixedGridLayout.setLayoutParams(params);
    }
    
    /**
     * Each display name is the URL-decoded province name followed by the URL-decoded type name; an
     * id that appears under several provinces keeps the last name seen.
     */
    private HashMap<String, String> getSortData(Exam_Calendar exam_calendar) {
    	HashMap<String,String> type_data=new HashMap<String, String>();
    	for (Exam_Calendar_Province second :exam_calendar.getList()) {
			
			for (Exam_Calendar_Province_Type third : second.getType()) {
				try {
					type_data.put(third.getType_id(), URLDecoder.decode(second.getName(),"UTF-8")+URLDecoder.decode(third.getType_name(),"UTF-8"));
				} catch (UnsupportedEncodingException e) {
				}
    			
    		}
		}
		return type_data;
	}

	/**
	 * Removes the tile and the first matching id, then shrinks the container. The change is saved
	 * only when the screen is left.
	 */
	private void item_onclick(View v) {
        String tag = (String) v.getTag();
        LinearLayout item = subscription_item.get(tag);
        FixedGridLayout.removeView(item);
        my_attention.remove(tag);
        setFixedGridLayoutLayoutParams(my_attention.size());
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Saves and returns the list in the same way as the header back image.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		File_Tool.writeFileSdcardFile("Exam_Calendar/My_Data", gson.toJson(my_attention));
		Intent intent =new Intent(this, Exam_Calendar_Sort_Activity.class);
		intent.putExtra("my_attention", my_attention);
		setResult(RESULT_OK, intent);
		finish();
		}
		return super.onKeyDown(keyCode, event);
	}
    
}
