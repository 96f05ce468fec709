/*
 * Adapts a list of BsZone entries for a ListView, showing each region name beside an icon that
 * marks one chosen position, using the same row layout as SelectBanCiAdapter.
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
import com.pelvavex.android.pelvavex.entity.BsZone;

import java.util.ArrayList;

public class SelectBsZoneAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	
	private ArrayList<BsZone> bsZones;
	
	/**
	 * Position 0 is marked by default; an index past the end marks no row.
	 */
	private int currentItem = 0;


	public SelectBsZoneAdapter(Context context,ArrayList<BsZone> bsZones) {
		setBsZones(bsZones);
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * 设置地区数据
	 * @param bsZones
	 */
	public void setBsZones(ArrayList<BsZone> bsZones){
		// Stores the reference itself, so Pop_SelectBsZone and this adapter share one list when it
		// is non-null; null becomes an empty list.
		if(bsZones != null){
			this.bsZones = bsZones;
		}
		else{
			this.bsZones = new ArrayList<BsZone>();
		}
	}
	

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
	}

	@Override
	public int getCount() {
		return bsZones.size();
	}

	@Override
	public BsZone getItem(int position) {
		return bsZones.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view already carries its ViewHolder as the tag, so only new rows are inflated
		// and looked up.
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
		
		BsZone zone = getItem(position);
		// The row text comes from the region name, the same field Pop_SelectBsZone matches
		// against.
		holder.tvName.setText(zone.getRegion_name());
		
		// Each branch sets the icon so a recycled row never keeps the previous mark.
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
