/*
 * Lists past exam papers, one row per Datas entry, each showing the paper's name, its question
 * count and its completion state. Rows are recycled through a ViewHolder kept in the view's tag.
 * The data list starts empty and changes only when setData is called.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.Datas;

import java.util.ArrayList;

public class AdapterPastExam extends BaseAdapter {
    private Activity activity;

    /**
     * datas is still null at this point, so setData(datas) installs an empty list and getCount
     * starts at 0.
     */
    public AdapterPastExam(Activity activity){
        this.activity =activity;
        setData(datas);
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Never null after construction, because setData replaces null with an empty list.
     */
    private ArrayList<Datas> datas;



    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        // findViewById runs once per inflated row; recycled rows reuse the holder stored in their
        // tag.
        if(view==null){
            viewHolder=new ViewHolder();
            view=View.inflate(activity,R.layout.item_pastexam,null);

            viewHolder.title=(TextView)view.findViewById(R.id.title);
            viewHolder.all=(TextView)view.findViewById(R.id.all);
            viewHolder.progress=(TextView)view.findViewById(R.id.progress);

            view.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) view.getTag();
        }
        viewHolder.title.setText(datas.get(i).getExampaper_name());
        viewHolder.all.setText("共"+datas.get(i).getExampaper_num()+"道题");
        // Completion is a string. "101" shows 已完成 in green; "0", empty or null hides the label;
        // any other value, e.g. "45", shows 已做完45% in red. Every branch sets visibility because a
        // recycled row keeps the previous row's state.
        if("101".equals(datas.get(i).getCompletion())){
            viewHolder.progress.setVisibility(View.VISIBLE);
            viewHolder.progress.setText("已完成");
            viewHolder.progress.setTextColor(activity.getResources().getColor(R.color.color_31c37c));
        }else if("0".equals(datas.get(i).getCompletion())||"".equals(datas.get(i).getCompletion())||datas.get(i).getCompletion()==null){
            viewHolder.progress.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.progress.setVisibility(View.VISIBLE);
            viewHolder.progress.setText("已做完"+datas.get(i).getCompletion()+"%");
            viewHolder.progress.setTextColor(activity.getResources().getColor(R.color.color_ef4242));
        }
        return view;
    }
    /**
     * Keeps the caller's list itself, not a copy, and does not notify the list. Callers must call
     * notifyDataSetChanged afterwards to redraw, and null gives an empty list.
     */
    public void setData(ArrayList<Datas> datas){
        if(datas!=null){
            this.datas=datas;
        }else{
            this.datas=new ArrayList<Datas>();
        }
    }




    class ViewHolder{
        TextView title;
        TextView all;
        TextView progress;
    }
}
