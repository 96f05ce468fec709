/*
 * Builds one grid per exam part that has questions, each with the current numbers of that part's
 * questions under the paper name, through AdapterItemChoiceSpecial. Call setdata with parts and
 * questions before the list is shown; getCount fills listPartId, which getView indexes by row, so
 * the count has to be taken first.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.Exampaper;
import com.pelvavex.android.pelvavex.bean.PartBean;
import com.pelvavex.android.pelvavex.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdapterReportSpecialCard  extends BaseAdapter{
	private Activity activity;
	private MyGridView gv_decide;
	private  ArrayList<PartBean> list;
	private  ArrayList<Exampaper> data;
	private AdapterItemChoiceSpecial adapter;
	private TextView title;

	public AdapterReportSpecialCard(Activity activity) {
		this.activity = activity;
		setdata(list, data);
		questionlist=new HashMap<>();
	}
	@Override
	public int getCount() {
		int length = 0;
		ArrayList<String> listId = new ArrayList<>();

		// Part ids are kept in part order and those no question belongs to are removed: parts A,
		// B, C and questions in A, C, C give count 2 and listPartId [A, C].
		listPartId=new ArrayList<>();
		for (PartBean partBean : list) {
			listPartId.add(partBean.getPart_id());
		}
		for (Exampaper exampaper : data) {
			listId.add(exampaper.getExampaper_paperid());
		}


		for (PartBean s : list) {
			if (listId.contains(s.getPart_id())) {
				length++;
			} else {
				listPartId.remove(s.getPart_id());
			}
		}
		return length;
	}
	ArrayList<String>  listPartId;
	
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	private Map<Integer,ArrayList<String>> questionlist;
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Each call inflates a new row view and ignores the recycled one.
		View view1 = View.inflate(activity, R.layout.report_card_gv, null);
		ArrayList<String> numlist = new ArrayList<>();
		title = (TextView) view1.findViewById(R.id.title);
		gv_decide = (MyGridView) view1.findViewById(R.id.gv_decide);
		for (int j = 0; j < data.size(); j++) {
				if(data.get(j).getExampaper_paperid().equals(listPartId.get(i))){
					numlist.add(data.get(j).getExampaper_currentnum());
					// With several matches, the title shows the paper name of the last one.
					title.setText(data.get(j).getExampaper_papername());

				}
		}
		// questionlist accumulates one list per bound index, and the full map plus this index is
		// passed to the new AdapterItemChoiceSpecial.
		questionlist.put(i,numlist);
		adapter = new AdapterItemChoiceSpecial(activity,data.size());
		adapter.setdata(questionlist,i);
		gv_decide.setAdapter(adapter);
		return view1;
	}


	
	public void setdata(ArrayList<PartBean> list, ArrayList<Exampaper> data ) {
		this.list=list;
		this.data=data;
	}
}
