/*
 * Shows a flat list of assessment rows, drawn as a tree where rows of level 1, 2 and 3 get icons
 * and connector lines. Each row shows its name, the answered count over the total, and a
 * percentage. A row's own level and flag pick its icon and which of its top and bottom lines show,
 * and the level of the following row decides whether a line continues downward. Rows come from the
 * list given to sendData.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.AssessDataBean;
import com.pelvavex.android.pelvavex.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 听课评估列表的Adapter
 */
public class AssessAdapter extends BaseAdapter {

	private Activity activity;

	public AssessAdapter(Activity activity) {
		super();
		this.activity = activity;
		// The field is still unassigned when the constructor runs, so the adapter starts with an
		// empty list until sendData supplies one.
		if (this.lists == null) {
			lists = new ArrayList<AssessDataBean>();
		} else {
			sendData(lists);
		}
	}

	private List<AssessDataBean> lists;

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; every call inflates a fresh row view.
		View view = View.inflate(activity, R.layout.lv_list_item_assess, null);
		TextView name = (TextView) view.findViewById(R.id.name);
		ImageView topLine = (ImageView) view.findViewById(R.id.topLine);
		ImageView bottomLine = (ImageView) view.findViewById(R.id.bottomLine);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
		TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
		tv_num.setText(lists.get(position).getUsernum() + "/"
				+ lists.get(position).getTotal());
		// The rate is shown as given with a percent sign appended, so 80 shows "80%".
		tv_right.setText(lists.get(position).getRate() + "%");
		name.setText(lists.get(position).getName());
		// For a level 1 row, flag true gives the zk icon with no lines; otherwise it gives sq with
		// a bottom line leading down to its children.
		if (lists.get(position).getLevel() == 1) {
			if (lists.get(position).isFlag()) {
				topLine.setVisibility(View.INVISIBLE);
				bottomLine.setVisibility(View.INVISIBLE);
				icon.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.zk));
			} else {
				topLine.setVisibility(View.INVISIBLE);
				bottomLine.setVisibility(View.VISIBLE);
				icon.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.sq));
			}
			// A level 1 row followed by another level 1 row, or placed last, has nothing below it,
			// so both lines are hidden whatever the flag.
			if (position + 1 < lists.size()
					&& lists.get(position + 1).getLevel() == 1) {
				topLine.setVisibility(View.INVISIBLE);
				bottomLine.setVisibility(View.INVISIBLE);
			} else if (position + 1 == lists.size()) {
				topLine.setVisibility(View.INVISIBLE);
				bottomLine.setVisibility(View.INVISIBLE);
			}
			
		}
		// Level 2 rows always draw a 1dp-wide top line: 15dp tall when flag is set and 30dp
		// otherwise.
		if (lists.get(position).getLevel() == 2) {
			if (lists.get(position).isFlag()) {
				topLine.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.VISIBLE);
				icon.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.zk1));
				RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) topLine
						.getLayoutParams();
				para.height = DensityUtil.dip2px(activity, 15);
				para.width = DensityUtil.dip2px(activity, 1);
				topLine.setLayoutParams(para);
			} else {
				topLine.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.VISIBLE);
				icon.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.sq1));
				RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) topLine
						.getLayoutParams();
				para.height = DensityUtil.dip2px(activity, 30);
				para.width = DensityUtil.dip2px(activity, 1);
				topLine.setLayoutParams(para);
			}
			// This reads as (the next row is level 1) or (this is the last row); either way the
			// branch ends, so the bottom line is hidden. For levels [1,2,2,1], the row at index 2
			// loses its bottom line and the row at index 1 keeps it.
			if (position + 1 < lists.size()
					&& lists.get(position + 1).getLevel() == 1
					|| position + 1 == lists.size()) {
				topLine.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.INVISIBLE);
			}
		}
		if (lists.get(position).getLevel() == 3) {
			topLine.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
			// Uses the same end-of-branch test as level 2; level 3 rows always get the sq1 icon
			// and a 30dp top line.
			if (position + 1 < lists.size()
					&& lists.get(position + 1).getLevel() == 1
					|| position + 1 == lists.size()) {
				topLine.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.INVISIBLE);
			} else {
				topLine.setVisibility(View.VISIBLE);
				bottomLine.setVisibility(View.VISIBLE);
			}
			icon.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.sq1));
			RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) topLine
					.getLayoutParams();
			para.height = DensityUtil.dip2px(activity, 30);
			para.width = DensityUtil.dip2px(activity, 1);
			topLine.setLayoutParams(para);
		}
		return view;
	}

	/**
	 * Stores the caller's list reference, not a copy, and does not call notifyDataSetChanged
	 * itself.
	 */
	public void sendData(List<AssessDataBean> sendList) {
		this.lists = sendList;
	}
}
