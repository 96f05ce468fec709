/*
 * Lets the user choose which catalogue channels they subscribe to, keeping the subscribed ids in a
 * list taken from the application object. onCreate splits the catalogue from Get_Subscription_List
 * into two unsubscribed lists by id and shows the subscribed ids as tiles in a MyViewGroup grid.
 * The two tab images switch which unsubscribed list is rebuilt into the lower container. Tapping
 * an unsubscribed tile adds its id to my_dingyue, adds a grid tile, hides the tapped tile and
 * drops the entry from its list. Tapping a grid tile does the reverse. onPause hands the id list
 * back to the application object and writes it to a file as JSON.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.adapter.MyViewGroup;
import com.pelvavex.android.pelvavex.entity.Subscription_Item_Info;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.Get_Subscription_List;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

// 设置中的订阅页面
public class Setting_Subscription_Activity extends Activity 
{
    /**
     * Unsubscribed catalogue entries with ids up to 32, excluding "0", backing the first tab.
     */
    private ArrayList<Subscription_Item_Info> gongwuyuan_list=null;
    /**
     * Unsubscribed catalogue entries with ids above 32, backing the second tab.
     */
    private ArrayList<Subscription_Item_Info> qita_list=null;
    private MyViewGroup FixedGridLayout = null;
    private LinearLayout head = null;
    private LinearLayout subscription_no = null;
    private LinearLayout subscription_no_item = null;
    private LinearLayout s_yes_item;
    /**
     * Maps an id string to its grid tile, so item_yes_onclick can find the view to remove.
     */
    private HashMap<String,LinearLayout> subscription_yes_item = null;
    /**
     * Rebuilt on every tab switch, mapping the ids of the currently shown tiles to their views.
     */
    private HashMap<String,LinearLayout> subscription_no_item_hm = null;
    private ImageView gongwuyuan = null;
    private ImageView qita = null;
    private ImageView back = null;
    private TextView item_yes_text;
    private LinearLayout.LayoutParams showDingyueItemParams;
    
    /**
     * Ids of subscribed channels. It is edited in place by the click handlers and handed back in
     * onPause; id 0 gets no tile.
     */
    private ArrayList<Integer> my_dingyue=null;
    
    private TextView title = null;
    private TextView item_textview = null;
    private Get_Subscription_List subscription_list = null;
    private File_Tool file = null;
    /**
     * 1 means the first tab is showing and 2 means the second; it stops a tab click from
     * rebuilding the tab that is already active.
     */
    private int subscription_type = 1;
    private ScrollView myDindyueScrollView;
    
	private MyPelvavex_Date_Application app_data;
	private Gson gson = null;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		app_data = (MyPelvavex_Date_Application)getApplicationContext();

        subscription_list = new Get_Subscription_List();
       
        gongwuyuan_list = new ArrayList<Subscription_Item_Info>();
        qita_list = new ArrayList<Subscription_Item_Info>();
        
        my_dingyue = app_data.getMy_dingyue_list();
        
        setContentView(R.layout.setting_fixedgridlayou);

        //顶部标题的初始化
        myDindyueScrollView=(ScrollView) findViewById(R.id.setting_subscription_is);
        head = (LinearLayout) findViewById(R.id.s_f_head);
        back = (ImageView) head.findViewById(R.id.head_menu);
        back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
				
			}
        	
        });
        title = (TextView) head.findViewById(R.id.head_title);
        title.setText("订阅");
        
        //未订阅的数据展现
        subscription_no = (LinearLayout) findViewById(R.id.setting_subscription_no);
        // Integer.parseInt throws NumberFormatException on a non-numeric id. Ids already
        // subscribed are skipped; for example "40" goes to qita_list, "12" to gongwuyuan_list, and
        // "0" to neither.
        for(Subscription_Item_Info dingyue_list:subscription_list.get_S_List())
        {
        	if(my_dingyue.contains(Integer.parseInt(dingyue_list.getId())))
        	{
        		continue;
        	}else if(Integer.parseInt(dingyue_list.getId())> 32)
        	{
        		qita_list.add(dingyue_list);
        	}else if(!dingyue_list.getId().equals("0") )
        	{
        		gongwuyuan_list.add(dingyue_list);
        	}
        }
        
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的宽度
        int screenWidthDip = dm.widthPixels;
        //窗口高度
        int  screenHeightDip = dm.heightPixels;
        //已订阅条目参数设置
        int itemWidth=(screenWidthDip-getResources().getDimensionPixelSize(R.dimen.size_10dp)*2)/2;
        int itemHeight=getResources().getDimensionPixelSize(R.dimen.size_33dp);
        // Two tiles fit per row: width is (screen width − 2×10dp)/2, so at 1080px with 10dp = 30px
        // each tile is (1080−60)/2 = 510px wide, with a 6dp bottom margin.
        showDingyueItemParams=new LinearLayout.LayoutParams(itemWidth, itemHeight);
        showDingyueItemParams.setMargins(0,0,0,getResources().getDimensionPixelSize(R.dimen.size_6dp));
        
        // 已订阅栏目
        FixedGridLayout = (MyViewGroup)findViewById(R.id.fg_setting_subscription);
        FixedGridLayout.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.size_190dp));
        
        setFixedGridLayoutHeigth();

        // Clears the grid so it is filled only from my_dingyue below.
        FixedGridLayout.removeAllViews();
        setFixedGridLayoutHeigth();
        
        // Must exist before the loop, because setView_subscription_yes stores each tile in it.
        subscription_yes_item= new HashMap<String,LinearLayout>();
        
        // Tiles are added in list order, and each call resizes the grid for the current count.
        for(Integer dingyue_id:my_dingyue){
        	setView_subscription_yes(dingyue_id);
        	}
        


        gongwuyuan = (ImageView) findViewById(R.id.setting_gongwuyuan);
        gongwuyuan.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Swaps both tab images and rebuilds the lower container from gongwuyuan_list.
				if (subscription_type!=1)
				{
					gongwuyuan.setImageResource(R.drawable.tab_set_left);
					qita.setImageResource(R.drawable.tab_set_right);
					setView_gongwuyuan_no();
					subscription_type = 1;
					
				}
			}
    	});
        
        qita = (ImageView) findViewById(R.id.setting_qita);
        qita.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(subscription_type!=2)
					{
					gongwuyuan.setImageResource(R.drawable.tab_set_left_white);
					qita.setImageResource(R.drawable.tab_set_right_yellow);
					setView_qita_no();
					subscription_type = 2;
					}
			}
    	});
        
        // Shows the first tab at start, matching the initial subscription_type of 1.
        setView_gongwuyuan_no();
    }
    
    // 设置已订阅的布局
    public void setView_subscription_yes(final Integer my_id)
    {
		    	
    	if(my_id==0)
    	{
    		return;
    	}else{
        	// Inflated with no parent, so ll_item's size comes from showDingyueItemParams set
        	// explicitly below.
        	s_yes_item = (LinearLayout) getLayoutInflater().inflate(R.layout.setting_subscription_show_dingyue_item, null);
        	LinearLayout ll_item= (LinearLayout) s_yes_item.findViewById(R.id.ll_item);
        	ll_item.setLayoutParams(showDingyueItemParams);
        	// The decimal id string serves as both map key and view tag, and is compared with the
        	// catalogue's getId strings.
        	final String tagkey=""+my_id;
        	item_yes_text = (TextView) s_yes_item.findViewById(R.id.setting_subscription_show_dingyue_item__text);
            ImageView ivUpItemDelete=(ImageView) s_yes_item.findViewById(R.id.setting_subscription_show_dingyue_item_del);
            subscription_yes_item.put(tagkey,s_yes_item);
            
            ivUpItemDelete.setTag(tagkey);
            s_yes_item.setTag(tagkey);
            s_yes_item.setOnClickListener(new View.OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				item_yes_onclick(v);
    			}
            	});
        	String sub_name = null;
            // A linear scan of the catalogue in which the last matching entry wins; if no entry
            // matches, sub_name stays null.
            for(Subscription_Item_Info item:subscription_list.get_S_List())
            {
            	if(tagkey.equals(item.getId()))
            	{
            		
            		sub_name=item.getName();
            		
            	}
            }
            item_yes_text.setText(sub_name);
            
            FixedGridLayout.addView(s_yes_item);
            // Recomputes the grid height using the new size of my_dingyue and scrolls toward the
            // grid's bottom.
            setFixedGridLayoutHeigth();
            
     	 	
        }          
    }
    
    // 设置item的处理事件
    public void item_yes_onclick(View v)
    {
    	String tag=(String)v.getTag();
		LinearLayout item=subscription_yes_item.get(tag);
		// Removes the tile from the grid only; its map entry stays in subscription_yes_item.
		FixedGridLayout.removeView(item);
    	setFixedGridLayoutHeigth();
		Subscription_Item_Info additem=null;
		// Finds the catalogue entry for the tag. It returns to the list chosen by the same rule of
		// more than 32 used in onCreate, and it appears on screen only when that tab's list is
		// next rebuilt by a tab switch.
		for(Subscription_Item_Info element:subscription_list.get_S_List())
    	{
    		if(tag.equals(element.getId()))
    		{
    			additem=element;
    		}
    	}
		
		if(Integer.parseInt(tag)> 32)
    	{
    		qita_list.add(additem);
    	}else
    	{
    		gongwuyuan_list.add(additem);
    	}
		
		// Uses an explicit Iterator so elements can be removed during iteration without a
		// ConcurrentModificationException; every occurrence of the id is removed.
		for(Iterator<Integer> iterator=my_dingyue.iterator();iterator.hasNext();)
		{
			Integer dingyue_id=iterator.next(); 
			if(tag.equals(""+dingyue_id))
			{
				iterator.remove();
			}
		}
		
    	
    }
    
    public void setView_gongwuyuan_no()
    {
    	// Starts a fresh map and empties the container, so only this tab's tiles can be found by
    	// tag.
    	subscription_no_item_hm= new HashMap<String,LinearLayout>();
    	
    	subscription_no.removeAllViews();
		
    	for(final Subscription_Item_Info dingyue_list:gongwuyuan_list)
        {
    		subscription_no_item = (LinearLayout) getLayoutInflater().inflate(R.layout.setting_subscription_no_item, null);
	    	subscription_no_item.setTag(dingyue_list.getId());
	    	item_textview = (TextView) subscription_no_item.findViewById(R.id.setting_subscription_item_text);
	    	item_textview.setText(dingyue_list.getName());
			subscription_no_item.setOnClickListener(new View.OnClickListener (){
	        			@Override
					public void onClick(View v) {
	        				
	        				// Adds only while fewer than 16 ids are held, so the list holds at
	        				// most 16 ids after an add; otherwise a long toast is shown.
	        				if(my_dingyue.size()<16)
	        				{
	        					// The id goes into my_dingyue before setView_subscription_yes
	        					// runs, so the height computed there counts the new tile.
	        					my_dingyue.add(Integer.parseInt(dingyue_list.getId()));
	        					setView_subscription_yes(Integer.parseInt(dingyue_list.getId()));
		        				
		        				// The tile's tag is its id string, so this lookup returns the
		        				// tapped tile, which is hidden rather than removed.
		        				subscription_no_item_hm.get(v.getTag()).setVisibility(View.GONE);
		        				
		        				// Drops the entry from the backing list so a later tab rebuild
		        				// does not show it again.
		        				for(Iterator<Subscription_Item_Info> iterator=gongwuyuan_list.iterator();iterator.hasNext();)
		        	    		{
		        					Subscription_Item_Info item=iterator.next(); 
		        	    			if(dingyue_list.getId().equals(item.getId()))
		        	    			{
		        	    				iterator.remove();
		        	    			}
		        	    		}
	        				}else{
	        					
	        					Toast.makeText(Setting_Subscription_Activity.this, "您的订阅数量已经达到上限15个!", Toast.LENGTH_LONG).show();
	        					
	        				}
					}
				});
			
			subscription_no_item_hm.put(dingyue_list.getId(),subscription_no_item);
			subscription_no.addView(subscription_no_item);
				
        }
    	
    }
    
    public void setView_qita_no()
    {
        // Same rebuild as setView_gongwuyuan_no, but over qita_list.
        subscription_no_item_hm= new HashMap<String,LinearLayout>();
    	subscription_no.removeAllViews();
    	for(final Subscription_Item_Info dingyue_list:qita_list)
        {
    		subscription_no_item = (LinearLayout) getLayoutInflater().inflate(R.layout.setting_subscription_no_item, null);
	    	subscription_no_item.setTag(dingyue_list.getId());
	    	item_textview = (TextView) subscription_no_item.findViewById(R.id.setting_subscription_item_text);
	    	item_textview.setText(dingyue_list.getName());
			subscription_no_item.setOnClickListener(new View.OnClickListener (){
	        			@Override
					public void onClick(View v) {
	        				// Same 16-id cap and add, hide and remove order as the first tab's
	        				// handler.
	        				if(my_dingyue.size()<16)
	        				{
	        					my_dingyue.add(Integer.parseInt(dingyue_list.getId()));
	        					setView_subscription_yes(Integer.parseInt(dingyue_list.getId()));
		        				
		        				subscription_no_item_hm.get(v.getTag()).setVisibility(View.GONE);
		        				
		        				for(Iterator<Subscription_Item_Info> iterator=qita_list.iterator();iterator.hasNext();)
		        	    		{
		        					Subscription_Item_Info item=iterator.next(); 
		        	    			if(dingyue_list.getId().equals(item.getId()))
		        	    			{
		        	    				
		        	    				iterator.remove();
		        	    			}
		        	    		}
	        				}else{
	        					
	        					Toast.makeText(Setting_Subscription_Activity.this, "您的订阅数量已经达到上限15个!", Toast.LENGTH_LONG).show();
	        					
	        				}
					}
				});
			
			subscription_no_item_hm.put(dingyue_list.getId(),subscription_no_item);
			subscription_no.addView(subscription_no_item);
				
        }
    	
    }
	@Override
	protected void onStart() {
		super.onStart();
		//退出整个软件
		if(MyPelvavex_Date_Application.isProgramExit()){
			// While the application-wide exit flag is set, this screen finishes itself each time
			// it starts.
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause so the analytics library can track page time.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		file = new File_Tool();
		gson = new Gson();
		// Persists on every pause, so changes are kept even if the screen is never finished
		// through the back button.
		app_data.setMy_dingyue_list(my_dingyue);
		// Writes the ids as a JSON array, for example [3,12,40], to the path
		// "Infos/MY_SUBSCRIPTION".
		File_Tool.writeFileSdcardFile("Infos/MY_SUBSCRIPTION", gson.toJson(my_dingyue));
		
	}
	
	/**
	 * Sizes the grid from the subscription count. Up to 7 ids keep 190dp; above 7 it adds
	 * ((n−6)/2)×39dp with integer division, so 9 ids give 190+39 = 229dp and 10 ids give 268dp. It
	 * then scrolls by the grid height minus the ScrollView's current height.
	 */
	private void setFixedGridLayoutHeigth(){
		if (my_dingyue!=null) {
			int index=my_dingyue.size();
			int height=getResources().getDimensionPixelSize(R.dimen.size_190dp);
			LinearLayout.LayoutParams fixedGridLayoutParam =null;
			if (index>=0 && index<=7) {
				height=getResources().getDimensionPixelSize(R.dimen.size_190dp);
			}else if(index>7){
				height=height+((index-6)/2)*getResources().getDimensionPixelSize(R.dimen.size_39dp);
			}
			fixedGridLayoutParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
			FixedGridLayout.setLayoutParams(fixedGridLayoutParam);
			myDindyueScrollView.scrollTo(0,height-myDindyueScrollView.getHeight());
		}
	}
}
