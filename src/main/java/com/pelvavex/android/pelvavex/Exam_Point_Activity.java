/*
 * Shows the exam-point menu screen: three image buttons sit in a content layout that
 * Menu_Left_View pairs with a sliding left menu, and each button opens Exam_Point_WebView_Activity
 * with a page address and a title. The field left_show records whether the menu is open, is
 * flipped by the header button, and is copied into the shared application object after each
 * toggle. The menu is closed again when the screen is paused or resumed. onStart finishes the
 * screen when the application-wide exit flag is set.
 */
package com.pelvavex.android.pelvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.utils.Tools;
import com.pelvavex.android.pelvavex.view.Menu_Left_View;

import java.util.Date;

/**
 * 公考考点演示界面
 */
public class Exam_Point_Activity extends Base_menu_Left_Activity{
	
	/**
	 * Menu state: -1 means the left menu is closed and 1 means it is open. Only these two values
	 * are ever assigned, and the toggle does nothing for any other value.
	 */
	private int left_show=-1;
	private MyPelvavex_Date_Application app_data;
	private Menu_Left_View sideview;
	private View left,conters;
	private ImageView img_zx_back;
	private ImageView xc=null;
	private ImageView sl=null;
	private ImageView ms=null;
	
	private Handler handler_close_leftMenu=new Handler();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// The cast requires the manifest's application class to be MyPelvavex_Date_Application.
    	app_data=(MyPelvavex_Date_Application) getApplicationContext();
    	app_data.setApp_title(R.string.app_title_gkkd);
    	
    	app_data.addmActivities(this);
    	
        sideview = new Menu_Left_View(this);
        // The base class supplies the left menu view. The page layout is inflated with no parent,
        // and both views are handed to Menu_Left_View, which then becomes the whole content view.
        left = super.left;
        conters = getLayoutInflater().inflate(R.layout.exam_point, null);
        sideview.addShowView(left, conters);
        setContentView(sideview);
        
        TextView text_title=(TextView) conters.findViewById(R.id.head_title);
        text_title.setText(app_data.getApp_title());
        
        app_data.setLeft_show(left_show);

        // Lookup on the activity works because sideview, which holds the inflated layout, is now
        // the content view.
        img_zx_back=(ImageView) findViewById(R.id.head_menu);
        img_zx_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap sees -1, opens the menu and stores 1. The next tap sees
                // 1, closes it and stores -1.
                if(left_show==-1 ){
                  sideview.showLeftView();
                  left_show = 1;
                }else if(left_show==1){
                  sideview.closeLeftView();
                  left_show = -1;
                }
                app_data.setLeft_show(left_show);
            }
        });
        
        //行测
        xc=(ImageView)findViewById(R.id.exam_point_xc);
        xc.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				//跳转到新Activity
				Date date=new Date();
				// The version value is recomputed from the current date on every tap. The three
				// button handlers differ only in the page path and the title extra.
				String md5_str=Tools.getGongKaoKaoDianMd5(date);
				Intent intent_tiku=new Intent(Exam_Point_Activity.this,Exam_Point_WebView_Activity.class);
				intent_tiku.putExtra("url", "http://app.exam-portal.example/kaodian/xc.php?version="+md5_str);//xc
				intent_tiku.putExtra("title", "行测");
				Exam_Point_Activity.this.startActivity(intent_tiku);
			}
		});
        
        //申论
        sl=(ImageView)findViewById(R.id.exam_point_sl);
        sl.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				//跳转到新Activity
				Date date=new Date();
				String md5_str=Tools.getGongKaoKaoDianMd5(date);
				Intent intent_tiku=new Intent(Exam_Point_Activity.this,Exam_Point_WebView_Activity.class);
				intent_tiku.putExtra("url", "http://app.exam-portal.example/kaodian/sl.php?version="+md5_str);// sl
				intent_tiku.putExtra("title", "申论");
				Exam_Point_Activity.this.startActivity(intent_tiku);
			}
		});
        
        //面试
        ms=(ImageView)findViewById(R.id.exam_point_ms);
        ms.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				//跳转到新Activity
				Date date=new Date();
				String md5_str=Tools.getGongKaoKaoDianMd5(date);
				Intent intent_tiku=new Intent(Exam_Point_Activity.this,Exam_Point_WebView_Activity.class);
				intent_tiku.putExtra("url", "http://app.exam-portal.example/kaodian/ms.php?version="+md5_str);// ms
				intent_tiku.putExtra("title", "面试");
				Exam_Point_Activity.this.startActivity(intent_tiku);
			}
		});
        
    }

	@Override
	protected void onStart() {
		super.onStart();
		//退出整个程序
		if(MyPelvavex_Date_Application.isProgramExit()){
			// This activity leaves the exit flag set. Index_Activity's onStart is what clears it.
			finish();
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		StatService.onResume(this);
		//返回界面时关闭左侧菜单
		if(left_show==1){
			// The menu can still be open when another activity was started from it, so it is
			// closed on return and the state is reset.
			sideview.closeLeftView();
			left_show= -1;
		}
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		StatService.onPause(this);//统计部分
		//离开界面时关闭左侧菜单
		handler_close_leftMenu.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(left_show==1){
					sideview.closeLeftView();
					left_show= -1;
				}
			}
		}, 0);
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//退出整个程序
		MyPelvavex_Date_Application.getInstance().exitProgram(Exam_Point_Activity.this);
		// Any selected item leads here and exits the whole program, because the item is never
		// inspected.
		return true;
	}	
	
}
