/*
 * Binds exam type entries to rows that show a URL-decoded name and an icon. The icon is one of two
 * drawables, chosen by whether the type's id appears in the my_attention list. When myorselect is
 * 1, the icon view is hidden as each row is inflated. Categories are not set by the constructor,
 * so setCategories must be called before the adapter is attached to a list.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.entity.Exam_Calendar_Province_Type;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 报考动态适配器        考试类型列表适配器
 * 
 */
public class ExamCalendarCategoryAdapter extends BaseAdapter {
	
	private ArrayList<Exam_Calendar_Province_Type> categories;
	private LayoutInflater inflater;
	/**
	 * Read only at row inflation, so changing it later affects only rows inflated afterwards.
	 */
	private int myorselect;
	/**
	 * Type ids to mark with the second icon; it may be null, in which case every row gets the
	 * first icon.
	 */
	private ArrayList<String> my_attention;
	
	
	/**
	 * A null list becomes an empty one.
	 */
	public void setCategories(ArrayList<Exam_Calendar_Province_Type> categories) {
		if(categories!=null){
			this.categories = categories;
		}else{
			this.categories = new ArrayList<Exam_Calendar_Province_Type>();
		}
	}

	
	public ExamCalendarCategoryAdapter(Context context,ArrayList<String> my_attention,int myorselect) {
		this.my_attention = my_attention;
		inflater = LayoutInflater.from(context);
		this.myorselect = myorselect;
	}


	@Override
	public int getCount() {
		// Throws NullPointerException if setCategories has not been called yet.
		return categories.size();
	}

	@Override
	public Exam_Calendar_Province_Type getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.exam_calendar_sort_right_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.e_c_sort_right_item_tv);
			holder.ivImg = (ImageView) convertView.findViewById(R.id.e_c_sort_right_item_img);
			convertView.setTag(holder);
			// The view is hidden only on first inflation and never made visible again, so a
			// recycled row keeps whatever visibility it was created with.
			if(myorselect == 1){
				//报考类型   不显示+号
				convertView.findViewById(R.id.e_c_sort_right_item_img).setVisibility(View.GONE);
			}
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Exam_Calendar_Province_Type cate = categories.get(position);
		try {
			// Decodes percent escapes and '+', so "Math%20A" and "Math+A" both show as "Math A".
			holder.tvName.setText(URLDecoder.decode(cate.getType_name(),"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// contains uses equals, so ids must match as exact strings.
		if(my_attention!=null&&my_attention.contains(cate.getType_id())){
			holder.ivImg.setImageResource(R.drawable.add2_05);
		}else{
			holder.ivImg.setImageResource(R.drawable.add_04);
		}
		return convertView;
	}
	
	/**
	 * 选中的考种名
	 * @param my_attention
	 */
	public void setSelectedItem(ArrayList<String> my_attention){
		// Takes effect on the next bind; the caller must refresh the list to see the change.
		this.my_attention = my_attention;
	}
	
	/**
	 * 设置经过此适配器  是  报考类型   还是 考试报考类型
	 * 
	 * @param myorselect
	 */
	public void set_Select_Or_My_Type(int myorselect){
		this.myorselect = myorselect;
	}
	
	private class ViewHolder{
		TextView tvName;
		ImageView ivImg;
	}

}
