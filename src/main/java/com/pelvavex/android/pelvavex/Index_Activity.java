/*
 * Splash screen that records whether external storage is mounted and, if it is, loads resource
 * files from it. It moves on to Base_Index_Activity either when the user taps or after 5 seconds,
 * and closes itself in both cases. When the cached zone/exam classification from the application
 * object is missing any of its lists, it downloads JSON on a background thread, parses it, and
 * stores the result back into the application. onStart clears the program-exit flag so that a
 * later launch is not closed at once.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.adapter.zone_type.Zone_ExamType;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.model.LoadSDCardFile;
import com.pelvavex.android.pelvavex.utils.JsonTool;

public class Index_Activity extends Activity {
	private MyPelvavex_Date_Application app_data=null;
	private LoadSDCardFile loadsdfile=null;
	boolean sdCardExist=false;
	boolean auto_type=true;
	private Zone_ExamType ze;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获得共享数据的实例
		app_data=(MyPelvavex_Date_Application) getApplicationContext();
		//关闭的时候把index也关闭
		app_data.addIndexActivities(this);
		
		setContentView(R.layout.index_activity);
		
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在     
		// The shared SD flag is always written, to either true or false, before any other screen
		// reads it.
		if(sdCardExist){                                
			app_data.setSD(true);
			//把sd卡中的资源文件加载进去
			loadsdfile=new LoadSDCardFile();
			loadsdfile.loadSDCardfile();
		}else{
			app_data.setSD(false);
		}
		
		//点击进入主界面
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.index_activity);
		layout.setOnClickListener(new OnClickListener() {           
		    @Override
		   	public void onClick(View v) {
		    	//跳转到新Activity
				Intent intent_index=new Intent(Index_Activity.this,Base_Index_Activity.class);
				Index_Activity.this.startActivity(intent_index);
				// A tap sets this to false so that the 5-second timer does not launch a second
				// Base_Index_Activity. The timer then restores it to true.
				auto_type=false;
	        }
		});
		//停留进入的方式
		//5秒后执行Runnable中的run方法
		new Handler().postDelayed(new Runnable(){   
        public void run() {   
        	if(auto_type){
				Intent toMyPlayerIntent = new Intent(Index_Activity.this,Base_Index_Activity.class);   
				Index_Activity.this.startActivity(toMyPlayerIntent);          
        	}else{
				auto_type=true;
			}
			// The splash screen finishes once the 5 seconds pass, whether the user tapped or not.
			Index_Activity.this.finish();  
        }   
		}, 5000);  
		
		//刷新上次记住的条件
		ze=MyPelvavex_Date_Application.getInstance().getZone_ExamType();
		// A null in any of the five fields triggers a fresh download.
		if(ze==null || ze.getExamTypes()==null || ze.getZones()==null || ze.getGivetypes()==null || ze.getGrads()==null){
			//第一次开启软件刷新地区等互联网资源
			new Thread(){
				@Override
				public void run() {				
					try {				
						new HTTP_Tool();
						String zeJson=HTTP_Tool.getData("http://m.course-portal.example/api.php?route=app/app/classify&bbh=1");					
						// If the request or parsing throws, nothing is stored. The null check then
						// still holds on the next launch, so the download is tried again.
						ze= JsonTool.getInstance().getZone_ExamType(zeJson);
						//存入数据！
						MyPelvavex_Date_Application.getInstance().setZone_ExamType(ze);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}					
			}.start();			
		}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Neither branch calls the superclass, so the default key handling is skipped. Back
		// returns false (not consumed) and every other key returns true.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			return false;
		}else{
			return true;
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		//退出整个程序
		if(MyPelvavex_Date_Application.isProgramExit()){
			// The flag is cleared before finishing; otherwise every later launch would end here
			// immediately.
			MyPelvavex_Date_Application.setProgramExit(false);
			finish();
		}
	}
}
