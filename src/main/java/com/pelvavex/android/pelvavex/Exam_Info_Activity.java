/*
 * Shows the exam news screen: a horizontal strip of tabs, one per subscribed category id, above a
 * ViewPager whose pages are pull-to-refresh article lists. Tabs and pages share indexes, so
 * tapping a tab moves the pager and a page change restyles the tabs and scrolls the strip. Each
 * page is built once by the inner adapter. It is filled first from a JSON cache file and then from
 * a signed newest-items request, with a footer button that fetches items older than the lowest id
 * seen. Fetched article batches and the page's banner info are written back to per-category cache
 * files, and tapping an article or banner opens the detail activity. A side menu is toggled from
 * the header button and forced closed on resume and pause.
 */
package com.pelvavex.android.pelvavex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.android.pelvavex.adapter.CoachInfoAdapter;
import com.pelvavex.android.pelvavex.adapter.MyListView;
import com.pelvavex.android.pelvavex.entity.Info_Item_List;
import com.pelvavex.android.pelvavex.entity.Info_Item_Pic;
import com.pelvavex.android.pelvavex.entity.Subscription_Item_Info;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.Sign_Tool;
import com.pelvavex.android.pelvavex.utils.Tools;
import com.pelvavex.android.pelvavex.view.Menu_Left_View_NoSlide;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Exam_Info_Activity extends Base_menu_Left_Activity {
	
	/**
	 * Application object holding the subscription lists, title, menu state and request host; this
	 * activity registers itself with it in onCreate.
	 */
	private MyPelvavex_Date_Application app_data = null;
	
	private Info_ViewPagerAdapter mViewPagerAdapter;  
	
	private ImageView img_zx_back = null;
	private ImageView dy = null;
	
	/**
	 * Every available category; a subscribed numeric id is matched against these string ids to
	 * find its tab label.
	 */
	private ArrayList<Subscription_Item_Info> dingyue = null;
	
	/**
	 * Subscribed category ids in tab order; a tab's index in this list is its view id, its tag and
	 * its pager position.
	 */
	private ArrayList<Integer> my_exam_info_dingyue = null;
	
	private LinearLayout hv;
	
	/**
	 * Holds only the last tab title built; each tab's own view is kept in item_title_list.
	 */
	private TextView textview_item = null;
	
	/**
	 * Red underlines and tab titles, in tab order; the tab and page handlers match them by view id
	 * so that exactly one is highlighted.
	 */
	private List<ImageView> line_list = null;
	private List<TextView> item_title_list = null;
	
	/**
	 * Side menu state: -1 closed, 1 open; copied into app_data on each toggle.
	 */
	private int left_show = -1;
	private ViewPager info_viewpager_list;
	
	/**
	 * Assigned when a page is first built; after that it is shared by the cache reads and writes
	 * and by the background tasks of all pages.
	 */
	private Gson gson = null;
	
	private File_Tool file = null;
	
	private ImageView ivLoading;
	
	private Menu_Left_View_NoSlide sideview;
	
    private HorizontalScrollView hsv = null;
    
    /**
     * Used in onPause to queue the menu close as a separate main-thread message instead of running
     * it inline.
     */
    private Handler handler_close_leftMenu = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		app_data = (MyPelvavex_Date_Application) getApplicationContext();
        app_data.addmActivities(this);

		app_data.setApp_title(R.string.app_title_kszx);
		
    	dingyue = app_data.getDingyue();
    	
    	my_exam_info_dingyue = app_data.getMy_dingyue_list();
    	sideview = new Menu_Left_View_NoSlide(this);
		// The inflated content is wrapped in the non-sliding menu view, and that wrapper becomes
		// the content view, so the findViewById calls below search inside it.
		conters = getLayoutInflater().inflate(R.layout.info_index, null);
		sideview.addShowView(left, conters);
		setContentView(sideview);
		
		ivLoading = (ImageView)findViewById(R.id.iv_loading);
		
    	TextView text_title1 = (TextView) conters.findViewById(R.id.head_title); 
        text_title1.setText(app_data.getApp_title());
        
		app_data.setLeft_show(left_show);
		
		img_zx_back = (ImageView) conters.findViewById(R.id.head_menu);
        img_zx_back.setOnClickListener(new View.OnClickListener() {

        	public void onClick(View v) {

        		// Any value of left_show other than -1 or 1 makes the tap do nothing.
        		if(left_show == -1){
        			sideview.showLeftView();
        			left_show = 1;
        		}else if(left_show == 1){
        			sideview.closeLeftView();
        			left_show = -1;
        		}
        		app_data.setLeft_show(left_show);
        		
        	}
        });
        
        // Opens subscription settings; a changed subscription count is picked up in onRestart.
        dy = (ImageView) findViewById(R.id.info_tag_dy);
        dy.setOnClickListener(new View.OnClickListener() {

        	public void onClick(View v) {
        		Intent intent = new Intent(Exam_Info_Activity.this, Setting_Subscription_Activity.class);
        		startActivity(intent);
        	}
        });
        
        hsv = (HorizontalScrollView)findViewById(R.id.info_tag_horizontalScrollView);
		hv = (LinearLayout) findViewById(R.id.info_tag_hs_linearlayout);
		
        // Tabs are built before the pager because the page-change listener reads line_list and
        // item_title_list.
        set_Views_Text();
        
        set_Views_ViewPager();
        
	}
	
	/**
	 * Rebuilds the tab strip: one vertical layout per subscribed id, holding a title and a red
	 * underline, with the first tab shown selected. Clearing hv and recreating both lists keeps
	 * tab indexes in step with the pager when this is called again from onRestart.
	 */
	private void set_Views_Text() {
		hv.removeAllViews();
		line_list = new ArrayList<ImageView>();
		item_title_list = new ArrayList<TextView>();
		
        for (Integer my_dy: my_exam_info_dingyue) {
        	
        	String dy_text = null;
        	
        	// Compares string ids; the last match wins, and an id with no match leaves the label
        	// null.
        	for (Subscription_Item_Info iterable_element : dingyue) { 
        		if(iterable_element.getId().equals(my_dy + "")){
        			dy_text = iterable_element.getName();
        		}
        	}
        	
        	LinearLayout layout = new LinearLayout(this);
			textview_item = new TextView(this);
			
			ImageView imageView = new ImageView(this);

			// indexOf returns the first occurrence, so a repeated id in the list would give both
			// tabs the same index.
			textview_item.setId(my_exam_info_dingyue.indexOf(my_dy));

        	textview_item.setTextSize(getResources().getDimensionPixelSize(R.dimen.size_7dp));

        	// Index 0 gets no left padding, bold black text, a visible underline and a fixed label
        	// in place of the looked-up name; the other tabs start grey with a hidden underline.
        	if(my_exam_info_dingyue.indexOf(my_dy) == 0){
        		layout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.size_7dp), getResources().getDimensionPixelSize(R.dimen.size_7dp), 0);
        		textview_item.setText("头条"); 
	    		textview_item.setTextColor(Color.parseColor("#000000"));
	    		TextPaint tp = textview_item.getPaint();
	    		tp.setFakeBoldText(true);
	    		
	    		imageView.setVisibility(View.VISIBLE);
        	}else{
        		layout.setPadding(getResources().getDimensionPixelSize(R.dimen.size_7dp), getResources().getDimensionPixelSize(R.dimen.size_7dp), getResources().getDimensionPixelSize(R.dimen.size_7dp), 0);
        		textview_item.setText(dy_text); 
        		textview_item.setTextColor(Color.parseColor("#666666"));
        		
        		imageView.setVisibility(View.INVISIBLE);
        	}

			layout.setOrientation(LinearLayout.VERTICAL);
			textview_item.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.size_27dp));
			textview_item.setGravity(Gravity.CENTER);
			// The tag carries the index into the click handler, which casts it back to Integer.
			textview_item.setTag(my_exam_info_dingyue.indexOf(my_dy));
			
			// Underline and title share the tab index as their view id; the highlight loops match
			// on it.
			imageView.setId(my_exam_info_dingyue.indexOf(my_dy));
			imageView.setBackgroundResource(R.drawable.redline);

			line_list.add(imageView);
			item_title_list.add(textview_item);
			
			layout.addView(textview_item);
			layout.addView(imageView);
			
			textview_item.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					
					// Moves the pager, then restyles every tab: only the views whose id equals
					// this index get the underline and bold black text.
					int id = (Integer) v.getTag();
					
					info_viewpager_list.setCurrentItem(id);
					
					for (ImageView imageView : line_list) {
						if(imageView.getId() == id ){
							imageView.setVisibility(View.VISIBLE);
						}else{
							imageView.setVisibility(View.INVISIBLE);
						}
			    	}
					
					for (TextView item_title : item_title_list) {
						if(item_title.getId() == id ){
							item_title.setTextColor(Color.parseColor("#000000"));
				    		TextPaint tp = item_title.getPaint();
				    		tp.setFakeBoldText(true);
						}else{
							item_title.setTextColor(Color.parseColor("#666666"));
				    		TextPaint tp = item_title.getPaint();
				    		tp.setFakeBoldText(false);
						}
			    	}
				}

			});
			
			hv.addView(layout);
    	}
	}
	
	/**
	 * A new adapter is created on each call, so a rebuild discards the cached pages, items and
	 * last ids of the previous adapter.
	 */
	private void set_Views_ViewPager() {
        
        info_viewpager_list = (ViewPager) findViewById(R.id.viewpager);
        info_viewpager_list.setAdapter(new Info_ViewPagerAdapter(this,my_exam_info_dingyue));
        info_viewpager_list.setOnPageChangeListener(new MyPagerOnPageChangeListener());
        // The matching first-tab styling is already applied by set_Views_Text.
        info_viewpager_list.setCurrentItem(0); 
	}

    @Override
    protected void onRestart() {
       super.onRestart();
       
       // Rebuilds only when the number of tab views differs from the list size; an edit that keeps
       // the same count leaves the old tabs and pages in place.
       if(hv.getChildCount() != my_exam_info_dingyue.size()){
    	   set_Views_Text();
           
           set_Views_ViewPager();
       }
    }
    
    protected void onResume() {
    	super.onResume();
        StatService.onResume(this);
        // Closes an open menu so the screen resumes with the menu shut.
        if(left_show == 1){
			sideview.closeLeftView();
			left_show = -1;
		}
    }
    
	

	public void onPause() {
		super.onPause();
        StatService.onPause(this);
        
        // Posted with zero delay, so the close runs after onPause returns, as its own main-thread
        // message.
        handler_close_leftMenu.postDelayed(new Runnable(){ 
            public void run() {
            	if(left_show == 1){
        			sideview.closeLeftView();
        			left_show = -1;
        		}
            }  
            
        } , 0);
    }
    
    protected void onStart() {
    	super.onStart();

    	// When the app-wide exit flag is set, this activity finishes as soon as it starts again.
    	if(MyPelvavex_Date_Application.isProgramExit()){
        	finish();
        }
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item exits the program; which item was chosen is not checked.
		MyPelvavex_Date_Application.getInstance().exitProgram(this);
		return true;
	}
	
	public static int dip2px(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // Rounds to nearest by adding 0.5 before truncating: 10dp at density 1.5 gives 15 + 0.5 =
        // 15.5, so 15px.
        return (int) (dpValue * scale + 0.5f);  
    }  

    /** 
     * according to mobile phone resolutions from pixel unit into dp units 
     *  
     */ 
    public static int px2dip(Context context, int pxValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // 15px at density 1.5 gives 10 + 0.5 = 10.5, truncated to 10dp.
        return (int) (pxValue / scale + 0.5f);  
    }
    
    /**
     * Keeps the tab strip in step with swipes; only onPageSelected does any work.
     */
    private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
	
		public void onPageScrollStateChanged(int state) {
		}
	
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	
		/**
		 * Shows the underline of the tab whose id equals the new position and hides the rest. It
		 * then scrolls the strip by an offset built from the tabs before it and restyles the
		 * titles.
		 */
		public void onPageSelected(int position) {  
			
        	int sum = 0;
        	
        	int n = -1;
        	
        	ImageView iv = null;
        	
        	for (ImageView imageView : line_list) { 
        		if(imageView.getId() == position){
        			imageView.setVisibility(View.VISIBLE);
        			
		    		// n starts at -1 and counts the tabs passed. sum adds the measured width of
		    		// each underline before the previous one. For position 2: index 0 sets iv and
		    		// n becomes 0; index 1 adds underline 0's width and n becomes 1. The strip
		    		// then scrolls to 1 × 2 × 7dp plus that width.
		    		hsv.scrollTo(n*getResources().getDimensionPixelSize(R.dimen.size_7dp)*2+sum, 0);
        		}else{
        			imageView.setVisibility(View.INVISIBLE);
        			
        			if(iv != null){
        				sum += iv.getMeasuredWidth();
        			}
        			
        			iv = imageView;
        		}
        		n++;
	    	}
        	
        	// Same restyling as the tab click handler, so a swipe and a tap leave the tabs in the
        	// same state.
        	for (TextView item_title : item_title_list) {
				if(item_title.getId() == position ){
					item_title.setTextColor(Color.parseColor("#000000"));
		    		TextPaint tp = item_title.getPaint();
		    		tp.setFakeBoldText(true);
				}else{
					item_title.setTextColor(Color.parseColor("#666666"));
		    		TextPaint tp = item_title.getPaint();
		    		tp.setFakeBoldText(false);
				}
	    	}
		}
	
	}
    
    /**
     * Builds one list page per subscribed id and owns the per-page state, all keyed by pager
     * position: shown items, lowest article id seen, adapters and cached list views. Its tasks
     * fetch newest items, older items and the banner image, and their results are merged into
     * these maps on the UI thread.
     */
    public class Info_ViewPagerAdapter extends PagerAdapter {

		/**
		 * Page list views and their adapters by position; they outlive destroyItem, so a revisited
		 * page is reattached rather than rebuilt or refetched.
		 */
		private HashMap<Integer,MyListView> mHashMap = null;//存放view
		private HashMap<Integer,CoachInfoAdapter> adapterCach = null;//存放view
		
		/**
		 * Copy of the ids taken at construction; the page count and request type ids come from it,
		 * while cache file names and banner tags read the activity's list.
		 */
		private ArrayList<Integer> my_dingyue = null;
		
		/**
		 * Request scratch values shared by every task run on this adapter; each doInBackground
		 * overwrites them before use.
		 */
		private Sign_Tool sign = null;
        private String url = null;
        private String sign_str = null;
        private String result = null;
        private ArrayList <String> vallist = null;
		private HTTP_Tool http_tool = null;
		
		private ArrayList<Info_Item_Pic> info_item_pic = null;
		
		private ArrayList<Info_Item_List> info_item_list = null;
		
		private MyListView pager_sv = null;
		
		private MyListView item_pager = null;
		
		private LinearLayout item_text_ll = null;
		
		private LinearLayout item_ll = null;
		
		private TextView title_tv = null;
		private TextView content_tv = null;
		private TextView time_and_writer_tv = null;
		private LinearLayout info_img_ll = null;
		
		/**
		 * Items read from each page's cache file, by position.
		 */
		private HashMap<Integer, ArrayList<Info_Item_List>> my_exam_info_frosd = null;
		/**
		 * Items shown on each page, by position. Newest results are inserted at the top and older
		 * results appended at the bottom, skipping ids already present. An entry may be null when
		 * no cache file existed.
		 */
		private HashMap<Integer, ArrayList<Info_Item_List>> my_page_date = new HashMap<Integer, ArrayList<Info_Item_List>>();
		
		private int last_id = 0;
		/**
		 * Lowest article id seen per page; it only moves down and is sent as last_id when loading
		 * older items.
		 */
		private HashMap<Integer, Integer> my_page_lastid = new HashMap<Integer, Integer>();
		
		/**
		 * Adapter per page that task results are delivered to; refreshed on every instantiateItem.
		 */
		private HashMap<Integer, CoachInfoAdapter> infoAdapter_hm = new HashMap<Integer, CoachInfoAdapter>();
		
		private Context mContext;
		
		/**
		 * Copies the ids into a new list, so later changes to the activity's list do not change
		 * getCount.
		 */
		public Info_ViewPagerAdapter(Context context, ArrayList<Integer> my_exam_info_dingyue) {
			mContext = context;
			mHashMap = new HashMap<Integer,MyListView>();
			my_exam_info_frosd = new HashMap<Integer, ArrayList<Info_Item_List>>();
			adapterCach = new HashMap<Integer, CoachInfoAdapter>();
			my_dingyue = new ArrayList<Integer>();
			my_dingyue.addAll(my_exam_info_dingyue);
		}

		/**
		 * Only detaches the view; the list view stays in mHashMap for reuse.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View)object);
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public int getCount() {
			return my_dingyue.size();
		}

		/**
		 * Returns the list view for a page, building it on first use and reattaching the cached
		 * one later. Listeners are bound again on both paths because they capture this call's
		 * final locals.
		 */
		@Override 
		public Object instantiateItem(View container, final int position) {
			
			final CoachInfoAdapter adapter;
			final MyListView listView;
			final ImageView iv;
			final TextView tvMore;
			final LinearLayout llOnload;
			
			if(mHashMap.containsKey(position)){
				listView = mHashMap.get(position);
				adapter = adapterCach.get(position);
				// The cached path recovers the banner and footer views by the tags set when they
				// were created: the banner tag uses the subscribed id, the footer tags use the
				// position.
				iv = (ImageView) listView.findViewWithTag("iv"+my_exam_info_dingyue.get(position));
				tvMore = (TextView) listView.findViewWithTag("tvMore"+position);
				llOnload = (LinearLayout) listView.findViewWithTag("llOnload" + position); 
				
			}else{
			
				listView = new MyListView(Exam_Info_Activity.this);
				listView.setDivider(null);
				
				// file and gson are activity fields; assigning them here makes them available to
				// the cache read below and to later task results.
				file = new File_Tool();
				
			        gson = new Gson();
			        AbsListView.LayoutParams listviewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			        listView.setLayoutParams(listviewParams);
				        
				    listView.setSelector(R.drawable.bg_drawable_0000); //这里定制为一个背景色为全透明的图片
				    listView.setCacheColorHint(Color.TRANSPARENT);
				    
					// setInfoImageView adds the banner as a list header. Together with
					// addFooterView below, both are added before setAdapter, which older ListView
					// versions require.
					iv = (ImageView) getLayoutInflater().inflate(R.layout.info_img_viewpage, null);
					this.setInfoImageView(iv, my_exam_info_dingyue.get(position), listView);
					
					final View layout=getLayoutInflater().inflate(R.layout.info_pager_add_more, null);
					
					tvMore=(TextView)layout.findViewById(R.id.tv_more_id);
					llOnload=(LinearLayout)layout.findViewById(R.id.ll_load_id);
					tvMore.setTag("tvMore"+position);
					llOnload.setTag("llOnload"+position);
					listView.addFooterView(layout);
					
				    adapter = new CoachInfoAdapter(Exam_Info_Activity.this,null);
				    adapterCach.put(position, adapter);
					listView.setAdapter(adapter);
					
					// The fetch starts now, but its onPostExecute runs on the UI thread after this
					// method returns, so the cached items read below are already in my_page_date
					// when the network result is merged.
					new GetDATA_Task_info().execute(position + "", listView, adapter, iv, tvMore);
					
					mHashMap.put(position, listView);
				
					ArrayList<Info_Item_List> exam_info_item = null;
					
					try{
						
						int my_dy_id = my_exam_info_dingyue.get(position);
						
						//检查文件是否存在
						if (!file.checkFileExists("/Infos/Exam_Info_" + my_dy_id)){
							file.createFile("/Infos/Exam_Info_" + my_dy_id); 
						}else{
						
					  		String pager_json_str = File_Tool.readFileSdcardFile("/Infos/Exam_Info_" + my_dy_id);
					  		try{
					  			// Unreadable or empty cache content leaves the list null; the
					  			// check below then substitutes an empty list.
					  			exam_info_item = gson.fromJson(pager_json_str, new TypeToken<ArrayList<Info_Item_List>>() {}.getType());
					  		}catch (Exception e) {
					  		}
					  		
					  		if(exam_info_item == null){
					  			exam_info_item = new ArrayList<Info_Item_List>();
					  		}else{
					  			// Cached items can be shown right away, so the loading image is
					  			// hidden without waiting for the network.
					  			if(ivLoading.isShown()){
					  				ivLoading.setVisibility(View.INVISIBLE);
					  			}
					  		}
					  		
					  		my_exam_info_frosd.put(position, exam_info_item);
					  		my_page_date.put(position, exam_info_item);
						}
				  		
					}catch (Exception e) {
				  		
					}
					
					// Stores the loaded list again, or null when the file was just created; a null
					// entry makes the first successful fetch store its own list instead of merging
					// into one.
					my_page_date.put(position, exam_info_item);
				
			}
				
				listView.setOnRefreshListener(new MyListView.OnRefreshListener() {  
				    public void onRefresh() { 
				    	
				    	// Pull-to-refresh reruns the same newest-items task as the first load.
				    	new GetDATA_Task_info().execute(position + "", listView, adapter, iv, tvMore);
				    	
				    }  
				});
				
				// Rebinds the page's current items on each instantiation; null is passed through
				// when no cache existed.
				adapter.setInfo_item_list(my_page_date.get(position));
				
				infoAdapter_hm.put(position, adapter);
				
				tvMore.setOnClickListener(new View.OnClickListener(){

    				public void onClick(View v) {
    					
    					// Requests older items; the footer swaps its button for the loading row
    					// until the task restores them.
    					new GetHistoryDATA_Task_info().execute(position + "", listView, adapter, iv, tvMore, llOnload);
				        		
    					tvMore.setVisibility(View.INVISIBLE);
	    			    llOnload.setVisibility(View.VISIBLE);
    					
    				}
    			});
				
				llOnload.setOnClickListener(null);
				
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// List positions 0 and 1 are skipped, so position 2 maps to adapter item
						// 0; the footer and rows past the item count fall outside the range and
						// open nothing.
						if(position >= 2 && position < adapter.getCount() + 2){
							Info_Item_List info =  adapter.getItem(position-2);

							Intent intent = new Intent(Exam_Info_Activity.this, Infos_Info_Activity.class);
							intent.putExtra("infos_id", info.getId());
							intent.putExtra("infos_title", info.getTitle());
							intent.putExtra("infos_content", info.getContent());
			        		intent.putExtra("infos_type", "zixun_content");
							startActivity(intent); 
						}

					}

				});

				((ViewPager) container).addView(listView);
				return (View)listView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}
		
		/**
		 * Writes the banner info as JSON under the given suffix; callers pass the subscribed id,
		 * the same suffix setInfoImageView reads.
		 */
		public void save_Item_pic_Info(ArrayList<Info_Item_Pic> info_item_list, String pager_num){
			
			File_Tool.writeFileSdcardFile("/Infos/Exam_Info_Pic_" + pager_num, gson.toJson(info_item_list));
		}
		
		/**
		 * Writes the batch, cut to its first ten entries, to the cache file of the subscribed id
		 * at index pager_num, which must be a decimal string. Only the passed batch is written,
		 * not the merged page list, so each successful load replaces the file.
		 */
		public void save_Item_Text_Info(ArrayList<Info_Item_List> info_item_list, String pager_num){
			
			if(info_item_list.size() > 10){
				ArrayList<Info_Item_List> new_save_info_item = new ArrayList<Info_Item_List>();
				for (int i = 0; i < 10; i++) {
					new_save_info_item.add(info_item_list.get(i));
				}
				
				File_Tool.writeFileSdcardFile("/Infos/Exam_Info_" + my_exam_info_dingyue.get(Integer.parseInt(pager_num)), gson.toJson(new_save_info_item));
			}else{
				File_Tool.writeFileSdcardFile("/Infos/Exam_Info_" + my_exam_info_dingyue.get(Integer.parseInt(pager_num)), gson.toJson(info_item_list));
			}
			
		}
		
		/**
		 * Loads up to ten newest articles for one page. Parameters are the page index as a string,
		 * the list view, the adapter, the banner image and the more button; the adapter used for
		 * results is read from infoAdapter_hm instead.
		 */
		class GetDATA_Task_info extends AsyncTask<Object , Integer, String>{
			String pager_num;
			
			private ImageView iv;
			private CoachInfoAdapter infoAdapter;
			private TextView tvMore;

			private MyListView pager_sv1;

			@Override
			protected String doInBackground(Object... params) {
				
				// The type id comes from the adapter's copy of the ids; a non-numeric index string
				// throws before any request.
				String type_id = my_dingyue.get(Integer.valueOf((String) params[0])).toString();
				
				pager_num = (String) params[0];
				
				pager_sv1 = (MyListView) params[1];
				
				iv = (ImageView) params[3];
				
				tvMore = (TextView) params[4];
				
				// The signed values follow the query order: count 10, newest_id 0, request type
				// and category id.
				sign = new Sign_Tool();
			    vallist = new ArrayList <String>();
			    vallist.add(10 + "");
			    vallist.add(0 + "");
			    vallist.add("zixun_new_list");
			    vallist.add(type_id + "");
			    
			    sign_str = sign.getSign(vallist);
			    // For type_id 5 the query reads
			    // ?lnum=10&newest_id=0&request_type=zixun_new_list&type_id=5&sign= followed by the
			    // signature.
			    url = app_data.getUrl_host() + "?lnum=10&newest_id=0&request_type=zixun_new_list&type_id=" + type_id + "&sign=" + sign_str;
			   	
			    http_tool = new HTTP_Tool();
			    result = HTTP_Tool.getData(url);
			    
				return result;
			}
	        
		    protected void onPostExecute(String result) {
		    	
		    	// The refresh spinner is stopped first, so it ends whether or not the request
		    	// succeeded.
		    	if(pager_sv1.getIsRefreshing()){
					pager_sv1.onRefreshComplete();
				}
		    	
		    	// null, an empty string and the literal false count as failure and only show the
		    	// network toast.
		    	if(result != null && !result.equals("") && !result.equals("false")){
		    		
		    		tvMore.setVisibility(View.VISIBLE);
		    		
		    		if(ivLoading.isShown()){
		    			ivLoading.setVisibility(View.INVISIBLE);
		  				}
		    		
		    		info_item_pic = new ArrayList <Info_Item_Pic>();
		    		info_item_list = new ArrayList <Info_Item_List>();
					
				    	JSONTokener jsonParser = new JSONTokener(result);
						
				    	JSONArray item_pic = null;
				    	JSONArray  item_list = null;
				    	
						try {
							// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
							JSONObject person = (JSONObject) jsonParser.nextValue();
							item_pic = person.getJSONArray("pic");
							item_list = person.getJSONArray("list");
		
						} catch (JSONException ex) {
						} catch (Exception e) {
							
						}
				    	
				    	try{
							// Only the first banner entry is used; a null pic array or a missing
							// key throws and is caught below, leaving the banner as it was.
							JSONObject item = item_pic.getJSONObject(0);
							
							if(item.getString("img_android") != null && !item.getString("img_android").equals("")){
								
								String image_url = item.getString("img_android");
									
								String img_name = File_Tool.getUrlImageName(image_url);
								final String img_id = item.getString("id");
								
								// A banner already on disk under Image/ is shown and its info
								// saved now. Otherwise it is downloaded only when Tools.checkWifi
								// returns true, and until then the banner stays unchanged.
								if(file.checkFileExists("Image/" + img_name)){
									iv.setImageBitmap(file.getDiskBitmap(img_name));
									
									iv.setOnClickListener(new View.OnClickListener(){
										public void onClick(View v) {
											Intent intent = new Intent(Exam_Info_Activity.this, Infos_Info_Activity.class);
											intent.putExtra("infos_id", img_id);
											intent.putExtra("infos_type", "pelvavex_ad_content");
											startActivity(intent); 
										}
									});
									
									Info_Item_Pic pic = new Info_Item_Pic();
									ArrayList<Info_Item_Pic> item_pic_list = new ArrayList<Info_Item_Pic>();
									pic.setId(img_id);
									pic.setImg(img_name);
									item_pic_list.add(pic);
									save_Item_pic_Info(item_pic_list, "" + my_exam_info_dingyue.get(Integer.parseInt(pager_num)));
								}else{
									if(Tools.checkWifi(Exam_Info_Activity.this)){
										new GetImgDATA_Task().execute(item.getString("img_android"),pager_num+"", item.getString("id"), iv);
									}
									
								}
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
						
				    	if(item_list != null){
				    		
					    	for (int i = 0; i < item_list.length(); i++) {
					    		Info_Item_List text_list = new Info_Item_List();
					    		// Every text field is URL-decoded as UTF-8; an entry with a
					    		// missing field or a bad encoding is skipped and the rest are
					    		// kept.
					    		try {
									JSONObject item = item_list.getJSONObject(i);
									text_list.setId(item.getString("id"));
									text_list.setTitle(URLDecoder.decode(item.getString("title"),"UTF-8"));
									text_list.setContent(URLDecoder.decode(item.getString("content"),"UTF-8"));
									text_list.setTime(URLDecoder.decode(item.getString("time"),"UTF-8"));
									text_list.setWriter(URLDecoder.decode(item.getString("writer"),"UTF-8"));
									
									info_item_list.add(text_list);
								} catch (JSONException e) {
									
								} catch (UnsupportedEncodingException e) {
									
								}
					    	}
					    	
					    	if(info_item_list.size() != 0){
					    		
					    		ComparatorById comp = new ComparatorById();
				                // Ascending order puts the lowest id first, and it becomes the
				                // page's last id only if it is lower than the stored one. Stored
				                // 40 with a batch of 45..54 keeps 40; a batch of 35..44 sets 35.
				                Collections.sort(info_item_list, comp); 
				                
				                if(my_page_lastid.containsKey(Integer.parseInt(pager_num))){
				                	if(my_page_lastid.get(Integer.parseInt(pager_num)) > Integer.parseInt(info_item_list.get(0).getId())){
					                	my_page_lastid.put(Integer.parseInt(pager_num), Integer.parseInt(info_item_list.get(0).getId()));
					                }
				                }else{
				                	my_page_lastid.put(Integer.parseInt(pager_num), Integer.parseInt(info_item_list.get(0).getId()));
				                }
				                
				                // The batch is now in descending id order for merging and saving.
				                Collections.reverse(info_item_list);
				                
				                // Each batch item whose id is not yet on the page is inserted at
				                // index 0, which reverses a descending batch. Page [9,8] with
				                // batch [12,11,10] becomes [10,11,12,9,8].
				                if(my_page_date.containsKey(Integer.parseInt(pager_num)) && my_page_date.get(Integer.parseInt(pager_num)) != null){
				                	for (Info_Item_List item : info_item_list) {
				                		
				                		int itype = 0;
				                		
				                		for (Info_Item_List my_item : my_page_date.get(Integer.parseInt(pager_num))) {
				                			if(my_item.getId().equals(item.getId())){
				                				itype = 1;
				                			}
								    	}
				                		
				                		if(itype == 0){
				                			my_page_date.get(Integer.parseInt(pager_num)).add(0, item);
				                		}
				                		
				                		
									}
				                }else{
				                	// With no stored list, the batch object itself becomes the
				                	// page list.
				                	my_page_date.put(Integer.parseInt(pager_num), info_item_list);
				                }
				                
				                // Results go to the adapter last stored for this position in
				                // instantiateItem.
				                infoAdapter = infoAdapter_hm.get(Integer.parseInt(pager_num));
				                
								infoAdapter.setInfo_item_list(my_page_date.get(Integer.parseInt(pager_num)));
								
								infoAdapter.notifyDataSetChanged();
					    		
								// Saves the fresh descending batch, at most ten items, rather than
								// the merged page list.
								save_Item_Text_Info(info_item_list, pager_num);
							}
				    	}
					
					}else{
						Toast.makeText(Exam_Info_Activity.this, "网络连接失败，请检查一下网络设置！", Toast.LENGTH_LONG).show();
			  		}
				}
			}
		
		
		/**
		 * Loads up to twenty articles older than the page's lowest known id when the footer button
		 * is tapped. Parameters match the newest task, with the loading row added as the sixth.
		 */
		class GetHistoryDATA_Task_info extends AsyncTask<Object , Integer, String>{
			String pager_num;
			
			private ImageView iv;
			private CoachInfoAdapter infoAdapter;
			
			private TextView tvMore;
			private LinearLayout llOnload;
			
			private MyListView pager_sv1;

			@Override
			protected String doInBackground(Object... params) {
				
				String type_id = my_dingyue.get(Integer.valueOf((String) params[0])).toString();
				
				pager_num = (String) params[0];
				
				pager_sv1 = (MyListView) params[1];
				
				iv = (ImageView) params[3];
				
				tvMore = (TextView) params[4];
				llOnload = (LinearLayout) params[5];
				
				// The signed values follow the query order: last id, count 20, request type and
				// category id.
				sign = new Sign_Tool();
			    vallist = new ArrayList <String>();
			    // Relies on an earlier successful load having stored a last id for this page; an
			    // absent entry is concatenated as null.
			    vallist.add(my_page_lastid.get(Integer.parseInt(pager_num)) + "");
			    vallist.add(20 + "");
			    vallist.add("zixun_history_list");
			    vallist.add(type_id + "");
			    
			    sign_str = sign.getSign(vallist);
			    url = app_data.getUrl_host() + "?last_id=" + my_page_lastid.get(Integer.parseInt(pager_num)) + "&lnum=20&request_type=zixun_history_list&type_id=" + type_id + "&sign=" + sign_str;
			   	
			    http_tool = new HTTP_Tool();
			    result = HTTP_Tool.getData(url);
			    
				return result;
			}
	        
		    protected void onPostExecute(String result) {
		    	
		    	// This response is a bare JSON array, unlike the object with pic and list returned
		    	// by the newest request.
		    	if(result != null && !result.equals("") && !result.equals("false")){
					
		    		
		    		tvMore.setVisibility(View.VISIBLE);
		    		llOnload.setVisibility(View.INVISIBLE);
		    		
		    		info_item_list = new ArrayList <Info_Item_List>();
		    		// A parse or decode error stops the loop and shows the data error toast;
		    		// entries parsed before it are kept.
		    		try {  
		    			// 对该数组数据进行处理，拆分成每组标记与数据  
		    			JSONArray jsonArray = new JSONArray(result);
			    		for (int i = 0; i <  jsonArray.length(); i++) {  
			    			
			    			JSONObject item = jsonArray.getJSONObject(i);
			    			
			    			Info_Item_List text_list = new Info_Item_List();
					    	text_list.setId(item.getString("id"));
							text_list.setTitle(URLDecoder.decode(item.getString("title"),"UTF-8"));
							text_list.setContent(URLDecoder.decode(item.getString("content"),"UTF-8"));
							text_list.setTime(URLDecoder.decode(item.getString("time"),"UTF-8"));
							text_list.setWriter(URLDecoder.decode(item.getString("writer"),"UTF-8"));
							
							info_item_list.add(text_list);
			    			
			    		}  
			    		
		    		}catch (Exception e) {  
			    		
		    			Toast.makeText(Exam_Info_Activity.this, "数据异常", Toast.LENGTH_SHORT).show();
		    		}
		    		
		    		// Sorting, the lowest-id update and the reversal match the newest task, so
		    		// each older batch moves the page's last id down and the next tap continues
		    		// from there.
		    		ComparatorById comp = new ComparatorById();
	                Collections.sort(info_item_list, comp); 
	                
	                if(info_item_list.size() != 0){
	                	
	                	if(my_page_lastid.containsKey(Integer.parseInt(pager_num))){
		                	if(my_page_lastid.get(Integer.parseInt(pager_num)) > Integer.parseInt(info_item_list.get(0).getId())){
			                	my_page_lastid.put(Integer.parseInt(pager_num), Integer.parseInt(info_item_list.get(0).getId()));
			                }
		                }else{
		                	my_page_lastid.put(Integer.parseInt(pager_num), Integer.parseInt(info_item_list.get(0).getId()));
		                }
		                
		                Collections.reverse(info_item_list);
		                
		                // New ids are appended here, so a descending batch keeps its order below
		                // the existing rows: [12,11,10] with [9,8,7] becomes [12,11,10,9,8,7].
		                if(my_page_date.containsKey(Integer.parseInt(pager_num)) && my_page_date.get(Integer.parseInt(pager_num)) != null){
		                	for (Info_Item_List item : info_item_list) {
		                		
		                		int itype = 0;
		                		
		                		for (Info_Item_List my_item : my_page_date.get(Integer.parseInt(pager_num))) {
		                			if(my_item.getId().equals(item.getId())){
		                				itype = 1;
		                			}
						    	}
		                		
		                		if(itype == 0){
		                			my_page_date.get(Integer.parseInt(pager_num)).add(item);
		                		}
		                		
		                		
							}
		                }else{
		                	my_page_date.put(Integer.parseInt(pager_num), info_item_list);
		                }
		                
		                infoAdapter = infoAdapter_hm.get(Integer.parseInt(pager_num));
		                
						infoAdapter.setInfo_item_list(my_page_date.get(Integer.parseInt(pager_num)));

		                infoAdapter.notifyDataSetChanged();
	                
			    		// The cache file is overwritten with the first ten items of this older
			    		// batch.
			    		save_Item_Text_Info(info_item_list, pager_num);
	                	
	                }else{
	                	// An empty batch, including one that failed to parse, means nothing older.
	                	// The more button stays hidden until a later successful newest load shows
	                	// it again.
	                	Toast.makeText(Exam_Info_Activity.this, "已经没有更多了", Toast.LENGTH_SHORT).show();
	                	tvMore.setVisibility(View.INVISIBLE);
	                }
					
				
					}else{
						// On failure the footer is reset so the user can tap again.
						tvMore.setVisibility(View.VISIBLE);
						llOnload.setVisibility(View.INVISIBLE);
						Toast.makeText(Exam_Info_Activity.this, "网络连接失败，请检查一下网络设置！", Toast.LENGTH_LONG).show();
			  		}
				}
			}
		
		/**
		 * Downloads one banner image in the background, then shows it from disk, makes it open its
		 * article and records its info in the banner cache file. Parameters are the image URL, the
		 * page index string, the article id and the image view.
		 */
		class GetImgDATA_Task extends AsyncTask<Object , Integer, String>{
			String pager_num;
			String infos_id;
			private ImageView iv;
			
			String img_name;
			
			@Override
			protected String doInBackground(Object... params) {
				
				String image_url = (String) params[0];
				
				pager_num = (String) params[1];
				
				infos_id = (String) params[2];
				
				iv = (ImageView) params[3];
				
				http_tool = new HTTP_Tool();
				img_name = File_Tool.getUrlImageName(image_url);
				
				// The image is written to a file named from the URL; onPostExecute reads it back
				// from disk by that name, without checking the returned value.
				http_tool.readInputStreamFromInternet(image_url, img_name);
				
				return image_url;
			}
	        
		    protected void onPostExecute(String result) {
		    	iv.setImageBitmap(file.getDiskBitmap(img_name));
				iv.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						Intent intent = new Intent(Exam_Info_Activity.this, Infos_Info_Activity.class);
						intent.putExtra("infos_id", infos_id);
						intent.putExtra("infos_type", "pelvavex_ad_content");
						startActivity(intent); 
					}
				});
		    	
				Info_Item_Pic item_pic = new Info_Item_Pic();
				ArrayList<Info_Item_Pic> item_pic_list = new ArrayList<Info_Item_Pic>();
				item_pic.setId(infos_id);
				item_pic.setImg(img_name);
				item_pic_list.add(item_pic);
				// The banner file is keyed by subscribed id, matching the name setInfoImageView
				// reads on the next build.
				save_Item_pic_Info(item_pic_list, "" + my_exam_info_dingyue.get(Integer.parseInt(pager_num)));
			}
		}
		
		/**
		 * Orders items by id parsed as int, ascending, returning 1, 0 or -1; both list tasks sort
		 * with it before reversing.
		 */
		class ComparatorById implements Comparator{  
	        
	        public int compare(Object o1, Object o2) {  
	            Info_Item_List c1 = (Info_Item_List)o1;  
	            Info_Item_List c2 = (Info_Item_List)o2;  
	              
	            //id只能是int，否则排序出错。  
	            return (Integer.parseInt(c1.getId()) > Integer.parseInt(c2.getId()))?1:(Integer.parseInt(c1.getId()) == Integer.parseInt(c2.getId()))?0:-1;    
	        }  
		}
		
		/**
		 * Prepares the 100dp banner header; the position parameter is the subscribed id, used for
		 * the tag and the cache file name. A cached banner with at least one entry is shown and
		 * opens its article on tap; otherwise the image is added empty, so every page has the
		 * header.
		 */
		public void setInfoImageView(ImageView iv, int position, MyListView pager_sv){
			
			AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.size_100dp));
			iv.setLayoutParams(params);
			iv.setTag("iv"+position);
			
			if(file.checkFileExists("/Infos/Exam_Info_Pic_" + position)){
		  		String Exam_Info_Pic_list = File_Tool.readFileSdcardFile("/Infos/Exam_Info_Pic_" + position);
		  		
                // Empty JSON content yields null, which the check below handles.
                final ArrayList<Info_Item_Pic> item_pic_list = gson.fromJson(Exam_Info_Pic_list, new TypeToken<ArrayList<Info_Item_Pic>>() {}.getType());
		  		
               if (item_pic_list != null && item_pic_list.size() > 0) { 

	            	iv.setImageBitmap(file.getDiskBitmap(item_pic_list.get(0).getImg()));

					iv.setOnClickListener(new View.OnClickListener(){

						public void onClick(View v) {
							
							Intent intent = new Intent(Exam_Info_Activity.this, Infos_Info_Activity.class);
							intent.putExtra("infos_id", item_pic_list.get(0).getId());
							intent.putExtra("infos_type", "pelvavex_ad_content");
							startActivity(intent); 
						}
					});
	            }
			}
			pager_sv.addHeaderView(iv);
		}	
	
    }
}
