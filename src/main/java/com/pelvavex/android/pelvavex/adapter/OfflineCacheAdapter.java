/*
 * Supplies the rows of a list of cached courses, one row per Course in the list given to the
 * constructor. Each row shows a cover image, title, size, video count and a selection checkbox.
 * getView inflates item_offline_cache only when no recycled view is passed in, and keeps the child
 * views in a ViewHolder stored as the view's tag, so later calls only rebind data. A single
 * showCheckBox flag controls every row, and a row reads it only when getView binds it again.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.SearchCourseBean;
import com.pelvavex.android.pelvavex.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineCacheAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read on each getView, so changing it alone does not redraw rows already on screen until the
     * list rebinds them.
     */
    private boolean showCheckBox = false;
    private BitmapUtils bitmapUtils;
    /**
     * The constructor replaces this with the caller's list by reference, so changes the caller
     * makes to that list change getCount and the rows shown.
     */
    private List<SearchCourseBean.DataBean.Course> course_item_beans = new ArrayList<>();

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public OfflineCacheAdapter(Context context, List<SearchCourseBean.DataBean.Course> list) {
        this.context = context;
        this.course_item_beans = list;
        // One BitmapUtils is created per adapter and reused to load every row's icon.
        bitmapUtils = new BitmapUtils(this.context);

    }


    @Override
    public int getCount() {
        return course_item_beans.size();
    }

    @Override
    public Object getItem(int position) {
        return course_item_beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    static class ViewHolder {
        ImageView icon;
        TextView title, size, num;
        CheckBox select;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        SearchCourseBean.DataBean.Course course_item_bean = course_item_beans.get(position);
        LogUtil.e("huancun", "============" + course_item_bean.toString());
        // A recycled view already holds its ViewHolder in its tag, so the findViewById lookups
        // below run once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_offline_cache, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.size = (TextView) convertView.findViewById(R.id.size);
            viewHolder.num = (TextView) convertView.findViewById(R.id.num);
            viewHolder.select = (CheckBox) convertView
                    .findViewById(R.id.select_offline_cache);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set a value because a recycled row still carries the visibility and
        // checked state of the item it showed before.
        if (showCheckBox) {
            viewHolder.select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.select.setVisibility(View.GONE);
        }

        if (course_item_bean.isCheck()) {
            viewHolder.select.setChecked(true);
        } else {
            viewHolder.select.setChecked(false);
        }

        viewHolder.title.setText(course_item_bean.getTitle());
        viewHolder.size.setText(course_item_bean.getSize());
        // The count is followed by "个视频" ("videos"), so a sum of 12 shows as "12个视频".
        viewHolder.num.setText(course_item_bean.getSum() + "个视频");
        bitmapUtils.display(viewHolder.icon, course_item_bean.getImage());
        return convertView;
    }
}
