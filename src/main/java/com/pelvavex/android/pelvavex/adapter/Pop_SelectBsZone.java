/*
 * Shows a dialog listing BsZone entries by region name and marks the one matching a given
 * TextView's text. On a tap it writes the chosen name into that TextView, sends the chosen BsZone
 * to a Handler and closes. The code argument picks the title (1, 2 or 3) and travels with every
 * message, so one handler can tell the levels apart. updateList swaps new entries into the same
 * dialog and re-marks the row from the TextView's current text.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.entity.BsZone;

import java.util.ArrayList;

public class Pop_SelectBsZone {

	private SelectBsZoneAdapter sAdapter;
	private ListView lvItems;
	private Context context;
	private TextView tvBaji;
	private Handler handler;
	private Dialog mDialog;
	private int key;
	private ArrayList<BsZone> list;
	private int currentPositon = 1;
	private TextView title;
	private int code;
	private int current_index;

	public Pop_SelectBsZone(Activity context, ArrayList<BsZone> list,
			TextView tvBanji, Handler handler,int code) {
		this.context = context;
		this.tvBaji = tvBanji;
		this.handler = handler;
		
		mDialog = new Dialog(context, R.style.Setting_setting_deletefile);
		mDialog.setContentView(R.layout.coursea_classes_select_banci);
		Window window = mDialog.getWindow();
		WindowManager wm = context.getWindowManager();

		Display d = wm.getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();

		// The dialog is 80% by 60% of the display: a 1080x1920 screen gives 864 by 1152 pixels.
		p.width = (int) (d.getWidth() * 0.8);
		p.height = (int) (d.getHeight() * 0.6);
		
		window.setAttributes(p);
		mDialog.setFeatureDrawableAlpha(0, 0);

		lvItems = (ListView) mDialog
				.findViewById(R.id.lv_coursea_select_banci_content);
		sAdapter = new SelectBsZoneAdapter(context, list);
		// setList runs after the adapter is built but before findIndexByText, which needs
		// this.list to be non-null.
		setList(list);
		String yuanxianshi_banji = tvBanji.getText().toString();
		sAdapter.setCurrentItem(findIndexByText(yuanxianshi_banji));
		lvItems.setAdapter(sAdapter);
		addListener();
		
		this.code = code;
		title = (TextView) mDialog
				.findViewById(R.id.tv_coursea_select_banci_title);
		// Any code other than 1, 2 or 3 keeps the title from the layout.
		switch (code) {
		case 1:
			title.setText("请选择省份");
			break;
		case 2:
			title.setText("请选择城市");
			break;
		case 3:
			title.setText("请选择地区");
			break;
		default:
			break;
		}
		
	}

	private void addListener() {
		lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String text = sAdapter.getItem(position).getRegion_name();
				sAdapter.setCurrentItem(position);
				sAdapter.notifyDataSetChanged();

				tvBaji.setText(text);

				// Sends what 11 with arg2 = code and obj = the tapped BsZone itself; arg1 stays
				// unset.
				Message msg = Message.obtain(handler, 11);
				msg.arg2 = code;
				msg.obj = sAdapter.getItem(position);
				msg.sendToTarget();

				dismiss();
			}
		});
	}

	public void setList(ArrayList<BsZone> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<BsZone>();
		}
	}
	
	/**
	 * A non-null list is shared by this class and the adapter, so index lookups and drawn rows
	 * read the same entries; the marked row follows the TextView's text, not the last tap.
	 */
	public void updateList(ArrayList<BsZone> list){
		setList(list);
		sAdapter.setBsZones(list);
		String yuanxianshi_banji = tvBaji.getText().toString();
		sAdapter.setCurrentItem(findIndexByText(yuanxianshi_banji));
		sAdapter.notifyDataSetChanged();
	}

	public void show() {
		// An empty list shows a toast instead of the dialog, so callers may call show without
		// checking for data first.
		if (mDialog != null && list != null && list.size() != 0) {
			mDialog.show();
		} else {
			Toast.makeText(context, "没有数据", Toast.LENGTH_LONG).show();
		}
	}

	public void dismiss() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	public int getCurrent_index() {
		return current_index;
	}

	/**
	 * Returns the index of the last entry whose region name equals text, or 0 when none does; text
	 * must be non-null, while null region names are skipped without error.
	 */
	private int findIndexByText(String text) {
		int index = 0;
		for (int i = 0; i < list.size(); i++) {
			if (text.equals(list.get(i).getRegion_name())) {
				index = i;
			}
		}
		return index;
	}

}
