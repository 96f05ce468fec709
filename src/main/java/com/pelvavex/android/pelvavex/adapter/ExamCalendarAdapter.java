/*
 * Binds exam calendar entries to rows showing title, entry time, exam time and person count, with
 * recycled rows holding their views in a ViewHolder. An exam time that Tools.isNull_is0 accepts is
 * shown as "待定" in a highlight color, and any other value is shown in gray. Each bind sends a
 * message to the handler given in setHandler, with what set to 111 or 222 by the isLeft flag and
 * arg1 set to the position.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.entity.Exam_Calendar_Item;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.util.ArrayList;

/**
 * 考试动态 适配器 
 * 
 */
public class ExamCalendarAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<Exam_Calendar_Item> data;
	private Handler handler;
	/**
	 * Picks which of the two message codes this adapter reports with.
	 */
	private boolean isLeft;

	
	/**
	 * A null list becomes an empty one, so getCount never sees null.
	 */
	public void setData(ArrayList<Exam_Calendar_Item> data) {
		if(data!=null){
			this.data = data;
		}else{
			this.data = new ArrayList<Exam_Calendar_Item>();
		}
	}

	
	public ExamCalendarAdapter(Context context,ArrayList<Exam_Calendar_Item> data) {
		inflater = LayoutInflater.from(context);
		setData(data);
	}
	
	/**
	 * Must be called before the first row is bound, because getView sends its message on every
	 * bind without checking the handler.
	 */
	public void setHandler(Handler handler, boolean isLeft) {
		this.handler = handler;
		this.isLeft = isLeft;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Exam_Calendar_Item getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.exam_calendar_index_item, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.e_c_i_item_title);
			holder.tvEntryTime = (TextView) convertView.findViewById(R.id.e_c_i_item_applytimeinfo);
			holder.tvExamTime = (TextView) convertView.findViewById(R.id.e_c_i_item_examtimeinfo);
			holder.tvNum = (TextView) convertView.findViewById(R.id.e_c_i_item_numinfo);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Exam_Calendar_Item item = data.get(position);
		holder.tvTitle.setText(item.getTitle());
		holder.tvEntryTime.setText(item.getEntry_time());
		holder.tvNum.setText(item.getPerson_num());
		//处理考试时间为0 
		if(Tools.isNull_is0(item.getExam_time())){
			holder.tvExamTime.setText("待定");
			holder.tvExamTime.setTextColor(Color.parseColor("#c31f28"));
		}else{
			holder.tvExamTime.setTextColor(Color.parseColor("#666666"));
			holder.tvExamTime.setText(item.getExam_time());
		}
		// 异步监听
		Message msg = Message.obtain(handler);
		if(isLeft){
			msg.what = 111;
		}else{
			msg.what = 222;
		}
		// For example, binding row 3 of the left list sends what 111 and arg1 3.
		msg.arg1 = position;
		msg.sendToTarget();
		
		return convertView;
	}
	
	
	private class ViewHolder{
		TextView tvTitle,tvEntryTime,tvExamTime,tvNum;
	}

}
