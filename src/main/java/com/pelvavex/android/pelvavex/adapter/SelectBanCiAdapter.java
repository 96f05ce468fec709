/*
 * Adapts a list of strings for a ListView, drawing each as a text row with an icon that marks one
 * chosen position.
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

import java.util.ArrayList;

public class SelectBanCiAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	
	private ArrayList<String> bans;
	
	/**
	 * Row 0 is marked until setCurrentItem is called; a change shows only after
	 * notifyDataSetChanged.
	 */
	private int currentItem = 0;


	public SelectBanCiAdapter(Context context,ArrayList<String> suits) {
		setBans(suits);
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * 设置班次数据
	 * @param suits
	 */
	public void setBans(ArrayList<String> suits){
		// Keeps the caller's list reference, so later changes to it appear after
		// notifyDataSetChanged; null becomes an empty list so getCount never fails.
		if(suits != null){
			this.bans = suits;
		}
		else{
			this.bans = new ArrayList<String>();
		}
	}
	

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
	}

	@Override
	public int getCount() {
		return bans.size();
	}

	@Override
	public String getItem(int position) {
		return bans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates only when no recycled view is given; the holder stored as the tag saves the
		// findViewById calls on reuse.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.coursea_classes_select_banci_item, null);	
			
			holder = new ViewHolder();
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_coursea_select_banci_icon);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_coursea_select_banci_item);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		String ban = getItem(position);
		holder.tvName.setText(ban);
		
		// Both branches set the icon because a recycled row may still show the previous mark.
		if(position == currentItem){
			holder.ivIcon.setImageResource(R.drawable.select01);
		}
		else{
			holder.ivIcon.setImageResource(R.drawable.select02);
		}
		
		return convertView;
	}

	
	class ViewHolder{
		private ImageView ivIcon;
		private TextView tvName;
	}
}
