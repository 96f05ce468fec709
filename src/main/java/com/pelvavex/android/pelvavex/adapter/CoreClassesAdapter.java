/*
 * Feeds the recommended-classes list: each row shows a title, a price and a line built from
 * localized labels with the duration and school. While binding the first row, it measures that row
 * and caches the height so the host can size the list. When a Handler is set, every bind posts
 * Consts.MSG_CURRENT_POSITION with the bound position in arg1, so the host learns which rows are
 * being shown.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.entity.Classes;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.util.ArrayList;

/**
 * 精品推荐 的  适配器  
 * 
 */
public class CoreClassesAdapter extends BaseAdapter {
	//布局加载器
	private LayoutInflater inflater;
	//集合   课程基本信息
	private ArrayList<Classes> list;
	private Context context;
	//item 高度
	private int itemHeight;
	//异步加载  监听器
	private Handler handler;
	
	
	public CoreClassesAdapter(Context context, ArrayList<Classes> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		setList(list);
	}

	/**
	 * A null list becomes an empty one, so getCount never sees null.
	 */
	public void setList(ArrayList<Classes> list) {
		if(list!=null){
			this.list = list;
		}else{
			this.list = new ArrayList<Classes>();
		}
		
	}
	
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	/**
	 * Returns 0 if called before any row has been bound.
	 */
	public int getItemHeight() {
		return itemHeight;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Classes getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.coursea_classes_boutique_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.c_c_b_item_title);	//标题
			holder.money = (TextView) convertView.findViewById(R.id.c_c_b_item_money);	//钱数
			holder.timelong = (TextView) convertView.findViewById(R.id.c_c_b_item_timelong); //文本描述
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final Classes classes = getItem(position);
		holder.title.setText(classes.getTitle());
		holder.money.setText(classes.getMoney());
		// Label for duration, then the time, two spaces, then the branch label and the school, all
		// joined with no separators inside each pair.
		holder.timelong.setText(context.getResources().getString(R.string.coursea_classes_shichang)+classes.getTime_long() + "  " + context.getResources().getString(R.string.coursea_classes_fenxiao) +classes.getSchool());
		Tools.setBlodText(holder.title);
		// Measured once with UNSPECIFIED specs, so the height is the row's natural height, not one
		// limited by the list.
		if(itemHeight==0){
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			convertView.measure(w, h);
			itemHeight = convertView.getMeasuredHeight();
		}
		// 异步监听
		if (handler != null) {
			// Sent on each bind, including rebinds during scrolling, so the handler may see the
			// same position many times.
			Message msg = Message.obtain(handler, Consts.MSG_CURRENT_POSITION);
			msg.arg1 = position;
			msg.sendToTarget();
		}
		return convertView;
	}
	
	
	private class ViewHolder{
		private TextView title,money,timelong;
	}
	

}
