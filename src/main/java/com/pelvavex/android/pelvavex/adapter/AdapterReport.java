/*
 * Lists report sections, one row per body in the ReportBean that has at least one question, with a
 * shortened name, question count, number answered right, accuracy, and a grid of per-question
 * cells from ReportCardAdapter. setData must supply the bean before the list asks for a count,
 * because getCount reads it and rebuilds the filtered list that getView indexes into.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.ReportBean;
import com.pelvavex.android.pelvavex.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class AdapterReport extends BaseAdapter {

	private List<ReportBean.DataBean.BodysBean> list;
	private Activity activity;
	private ReportBean bean;

	public AdapterReport(Activity activity) {
		this.activity = activity;
		list = new ArrayList<>();
		setData(bean);
	}

	@Override
	public int getCount() {
		int m = 0;
		// The filtered list is rebuilt on every call, keeping bean order and dropping bodies with
		// no questions.
		list.clear();
		for (int k = 0; k < bean.getData().getBodys().size(); k++) {
			if (bean.getData().getBodys().get(k).getQ_list().size() > 0) {
				m++;
				list.add(bean.getData().getBodys().get(k));
			}
		}
		return m;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = View.inflate(activity, R.layout.reportitem, null);
			viewHolder.titleName = (TextView) view.findViewById(R.id.titleName);
			viewHolder.allAmount = (TextView) view.findViewById(R.id.allAmount);
			viewHolder.rightAmount = (TextView) view.findViewById(R.id.rightAmount);
			viewHolder.accuracy = (TextView) view.findViewById(R.id.accuracy);
			viewHolder.gridView = (MyGridView) view.findViewById(R.id.gridView);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		String titleOrigin = list.get(i).getBodyname();
		Log.e("NAME", list.get(i).getBodyname());
		// Only the text after the last hyphen is shown: "A-B-C" becomes "C".
		if (titleOrigin.contains("-")) {
			String title = titleOrigin.substring(titleOrigin.lastIndexOf("-") + 1, titleOrigin.length());
			viewHolder.titleName.setText(title);
		} else {
			viewHolder.titleName.setText(titleOrigin);
		}
		viewHolder.allAmount.setText("(共" + list.get(i).getQ_list().size() + "道题,");
		// The number right is derived as percent times question count over 100, so 80 percent of 5
		// questions gives 4.
		viewHolder.rightAmount.setText("答对" + list.get(i).getQ_percent() * list.get(i).getQ_list().size() / 100 + "道,");
		viewHolder.accuracy.setText("正确率" + list.get(i).getQ_percent() + "%" + ")");

		// A new grid adapter is built on each bind from the whole filtered list, this row index
		// and the bean's collected data.
		ReportCardAdapter adapter = new ReportCardAdapter(activity, list, i, bean.getCollected());
		viewHolder.gridView.setAdapter(adapter);
		return view;
	}

	public void setData(ReportBean bean) {
		this.bean = bean;
	}

	class ViewHolder {
		TextView titleName,allAmount,rightAmount,accuracy;
		MyGridView gridView;
	}
}
