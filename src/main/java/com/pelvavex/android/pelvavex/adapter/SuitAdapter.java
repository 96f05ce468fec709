/*
 * Adapts Suit entries for a ListView, setting each name and passing the name view to
 * Tools.setBlodText. The row at currentItem gets a visible start image, red text and a different
 * end arrow.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.util.ArrayList;

public class SuitAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	
	private ArrayList<Suit> suits;
	
	/**
	 * -1 matches no position, so no row is styled as selected until setCurrentItem gets a valid
	 * index.
	 */
	private int currentItem = -1;


	public SuitAdapter(Context context,ArrayList<Suit> suits) {
		setSuits(suits);
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * 设置套装数据
	 * @param suits
	 */
	public void setSuits(ArrayList<Suit> suits){
		// Keeps the caller's list reference; null becomes an empty list so getCount returns 0
		// instead of failing.
		if(suits != null){
			this.suits = suits;
		}
		else{
			this.suits = new ArrayList<Suit>();
		}
	}
	

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
	}

	@Override
	public int getCount() {
		return suits.size();
	}

	@Override
	public Suit getItem(int position) {
		return suits.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			// Inflates and looks up the three views only for new rows; recycled rows get them back
			// from the tag.
			convertView = inflater.inflate(R.layout.coursea_classes_taozhuang_item, null);	
			
			holder = new ViewHolder();
			holder.ivStart = (ImageView) convertView.findViewById(R.id.iv_coursea_taozhuang_item_begin);
			holder.ivEnd = (ImageView) convertView.findViewById(R.id.iv_coursea_taozhuang_item_end);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_coursea_taozhuang_item_name);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		Suit suit = getItem(position);
		holder.tvName.setText(suit.getName());
		// Runs on every bind, including recycled rows.
		Tools.setBlodText(holder.tvName);
		
		// Each branch resets all three views, since recycled rows carry the previous row's state.
		if(position == currentItem){
			holder.ivStart.setVisibility(View.VISIBLE);
			holder.tvName.setTextColor(Color.RED);
			holder.ivEnd.setImageResource(R.drawable.arrow04);
		}
		else{
			// INVISIBLE rather than GONE keeps the start image's space, so names stay aligned
			// whether or not a row is selected.
			holder.ivStart.setVisibility(View.INVISIBLE);
			holder.tvName.setTextColor(Color.BLACK);
			holder.ivEnd.setImageResource(R.drawable.arrow02);
		}
		
		return convertView;
	}

	
	class ViewHolder{
		private TextView tvName;
		private ImageView ivStart;
		private ImageView ivEnd;
	}
}
