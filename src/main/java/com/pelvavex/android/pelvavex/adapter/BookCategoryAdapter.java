/*
 * List adapter that shows one category name per row, from a list that setBookcates can replace,
 * and reuses recycled row views.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.entity.BookCategory;

import java.util.ArrayList;

/**
 * 图书分类列表的适配器
 */
public class BookCategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<BookCategory> bookcates;

	public BookCategoryAdapter(Context context, ArrayList<BookCategory> bookcates) {
		inflater = LayoutInflater.from(context);
		setBookcates(bookcates);
	}

	/**
	 * Null becomes an empty list, so getCount and getItem never see null; nothing is redrawn here,
	 * so a new list shows only after notifyDataSetChanged.
	 */
	public void setBookcates(ArrayList<BookCategory> bookcates) {
		if (bookcates != null) {
			this.bookcates = bookcates;
		} else {
			this.bookcates = new ArrayList<BookCategory>();
		}
	}

	@Override
	public int getCount() {
		return bookcates.size();
	}

	@Override
	public BookCategory getItem(int position) {
		return bookcates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated, but the text is set every time, so a reused row shows the
		// name for its current position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bookstore_category_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv_bookstore_category_item);
		tv.setText(getItem(position).getName());
		return convertView;
	}
}
