/*
 * Adapter for a list of exam papers. Each row shows the title, a line combining question count and
 * number of people who answered, and a status label chosen from finish_type. setExams swaps the
 * backing list but does not refresh, so callers need notifyDataSetChanged after calling it on a
 * live adapter.
 */
package com.pelvavex.android.pelvavex.adapter.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.entity.ExamEntity;

import java.util.ArrayList;

/**
 * 每日练习试卷列表的适配器：标题、题量、作答人数与作答状态（0 未做，1 已完成，2 未完成）
 */
public class ExamAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<ExamEntity> exams;

	public ExamAdapter(Context context, ArrayList<ExamEntity> exams) {
		inflater = LayoutInflater.from(context);
		setExams(exams);
	}

	public void setExams(ArrayList<ExamEntity> exams) {
		// Null becomes an empty list, so getCount and getView never fail on a missing list.
		this.exams = exams != null ? exams : new ArrayList<ExamEntity>();
	}

	@Override
	public int getCount() {
		return exams.size();
	}

	/**
	 * Declared with the ExamEntity return type instead of Object, so getView needs no cast.
	 */
	@Override
	public ExamEntity getItem(int position) {
		return exams.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.exam_list_item, null);
		}
		ExamEntity exam = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_exam_list_item_title)).setText(exam.getTitle());
		((TextView) convertView.findViewById(R.id.tv_exam_list_item_num))
				.setText("共" + exam.getZnum() + "题    " + exam.getNums() + "人已做");
		TextView state = (TextView) convertView.findViewById(R.id.tv_exam_list_item_state);
		// Any value other than 1 or 2, including 0, falls to the default label 未做.
		switch (exam.getFinish_type()) {
		case 1:
			state.setText("已完成");
			break;
		case 2:
			state.setText("未完成");
			break;
		default:
			state.setText("未做");
			break;
		}
		return convertView;
	}
}
