/*
 * Grid adapter for the answer card: each cell shows its question number and takes a background and
 * text colour chosen from the user's answer and isFinished.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.model.My_QuestionInfo;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.util.ArrayList;

/**
 * 答题卡的适配器：每题一个题号。未交卷时标出已答的题，交卷后标出答对（绿）与答错（红）的题
 */
public class CardAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<My_QuestionInfo> infos;
	private boolean isFinished;

	public CardAdapter(Context context, ArrayList<My_QuestionInfo> infos, boolean isFinished) {
		inflater = LayoutInflater.from(context);
		this.infos = infos != null ? infos : new ArrayList<My_QuestionInfo>();
		this.isFinished = isFinished;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public My_QuestionInfo getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.answer_card_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv_answer_card_item);
		My_QuestionInfo info = getItem(position);
		// Numbers start at 1, so position 0 shows "1".
		tv.setText(String.valueOf(position + 1));
		// An answer counts as given only when Tools.isNull reports it as not null.
		boolean answered = !Tools.isNull(info.getUser_answer());
		if (isFinished) {
			// After finishing, an unanswered question takes the same colour as a wrong one; a
			// match needs exact string equality, so "AB" matches only "AB".
			if (answered && info.getUser_answer().equals(info.getAnswer())) {
				tv.setBackgroundColor(Color.parseColor("#31C37C"));
			} else {
				tv.setBackgroundColor(Color.parseColor("#EF4242"));
			}
			tv.setTextColor(Color.WHITE);
		} else if (answered) {
			tv.setBackgroundColor(Color.parseColor("#01ABEC"));
			tv.setTextColor(Color.WHITE);
		} else {
			// Colours are set on every branch, so a reused cell never keeps the previous
			// question's look.
			tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
			tv.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}
}
