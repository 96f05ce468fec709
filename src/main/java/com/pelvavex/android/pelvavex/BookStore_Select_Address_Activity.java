/*
 * Lists the user's delivery addresses, lets one be picked, and lets addresses be edited or added.
 * GetAddressTask fetches the list with the store session id, and its onPostExecute parses it into
 * infos, falling back to an empty list on any error, then calls setView to rebuild the rows.
 * Picking a row returns result 1 with that address under "address". The back arrow and the
 * hardware back key go through toBack, which also returns result 1 with whatever
 * selectedAddressinfo holds, possibly null. Edits and additions run in
 * BookStore_Add_Address_Activity with request code 0, and onActivityResult refetches the list when
 * it returns 100 or 200.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.entity.BsAddressInfo;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 选择收货地址：列出用户的收货地址，选中后返回（结果 1，address）；可修改或新增地址
 */
public class BookStore_Select_Address_Activity extends Activity {
	private LinearLayout llContent;
	/**
	 * Starts as the caller's choice; it is replaced on a row tap, or when an edit comes back with
	 * the same address_id, so toBack returns the latest copy.
	 */
	private BsAddressInfo selectedAddressinfo;
	/**
	 * Initialised empty so setView always has a list; each fetch replaces it rather than appending
	 * to it.
	 */
	private ArrayList<BsAddressInfo> infos = new ArrayList<BsAddressInfo>();
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore_select_address);
		selectedAddressinfo = (BsAddressInfo) getIntent().getSerializableExtra("selectedAddressinfo");

		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText("收货地址");
		ImageView back = (ImageView) findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toBack();
			}
		});
		llContent = (LinearLayout) findViewById(R.id.ll_bs_select_address_content);
		TextView tvAdd = (TextView) findViewById(R.id.tv_bs_select_address_add);
		tvAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(BookStore_Select_Address_Activity.this,
						BookStore_Add_Address_Activity.class), 0);
			}
		});
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("数据加载中，请稍后      ");
		progressDialog.show();
		new GetAddressTask().execute();
	}

	private void setView() {
		// Clearing first matters because the list is reloaded after every edit or add; without it
		// the rows would be duplicated.
		llContent.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (final BsAddressInfo info : infos) {
			// Each row shows the name and phone, then the zone passed through Tools.hideBeijing,
			// the trimmed city followed by 市, the district and the street line.
			View item = inflater.inflate(R.layout.bookstore_select_address_item, null);
			RadioButton rb = (RadioButton) item.findViewById(R.id.rb_bs_select_address_item);
			// Compared by address_id, so an edited copy of the selected address is still marked as
			// selected.
			rb.setChecked(selectedAddressinfo != null
					&& info.getAddress_id().equals(selectedAddressinfo.getAddress_id()));
			((TextView) item.findViewById(R.id.tv_bs_select_address_item_name)).setText(info.getFirstname() + " , "
					+ info.getTelephone());
			((TextView) item.findViewById(R.id.tv_bs_select_address_item_address)).setText(Tools.hideBeijing(info
					.getZone()) + info.getCity().trim() + "市" + info.getDistrict_cod() + info.getAddress_1());
			View.OnClickListener select = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedAddressinfo = info;
					Intent data = new Intent();
					data.putExtra("address", info);
					setResult(1, data);
					finish();
				}
			};
			rb.setOnClickListener(select);
			// Only the info block and the radio button select the address, not the whole row,
			// because the edit link inside the same row must open the editor instead.
			item.findViewById(R.id.ll_bs_select_address_item_info).setOnClickListener(select);
			item.findViewById(R.id.tv_bs_select_address_item_edit).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BookStore_Select_Address_Activity.this, BookStore_Add_Address_Activity.class);
					intent.putExtra("info", info);
					// Request code 0 is shared with the add link; onActivityResult tells the two
					// apart only by result code.
					startActivityForResult(intent, 0);
				}
			});
			llContent.addView(item);
		}
		// Also reached after a failed fetch, so the user then sees the network message followed by
		// this one.
		if (infos.size() == 0) {
			Tools.showInfo(this, "您还没有收货地址，请新增收货地址");
		}
	}

	private class GetAddressTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			return HTTP_Tool.getData("http://m.bookstore.example/api.php?route=app/shipping_address&tsid="
					+ MyPelvavex_Date_Application.getInstance().getBook_store_sessionid());
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			try {
				// new JSONArray throws on a null or non-array reply, so a failed request lands in
				// the catch below.
				infos = JsonTool.getInstance().parserBsAddressInfos(new JSONArray(result));
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showInfo(BookStore_Select_Address_Activity.this, "网络连接失败，请检查一下网络设置！");
				infos = new ArrayList<BsAddressInfo>();
			}
			setView();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For 100 the edited address comes back in the "info" extra; the selection is refreshed
		// only when the ids match, so editing a different address leaves the selection as it was.
		if (resultCode == 100 && data != null) {
			// 修改了地址；修改的是选中的地址时一并更新
			BsAddressInfo info = (BsAddressInfo) data.getSerializableExtra("info");
			if (info != null && selectedAddressinfo != null
					&& info.getAddress_id().equals(selectedAddressinfo.getAddress_id())) {
				selectedAddressinfo = info;
			}
			// The list is refetched rather than patched locally, so the server's copy stays
			// authoritative.
			new GetAddressTask().execute();
		} else if (resultCode == 200) {
			// 新增了地址
			new GetAddressTask().execute();
		}
	}

	// 返回时带回当前选中的地址（可能已被修改）
	private void toBack() {
		// Result 1 is sent even when nothing was picked, in which case the "address" extra holds
		// null.
		Intent data = new Intent();
		data.putExtra("address", selectedAddressinfo);
		setResult(1, data);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking a repeat count of 0 acts only on the first key event of a press; returning true
		// stops the default back handling, which would finish without this result.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			toBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
