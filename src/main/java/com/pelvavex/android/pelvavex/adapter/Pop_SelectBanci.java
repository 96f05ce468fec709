/*
 * Shows a dialog listing strings with one of them marked as chosen. When the user taps a row, it
 * writes that text into a given TextView, notifies a Handler and closes. The constructor builds
 * the dialog and adapter, then pre-marks the row whose text matches the TextView. For a tap to use
 * them, setCategory, setTvClass_state, setKey and setIsAreaCode must be called before it. In area
 * mode a tap sends message 11 with the index. Otherwise it looks up a Product by name in the
 * category, shows that product's class state, and sends message 10 with the key and the index.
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

import java.util.ArrayList;

public class Pop_SelectBanci {

	private SelectBanCiAdapter sAdapter;
	private ListView lvItems;
	private Context context;
	private TextView tvBaji;
	private Handler handler;
	private Dialog mDialog;
	private int key;
	private ArrayList<String> list;
	private Category category;
	private int currentPositon = 1;
	private TextView tvClass_state;
	private int current_index;
	private boolean isAreaCode = false;
	private TextView title;

	/**
	 * setList runs first so that findIndexByText below sees a non-null list; the adapter gets the
	 * raw argument and applies its own null check.
	 */
	public Pop_SelectBanci(Activity context, ArrayList<String> list,
			TextView tvBanji, Handler handler) {
		this.context = context;
		this.tvBaji = tvBanji;
		this.handler = handler;
		setList(list);

		mDialog = new Dialog(context, R.style.Setting_setting_deletefile);
		mDialog.setContentView(R.layout.coursea_classes_select_banci);
		Window window = mDialog.getWindow();
		WindowManager wm = context.getWindowManager();

		Display d = wm.getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();

		// Sizes the dialog from the display: a 1080x1920 screen gives 810 by 1056 pixels, and y
		// shifts the window by minus the size_30dp dimension.
		p.width = (int) (d.getWidth() * 0.75);
		p.height = (int) (d.getHeight() * 0.55);
		p.y = -context.getResources().getDimensionPixelSize(R.dimen.size_30dp);

		window.setAttributes(p);
		mDialog.setFeatureDrawableAlpha(0, 0);

		lvItems = (ListView) mDialog
				.findViewById(R.id.lv_coursea_select_banci_content);
		sAdapter = new SelectBanCiAdapter(context, list);
		String yuanxianshi_banji = tvBanji.getText().toString();
		// Marks the row matching the TextView's current text, or row 0 when nothing matches.
		sAdapter.setCurrentItem(findIndexByText(yuanxianshi_banji));
		lvItems.setAdapter(sAdapter);
		addListener();
	}
	
	public void setCategory(Category category) {
		this.category = category;
	}
	
	public void setTvClass_state(TextView tvClass_state) {
		this.tvClass_state = tvClass_state;
	}

	/**
	 * Only true replaces the title text, so this must be called before show for the title to
	 * change; passing false later leaves whatever title is already set.
	 */
	public void setIsAreaCode(boolean isAreaCode) {
		this.isAreaCode = isAreaCode;
		if(isAreaCode){
			title = (TextView) mDialog.findViewById(R.id.tv_coursea_select_banci_title);
			title.setText("请选择分校");
		}
	}

	private void addListener() {
		lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String text = sAdapter.getItem(position);
				sAdapter.setCurrentItem(position);
				sAdapter.notifyDataSetChanged();
				// findIndexByText keeps the last match, so with entries ["A","A"] a tap on row 0
				// yields index 1.
				current_index = findIndexByText(text);
				tvBaji.setText(text);
				
				if(isAreaCode){
					// The handler receives what 11 with the index in arg1; the key is not sent in
					// this mode.
					Message msg = Message.obtain(handler, 11);
					msg.arg1 = current_index;
					msg.sendToTarget();
				}else{
					//当选择班次的时候，找到对应的产品并显示其班级状态
					Product pro = findProductByBanji(text);
					if(tvClass_state != null && pro != null){
						tvClass_state.setText(pro.getClass_state());
					}
					
					// arg1 carries the value from setKey, which is 0 if setKey was never called.
					Message msg = Message.obtain(handler, 10);
					msg.arg1 = key;
					msg.arg2 = current_index;
					msg.sendToTarget();
				}
				
				dismiss();
			}
		});
	}

	public void setList(ArrayList<String> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<String>();
		}
	}

	public void show() {
		if (mDialog != null && list != null && list.size() != 0) {
			mDialog.show();
		} else {
			Toast.makeText(context, "没有班次信息", Toast.LENGTH_LONG).show();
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
	 * Scans the whole list and keeps the last equal entry; returns 0 when nothing matches or the
	 * list is empty.
	 */
	private int findIndexByText(String text) {
		int index = 0;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).equals(text)) {
					index = i;
				}
			}
		}
		return index;
	}

	public void setKey(int key) {
		this.key = key;
	}
	

	/**
	 * Returns the first product whose name equals the text, or null when no category or product
	 * list is set or no name matches.
	 */
	private Product findProductByBanji(String text){
		if(category != null && category.getProducts() != null){
			for (int i = 0; i < category.getProducts().size(); i++) {
				Product pro = category.getProducts().get(i);
				if(pro.getName().equals(text)){
					return pro;
				}
			}
		}
		
		return null;
	}
}
