/*
 * Adapts BookCourseStage entries for an AdapterView, showing each name as a rounded label. The
 * entry at currentPosition gets a different background and white text, and every other entry gets
 * a gray background and black text.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.entity.BookCourseStage;

import java.util.ArrayList;

public class SelectProvinceAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	private ArrayList<BookCourseStage> provinces;
	/**
	 * Defaults to 0, so the first entry is drawn selected until setCurrentPosition is called.
	 */
	private int currentPosition;

	/**
	 * Must be called before the view asks for getCount, since the constructor leaves provinces
	 * null; null input becomes an empty list.
	 */
	public void setProvinces(ArrayList<BookCourseStage> provinces) {
		if(provinces != null){
			this.provinces = provinces;
		}
		else{
			this.provinces = new ArrayList<BookCourseStage>();
		}
	}

	public SelectProvinceAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public BookCourseStage getItem(int position) {
		return provinces.get(position);
	}
	
	public void setCurrentPosition(int currentPosition){
		this.currentPosition = currentPosition;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New rows are inflated once and tagged with their holder; recycled rows reuse the stored
		// TextView.
		if(convertView == null){
			
			convertView = inflater.inflate(R.layout.bookstore_select_province_item, null);
			
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_selectprovince_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		BookCourseStage bs = provinces.get(position);
		holder.tvName.setText(bs.getName());
		// Background and text colour are both set in each branch, so a recycled label never keeps
		// the other state.
		if(position == currentPosition){
			holder.tvName.setBackgroundResource(R.drawable.bg_daily_exams_button_yuanjiao);
			holder.tvName.setTextColor(Color.WHITE);
		}else{
			holder.tvName.setBackgroundResource(R.drawable.bg_gray_yuanjiao);
			holder.tvName.setTextColor(Color.BLACK);
		}
		return convertView;
	}

	class ViewHolder{
		private TextView tvName;
	}
}
