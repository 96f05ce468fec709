/*
 * Binds a province list to single-text rows, showing each name URL-decoded as UTF-8. The row at
 * currentItem gets a highlight background with white text, and every other row gets a gray
 * background with black text. The host moves the highlight with setSelectedItem and then refreshes
 * the list.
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
import com.pelvavex.android.pelvavex.entity.Exam_Calendar_Province;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 报考动态适配器    省的列表适配器
 * 
 */
public class ExamCalendarProvinceAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ArrayList<Exam_Calendar_Province> province_list;
	/**
	 * Starts at 0, so the first row is highlighted before any selection; a value outside
	 * 0..count-1 highlights no row.
	 */
	private int currentItem = 0;
	
	/**
	 * A null list becomes an empty one.
	 */
	public void setProvince_list(ArrayList<Exam_Calendar_Province> province_list) {
		if(province_list!=null){
			this.province_list = province_list;
		}else{
			this.province_list = new ArrayList<Exam_Calendar_Province>();
		}
	}

	public ExamCalendarProvinceAdapter(Context context, ArrayList<Exam_Calendar_Province> province_list) {
		this.inflater = LayoutInflater.from(context);
		setProvince_list(province_list);
	}

	@Override
	public int getCount() {
		return province_list.size();
	}

	@Override
	public Exam_Calendar_Province getItem(int position) {
		return province_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The whole bind sits in one try, so a decode failure leaves the row with its recycled
		// text and colors.
		try {
			ViewHolder holder = null;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.exam_calendar_sort_left_lv_item, null);
				holder = new ViewHolder();
				holder.tvTitle = (TextView) convertView.findViewById(R.id.e_c_sort_left_lv_item_text);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			Exam_Calendar_Province pro = province_list.get(position);
			holder.tvTitle.setText(URLDecoder.decode(pro.getName(),"UTF-8"));
			// Both branches set both colors, because recycled rows would otherwise keep the
			// highlight of an earlier position.
			if(position == currentItem){
				holder.tvTitle.setBackgroundColor(Color.parseColor("#f98700"));
				holder.tvTitle.setTextColor(Color.parseColor("#ffffff"));
			}else{
				holder.tvTitle.setBackgroundColor(Color.parseColor("#dedede"));
				holder.tvTitle.setTextColor(Color.parseColor("#000000"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return convertView;
	}
	/**
	 * 设置选中的item
	 * @param currentItem
	 */
	public void setSelectedItem(int currentItem) {
		// Only records the index; the list must be refreshed, for example with
		// notifyDataSetChanged, before rows repaint.
		this.currentItem = currentItem;
	}
	
	private class ViewHolder{
		TextView tvTitle;
	}

}
