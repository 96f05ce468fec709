/*
 * List adapter for the wrong-answer tree: each Category_node row shows its name, its total count,
 * and an icon and connector lines chosen from its level and flag. The detail button resets state
 * in MyApplication, records the chosen node there, and opens ErrorAnalysisErrorActivity with the
 * node and parent ids. sendData replaces the list the rows come from.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.tiku.ErrorAnalysisErrorActivity;
import com.pelvavex.android.pelvavex.bean.Category_node;
import com.pelvavex.android.pelvavex.view.TextViewWithoutPaddings;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的错题：按知识点分层显示错题数，点击右侧进入该知识点的错题库
 */
public class ErrorSortAdapter extends BaseAdapter {

	MyApplication app;
	List<Category_node> lists;
	Context context;
	private String type;

	public ErrorSortAdapter(Context context) {
		this.context = context;
		lists = new ArrayList<Category_node>();
		app = (MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated for every position, so nothing carries over from recycled views.
		View view = View.inflate(context, R.layout.lv_list_item, null);
		final Category_node node = lists.get(position);
		TextViewWithoutPaddings name = (TextViewWithoutPaddings) view.findViewById(R.id.name);
		name.setText(node.getName());
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		TextView donum = (TextView) view.findViewById(R.id.donum);
		TextView totalnum = (TextView) view.findViewById(R.id.totalnum);
		view.findViewById(R.id.progressBar).setVisibility(View.GONE);
		// Level-1 nodes hide the upper connector, and a level-1 node with flag set also hides the
		// lower one.
		view.findViewById(R.id.topLine).setVisibility(node.getLevel() == 1 ? View.INVISIBLE : View.VISIBLE);
		view.findViewById(R.id.bottomLine).setVisibility(node.getLevel() == 1 && node.isFlag() ? View.INVISIBLE : View.VISIBLE);
		donum.setVisibility(View.GONE);
		totalnum.setText("共" + node.getTotal() + "道");
		// Icons for levels 1 and 2 depend on flag; every deeper level uses the same icon.
		if (node.getLevel() == 1) {
			icon.setImageDrawable(context.getResources().getDrawable(node.isFlag() ? R.drawable.zk : R.drawable.sq));
		} else if (node.getLevel() == 2) {
			icon.setImageDrawable(context.getResources().getDrawable(node.isFlag() ? R.drawable.zk1 : R.drawable.sq1));
		} else {
			icon.setImageDrawable(context.getResources().getDrawable(R.drawable.sq1));
		}

		view.findViewById(R.id.detial).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// clear runs before the setters, so values left from an earlier selection do not
				// linger.
				app.clear();
				app.setType("错题库");
				app.setExampaper_name(node.getName());
				app.setPid_id(node.getPid_id());
				Intent intent = new Intent();
				intent.setClass(context, ErrorAnalysisErrorActivity.class);
				intent.putExtra("type", "错题库");
				intent.putExtra("id", node.getId());//节点id
				intent.putExtra("pid", node.getPid_id());//父节点id
				context.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * 每次请求后传入数据，type 为列表的类别（我的错题）
	 */
	public void sendData(List<Category_node> lists, String type) {
		// The list is stored as given and nothing is redrawn here, so the rows change only after
		// notifyDataSetChanged.
		this.lists = lists;
		this.type = type;
	}
}
