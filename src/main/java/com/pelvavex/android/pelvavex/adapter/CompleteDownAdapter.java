/*
 * List adapter for finished downloads that shows each DownEntity's title and formatted size. Each
 * row has a checkbox that is visible only while showCheckBox is on. Row views are reused through a
 * ViewHolder kept in the view tag.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.DownEntity;

import java.util.List;

/**
 * 已缓存完成的课时列表
 */
public class CompleteDownAdapter extends BaseAdapter {

    private Context context;
    private boolean showCheckBox = false;
    private List<DownEntity> downEntities;

    public CompleteDownAdapter(Context context, List<DownEntity> downEntities) {
        this.context = context;
        // The list is kept, not copied; it must not be null, because getCount calls size on it.
        this.downEntities = downEntities;
    }

    /**
     * Takes effect on the next getView, so the list has to be redrawn for the boxes to appear or
     * disappear.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public int getCount() {
        return downEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return downEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stored as the row's tag, so reused rows skip the findViewById lookups.
     */
    static class ViewHolder {
        CheckBox select;
        TextView title, size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        DownEntity downEntity = downEntities.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_complete_down, null);
            viewHolder = new ViewHolder();
            viewHolder.select = (CheckBox) convertView.findViewById(R.id.select);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.size = (TextView) convertView.findViewById(R.id.size);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.select.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // The checked state is read from the entity each time, so a recycled row never keeps
        // another item's tick.
        viewHolder.select.setChecked(downEntity.isChecked());
        viewHolder.title.setText(downEntity.getTitle());
        // Formats the byte count in a readable unit; 1536 bytes shows as about 1.5 KB.
        viewHolder.size.setText(Formatter.formatFileSize(context, downEntity.getDownSize()));
        return convertView;
    }
}
