/*
 * Shows category nodes of levels 1, 2 and 3 in one list, each row with a name, a done-over-total
 * count, a progress bar and connector lines. sendData replaces the list. getView then builds every
 * row from scratch, choosing the icon and which connector lines show from the node's level, its
 * flag, and whether the next node is level 1 or absent. The detail icon hands the position, the
 * enclosing layout and the whole list to Choice.select.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.Category_node;
import com.pelvavex.android.pelvavex.utils.Choice;
import com.pelvavex.android.pelvavex.utils.DensityUtil;
import com.pelvavex.android.pelvavex.view.TextViewWithoutPaddings;

import java.util.ArrayList;
import java.util.List;

public class Sort_Adapter extends BaseAdapter {

	MyApplication app;
	List<Category_node> lists;
	Context context;
	public Sort_Adapter(Context context) {
		this.context = context;
		// lists is always null when the constructor starts, so it begins empty and getCount
		// returns 0 until sendData is called.
		if(lists==null) {
			lists = new ArrayList<Category_node>();
		}else {
			sendData(lists);
		}

		app = (MyApplication)context.getApplicationContext();

	}
	@Override
	public int getCount() {
		Log.e("打印一下长度","==="+lists.size());
		return lists.size();
	}

	@Override
	public Object getItem(int position) {

		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		// Every call inflates a new row and ignores convertView, so no visibility or layout change
		// carries over between rows.
		View view = View.inflate(context, R.layout.lv_list_item, null);
		TextViewWithoutPaddings name = (TextViewWithoutPaddings)view.findViewById(R.id.name);
		Log.e("getView",lists.size()+"++"+position);
		name.setText(lists.get(position).getName());
		ImageView topLine = (ImageView)view.findViewById(R.id.topLine);
		ImageView bottomLine = (ImageView)view.findViewById(R.id.bottomLine);
		ImageView icon = (ImageView)view.findViewById(R.id.icon);
		TextView donum = (TextView)view.findViewById(R.id.donum);
		TextView totalnum = (TextView)view.findViewById(R.id.totalnum);

		ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.progressBar);

		ImageView detial = (ImageView)view.findViewById(R.id.detial);
		donum.setText(lists.get(position).getUsernum()+"/");
		totalnum.setText(lists.get(position).getTotal());

		// Max and progress are parsed only when non-empty; for total "10" and usernum "4" the bar
		// shows 4 of 10 and the texts read 4/ and 10.
		if(!TextUtils.isEmpty(lists.get(position).getTotal()))
		progressBar.setMax(Integer.parseInt(lists.get(position).getTotal()));

		if(!TextUtils.isEmpty(lists.get(position).getUsernum()))
		progressBar.setProgress(Integer.parseInt(lists.get(position).getUsernum()));
		
		detial.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The parent's parent is cast to RelativeLayout, so the list must sit directly
				// inside one.
				Choice.select((Activity)context, position,(RelativeLayout)parent.getParent(),lists);
			}
		});

		if(lists.get(position).getLevel()==1){

			if(lists.get(position).isFlag()) {
				topLine.setVisibility(View.INVISIBLE);
				bottomLine.setVisibility(View.INVISIBLE);
				icon.setImageDrawable(context.getResources().getDrawable(R.drawable.zk));

			} else {
				topLine.setVisibility(View.INVISIBLE);
				bottomLine.setVisibility(View.VISIBLE);
				icon.setImageDrawable(context.getResources().getDrawable(R.drawable.sq));
			}

			// Because && binds before ||, this is true when the next node is level 1 or this is
			// the last row, which ends the group. With 5 rows, position 4 always matches.
			if(position + 1 < lists.size() && lists.get(position + 1).getLevel() == 1
					|| position + 1 == lists.size())
			{
				topLine.setVisibility(View.INVISIBLE);
				bottomLine.setVisibility(View.INVISIBLE);
			}

		}
		if(lists.get(position).getLevel()==2){

			if(lists.get(position).isFlag()) {
				topLine.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.VISIBLE);
				icon.setImageDrawable(context.getResources().getDrawable(R.drawable.zk1));

				// The top connector is 15dp tall when the flag is set and 21dp when it is not,
				// always 1dp wide.
				RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) topLine.getLayoutParams();
				para.height =DensityUtil.dip2px(context,15);
				para.width =DensityUtil.dip2px(context,1);
				topLine.setLayoutParams(para);

			} else {
				topLine.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.VISIBLE);
				icon.setImageDrawable(context.getResources().getDrawable(R.drawable.sq1));

				RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) topLine.getLayoutParams();
				para.height =DensityUtil.dip2px(context,21);
				para.width =DensityUtil.dip2px(context,1);
				topLine.setLayoutParams(para);
			}

			// At the end of a group the bottom line is hidden, so the connector stops at this row.
			if(position + 1 < lists.size() && lists.get(position + 1).getLevel() == 1
					|| position + 1 == lists.size())
			{
				topLine.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.INVISIBLE);
			}
		}
		if(lists.get(position).getLevel()==3){

			topLine.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.VISIBLE);

			if(position + 1 < lists.size() && lists.get(position + 1).getLevel() == 1
					|| position + 1 == lists.size())
			{
				topLine.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.INVISIBLE);
			}else {
				topLine.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.VISIBLE);
			}

			icon.setImageDrawable(context.getResources().getDrawable(R.drawable.sq1));

			// Level 3 rows always use the 21dp top connector, whatever their flag.
			RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) topLine.getLayoutParams();
			para.height =DensityUtil.dip2px(context,21);
			para.width =DensityUtil.dip2px(context,1);
			topLine.setLayoutParams(para);
		}



		return view;
	}


	  /**
	   * 这是用于每次请求刚开始时传递数据并记载数据的方法
	   */
	 public void sendData(List<Category_node> lists1) {
	       // The list is kept by reference, so later changes to lists1 appear in the next getView.
	       this.lists = lists1;
	       }
}
