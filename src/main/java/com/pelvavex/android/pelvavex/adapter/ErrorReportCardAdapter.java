/*
 * Builds the error report card as a list of sections, one for each part that has at least one
 * wrong question. getCount filters the parts and records their ids in order. getView uses that
 * order to gather each section's question numbers, set its title and hand the numbers to an
 * ErrorItemChoiceAdapter grid through a shared map. getCount must therefore run before getView.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.ErrorItemDataBean;
import com.pelvavex.android.pelvavex.bean.PartBean;
import com.pelvavex.android.pelvavex.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ErrorReportCardAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<PartBean> list;
    private ArrayList<ErrorItemDataBean> data;
    private MyGridView gv_decide;
    private Map<Integer, ArrayList<String>> questionlist;
    private ErrorItemChoiceAdapter adapter;
    ArrayList<String> listPartId;
    private TextView title;
    public ErrorReportCardAdapter(Activity activity) {
        this.activity = activity;
        // Both fields are still null here; setdata must be called with the parts and the wrong
        // questions before the list draws.
        setdata(list,data);
        questionlist = new HashMap<>();
    }

    @Override
    public int getCount() {
        int i=0;
        ArrayList<String> listId=new ArrayList<>();
        listPartId=new ArrayList<>();
        for (PartBean partBean : list) {
            listPartId.add(partBean.getPart_id());
        }
        for (ErrorItemDataBean exampaper : data) {
            listId.add(exampaper.getWrongtopic_paperid());
        }
        // Keeps only parts whose id appears as a paper id in data. Example: parts A, B, C and
        // wrong questions from A, C, C give a count of 2 and listPartId of A, C.
        for (PartBean s : list) {
            if (listId.contains(s.getPart_id())){
                i++;
            }else {
                listPartId.remove(s.getPart_id());
            }
        }
        return i;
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
        View view = View.inflate(activity, R.layout.report_card_gv, null);
        ArrayList<String> numlist = new ArrayList<>();
        title = (TextView) view.findViewById(R.id.title);
        gv_decide = (MyGridView) view.findViewById(R.id.gv_decide);
        // Collects the current number of every wrong question in this section; the title ends up
        // as the paper name of the last match.
        for (int j = 0; j < data.size(); j++) {
            if (data.get(j).getWrongtopic_paperid().equals(listPartId.get(position))){
                numlist.add(data.get(j).getWrongtopic_currentnum());
                title.setText(data.get(j).getWrongtopic_papername());
            }
        }
        questionlist.put(position,numlist);

        // The child grid gets data.size() as its loop bound and reads its numbers from
        // questionlist under this position.
        adapter = new ErrorItemChoiceAdapter(activity,data.size());
        adapter.setdata(questionlist,position);
        gv_decide.setAdapter(adapter);
        return view;
    }

    public void setdata(ArrayList<PartBean> list, ArrayList<ErrorItemDataBean> data) {
        this.list = list;
        this.data = data;
    }
}
