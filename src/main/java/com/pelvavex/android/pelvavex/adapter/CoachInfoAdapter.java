/*
 * Binds a list of info items to rows of the info_pager_item layout for a ListView or similar
 * AdapterView. Recycled rows keep their TextViews in a ViewHolder stored as the view tag, so
 * findViewById runs only when a row is first inflated. The title and content are rendered as HTML,
 * and writer and time are joined into one line.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.entity.Info_Item_List;

import java.util.ArrayList;

public class CoachInfoAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ArrayList<Info_Item_List> info_item_list;
	
	
	/**
	 * A null list becomes an empty one, so getCount never sees null.
	 */
	public void setInfo_item_list(ArrayList<Info_Item_List> info_item_list) {
		if(info_item_list!=null){
			this.info_item_list = info_item_list;
		}else{
			this.info_item_list = new ArrayList<Info_Item_List>();
		}
	}

	public CoachInfoAdapter(Context context, ArrayList<Info_Item_List> info_item_list) {
		this.inflater = LayoutInflater.from(context);
		setInfo_item_list(info_item_list);
	}

	@Override
	public int getCount() {
		return info_item_list.size();
	}

	@Override
	public Info_Item_List getItem(int position) {
		return info_item_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			// Inflated without a parent, so the layout's root parameters are not applied from the
			// list.
			convertView = inflater.inflate(R.layout.info_pager_item, null);
			holder = new ViewHolder();
			holder.title_tv = (TextView) convertView.findViewById(R.id.i_p_i_title);
			holder.content_tv = (TextView) convertView.findViewById(R.id.i_p_i_content);
			holder.time_and_writer_tv = (TextView) convertView.findViewById(R.id.i_p_i_time_and_writer);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Info_Item_List item = getItem(position);
		// Html.fromHtml turns markup into styled text, so "<b>New</b>" shows as bold "New"; a null
		// title or content is passed straight through.
		holder.title_tv.setText(Html.fromHtml(item.getTitle()));
		holder.content_tv.setText(Html.fromHtml(item.getContent()));
		// For example, writer "Li" and time "2h" give "Li 2h"; a null part prints as "null".
		holder.time_and_writer_tv.setText(item.getWriter() + " " + item.getTime());
		return convertView;
	}
	
	
	private class ViewHolder{
		TextView title_tv,time_and_writer_tv,content_tv;
	}

}
