/*
 * A dialog, 90% of the screen wide, that shows BookCourseStage items in a grid and reports the one
 * picked. setData puts an entry with id "-1" at the front of the list when none equal to it is
 * there, binds the adapter and attaches the click listener. A click marks the position in the
 * adapter, sends a Message to the given handler with what set to type and obj set to the item,
 * then closes the dialog.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.entity.BookCourseStage;

import java.util.ArrayList;

/**
 * 书店页面选择省份的弹出框
 *
 */
public class Pop_Bs_SelectProvince {

	private Context context;

	private Dialog mDialog;
	private GridView gvPro;

	private SelectProvinceAdapter adapter;

	private ArrayList<BookCourseStage> areaCourses;
	private Handler handler;
	private int type;


	public Pop_Bs_SelectProvince(Activity context , Handler handler, int type) {
		this.context = context;
		
		 mDialog = new Dialog(context, R.style.Setting_setting_deletefile_transparent);
		  mDialog.setContentView(R.layout.bookstore_select_province);
		  Window window = mDialog.getWindow();
			WindowManager wm = (context).getWindowManager();
			Display d = wm.getDefaultDisplay(); // 为获取屏幕宽、高
			WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
			// Width is 90% of the display width, e.g. 1080 px gives 972.
			p.width = (int) (d.getWidth() * 0.90); // 宽度为屏幕宽度的0.9
			window.setAttributes(p);
		mDialog.setFeatureDrawableAlpha(0, 0);// dialog背景透明
		gvPro = (GridView) mDialog.findViewById(R.id.my_gridView);

		adapter = new SelectProvinceAdapter(context);
		this.handler = handler;
		this.type = type;

	}
	
	/**
	 * A null list is ignored, leaving the grid without data or click handling.
	 */
	public void setData(ArrayList<BookCourseStage> courses){
		if(courses != null){
			areaCourses = courses;
			
			initView();
			addListener();
		}
	}
	
	private void addListener(){
		gvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.setCurrentPosition(position);
				adapter.notifyDataSetChanged();
				BookCourseStage bs = adapter.getItem(position);
				// The what field carries the type given to the constructor, so one handler can
				// tell which picker sent the item.
				Message msg = Message.obtain(handler, type);
				msg.obj = bs;
				msg.sendToTarget();
				mDialog.dismiss();
			}
		});
	}
	
	private void initView(){
	if(areaCourses != null){
		BookCourseStage b = new BookCourseStage();
		b.setId("-1");
		b.setName("全部");
		
		// List.contains relies on BookCourseStage equality; the entry is inserted into the
		// caller's own list, not a copy.
		if(!areaCourses.contains(b)){ //本身数据没有“全部”那条
			areaCourses.add(0, b);
		}
		adapter.setProvinces(areaCourses);
		gvPro.setAdapter(adapter);
	}
	
		
	}

	public void show() {
		if (mDialog != null)
			mDialog.show();
	}
	
	/**
	 * The position counts the prepended "-1" entry as index 0.
	 */
	public void setCurrentPosition(int position){
		adapter.setCurrentPosition(position);
	}
	
	public boolean isShowing(){
		return (mDialog != null) ? mDialog.isShowing() : false;
	}

	public void dismiss() {
		if (mDialog != null)
			mDialog.dismiss();
	}

}
