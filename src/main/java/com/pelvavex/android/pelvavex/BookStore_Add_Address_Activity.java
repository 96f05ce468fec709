/*
 * Lets the user enter a shipping address (name, phone, street, postcode and a
 * province/city/district chain) and submit it, either as a new address or as an update to one
 * passed in as the "info" extra. onCreate takes the zone tree from the application cache or
 * fetches it on a worker thread, which posts back to handleZones. Only then does setupZoneView
 * build the three pickers and attach click listeners. Picker choices return through handler, which
 * keeps currentPro, currentCity and currentDis consistent, and submitAddressInfo validates the
 * fields before SubmitAddressTask sends them and sets the activity result.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.adapter.Pop_SelectBsZone;
import com.pelvavex.android.pelvavex.entity.BsAddressInfo;
import com.pelvavex.android.pelvavex.entity.BsZone;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.HttpUtil;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BookStore_Add_Address_Activity extends Activity implements
		View.OnClickListener {
	/**
	 * handleZones receives the outcome of the zone download; handler receives selections from the
	 * three Pop_SelectBsZone pickers.
	 */
	private Handler handleZones, handler;
	private TextView tvTitle, tvPro, tvCity, tvDis, tvSubmit;
	private ImageView ivBack;
	/**
	 * Current selection at each level; submission sends their region ids, and setupZoneView
	 * assigns all three before the submit button gets its listener.
	 */
	private BsZone currentPro, currentCity, currentDis;
	private Pop_SelectBsZone popPro, popCity, popDis;
	private ArrayList<BsZone> bsZones;
	private EditText etName, etPhone, etAddress, etPostcode;
	private MyPelvavex_Date_Application app;
	private InputMethodManager inputMethodManager;
	private static final int MSG_GET_ZONES_OK = 199;
	private static final int MSG_GET_ZONES_FAIL = 200;
	private ProgressDialog progressDialog;
	private BsAddressInfo info;
	/**
	 * Empty means create; a non-empty id taken from the incoming info means update, which changes
	 * both the request URL and the result code returned.
	 */
	private String addressId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bookstore_ddjs_new_address);

		app = MyPelvavex_Date_Application.getInstance();
		setupView();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("数据加载中，请稍后      ");
		// Message 11 comes from the pickers: msg.obj carries the chosen BsZone and arg2 the level
		// number each picker was given in setupZoneView.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 11:
					// a zone was picked; arg2: 1 province, 2 city, 3 district
					BsZone bsZone = (BsZone) msg.obj;
					int code = msg.arg2;
					switch (code) {
					// Choosing a province resets the lower levels to its first city and that
					// city's first district and refills both pickers, so a city from another
					// province can't stay selected. Example: a province whose city list starts
					// with A sets tvCity to A and tvDis to A's first district.
					case 1:
						currentPro = bsZone;
						popCity.updateList(currentPro.getSublist());
						currentCity = currentPro.getSublist().get(0);
						tvCity.setText(currentCity.getRegion_name());
						popDis.updateList(currentCity.getSublist());
						currentDis = currentCity.getSublist().get(0);
						tvDis.setText(currentDis.getRegion_name());
						break;
					case 2:
						currentCity = bsZone;
						popDis.updateList(currentCity.getSublist());
						currentDis = currentCity.getSublist().get(0);
						tvDis.setText(currentDis.getRegion_name());
						break;
					// A district has no children, so only the selection is stored.
					case 3:
						currentDis = bsZone;
						break;
					default:
						break;
					}
				default:
					break;
				}
			}

		};
		// Created on the main thread, so setupZoneView, which touches views, runs there even
		// though the download runs on a worker thread.
		handleZones = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_GET_ZONES_OK:
					setupZoneView();
					break;
				case MSG_GET_ZONES_FAIL:
					Tools.showInfo(BookStore_Add_Address_Activity.this,
							"加载地区失败，请检查下您的网络连接");
					break;
				default:
					break;
				}
			}

		};
		// Zones cached in the application object skip the network fetch when this screen is opened
		// again.
		bsZones = app.getBsZones();
		if (bsZones != null) {
			setupZoneView();
		} else {
			// A null parse result counts as failure; only the success path stores the list in the
			// application cache.
			new Thread() {
				@Override
				public void run() {
					HTTP_Tool hTTP_Tool = new HTTP_Tool();
					String url = "http://m.bookstore.example/api.php?route=app/shipping_address/getAddress";
					String result = hTTP_Tool.getData(url);
					bsZones = JsonTool.getInstance().parserBsZones(result);
					if (bsZones != null) {
						app.setBsZones(bsZones);
						Message msg = Message.obtain(handleZones,
								MSG_GET_ZONES_OK);
						msg.sendToTarget();
					} else {
						Message msg = Message.obtain(handleZones,
								MSG_GET_ZONES_FAIL);
						msg.sendToTarget();
					}
				}
			}.start();

		}
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The 300 ms delay runs the keyboard toggle after onCreate has returned rather than during
		// it.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				inputMethodManager
						.toggleSoftInput(0, InputMethodManager.RESULT_SHOWN);
			}
		}, 300);

	}

	/**
	 * Runs only once bsZones is non-null. With an incoming address it restores fields and
	 * selections by name; otherwise every level defaults to its first entry. The city and district
	 * pickers are seeded with the sublists of the chosen province and city.
	 */
	private void setupZoneView() {
		Intent intent = getIntent();
		info = (BsAddressInfo) intent.getSerializableExtra("info");
		if (info != null) {
			addressId = info.getAddress_id();
			updateView(info);
		} else {
			addressId = "";
			currentPro = bsZones.get(0);
			currentCity = currentPro.getSublist().get(0);
			currentDis = currentCity.getSublist().get(0);
		}

		popPro = new Pop_SelectBsZone(this, bsZones, tvPro, handler, 1);
		popCity = new Pop_SelectBsZone(this, currentPro.getSublist(), tvCity,
				handler, 2);
		popDis = new Pop_SelectBsZone(this, currentCity.getSublist(), tvDis,
				handler, 3);
		addListener();
	}

	/**
	 * The text views show the stored names directly, while selections are resolved by name against
	 * the zone tree level by level, each lookup using the sublist of the previous result.
	 */
	private void updateView(BsAddressInfo info) {
		etName.setText(info.getFirstname());
		etPhone.setText(info.getTelephone());
		etAddress.setText(info.getAddress_1());
		etPostcode.setText(info.getPostcode());

		tvPro.setText(info.getZone());
		tvCity.setText(info.getCity());
		tvDis.setText(info.getDistrict_cod());
		currentPro = findBsZoneByName(bsZones, info.getZone());
		currentCity = findBsZoneByName(currentPro.getSublist(), info.getCity());
		currentDis = findBsZoneByName(currentCity.getSublist(),
				info.getDistrict_cod());

	}

	private void setupView() {
		tvTitle = (TextView) findViewById(R.id.head_title);
		tvTitle.setText("添加新地址");
		ivBack = (ImageView) findViewById(R.id.head_menu);
		etName = (EditText) findViewById(R.id.et_newAddress_name);
		etPhone = (EditText) findViewById(R.id.et_newAddress_call);
		etAddress = (EditText) findViewById(R.id.et_newAddress_address);
		etPostcode = (EditText) findViewById(R.id.et_newAddress_youbian);

		tvPro = (TextView) findViewById(R.id.tv_newAddress_province);
		tvCity = (TextView) findViewById(R.id.tv_newAddress_city);
		tvDis = (TextView) findViewById(R.id.tv_newAddress_xianqu);

		tvSubmit = (TextView) findViewById(R.id.et_newAddress_confirm);

	}

	private void addListener() {
		ivBack.setOnClickListener(this);
		tvPro.setOnClickListener(this);
		tvCity.setOnClickListener(this);
		tvDis.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
	}

	/**
	 * Compares name against each region name after trimming the region name only, and returns the
	 * first element when nothing matches, e.g. searching "B" in [A, C] yields A. bs must be
	 * non-empty because of the initial get(0).
	 */
	private BsZone findBsZoneByName(ArrayList<BsZone> bs, String name) {
		BsZone b = bs.get(0);
		for (int i = 0; i < bs.size(); i++) {
			BsZone bsz = bs.get(i);
			if (name.equals(bsz.getRegion_name().trim())) {
				return bsz;
			}
		}
		return b;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_newAddress_province:
			popPro.show();
			break;
		case R.id.tv_newAddress_city:
			popCity.show();
			break;
		case R.id.tv_newAddress_xianqu:
			popDis.show();
			break;
		case R.id.et_newAddress_confirm:
			submitAddressInfo();
			break;
		case R.id.head_menu:
			finish();
			break;
		}
	}

	/**
	 * Checks fields in order and stops at the first problem, reporting it through Tools.showInfo.
	 * The phone must be exactly 11 characters after trimming: "13800138000" passes, a 10-digit
	 * number is rejected.
	 */
	private void submitAddressInfo() {
		String name = etName.getText().toString().trim();
		if (Tools.isNull(name)) {
			Tools.showInfo(this, "用户名不能为空");
			return;
		}
		String phone = etPhone.getText().toString().trim();
		if (Tools.isNull(phone)) {
			Tools.showInfo(this, "电话号码不能为空");
			return;
		} else if (phone.length() != 11) {
			Tools.showInfo(this, "电话号码不正确");
			return;
		}

		String address = etAddress.getText().toString().trim();
		if (Tools.isNull(address)) {
			Tools.showInfo(this, "地址不能为空");
			return;
		}
		String postcode = etPostcode.getText().toString().trim();
		if (Tools.isNull(postcode)) {
			Tools.showInfo(this, "邮政编码不能为空");
			return;
		}
		// Zone fields are sent as region ids, not names; tsid carries the bookstore session id
		// held by the application.
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("firstname", name));
		list.add(new BasicNameValuePair("zone_id", currentPro.getRegion_id()));
		list.add(new BasicNameValuePair("city", currentCity.getRegion_id()));
		list.add(new BasicNameValuePair("district", currentDis.getRegion_id()));
		list.add(new BasicNameValuePair("address_1", address));
		list.add(new BasicNameValuePair("telephone", phone));
		list.add(new BasicNameValuePair("postcode", postcode));
		list.add(new BasicNameValuePair("tsid", app.getBook_store_sessionid()));
		// Stays unclickable while the request is in flight; it is re-enabled only on failure,
		// since success finishes the activity.
		tvSubmit.setClickable(false);
		new SubmitAddressTask().execute(list);
	}

	/**
	 * Runs the request on a background thread and reads the JSON reply in onPostExecute on the
	 * main thread, where views and setResult can be used.
	 */
	private class SubmitAddressTask extends AsyncTask<Object, String, String> {

		@Override
		protected String doInBackground(Object... params) {
			@SuppressWarnings("unchecked")
			ArrayList<NameValuePair> list = (ArrayList<NameValuePair>) params[0];
			String url = null;
			// A non-empty addressId is appended as address_id; otherwise the same route is called
			// without one.
			if (addressId != null && !"".equals(addressId)) {
				url = "https://m.bookstore.example/api.php?route=app/shipping_address/update&address_id="
						+ addressId;
			} else {
				url = "https://m.bookstore.example/api.php?route=app/shipping_address/update";
			}
			String result = HttpUtil.getData(url, list, 2);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A parse error, a missing flag key or a null result lands in the catch block and is
			// handled like a failed save.
			try {
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject person = (JSONObject) jsonParser.nextValue();
				String flag = person.getString("flag");

				// The flag is URL-decoded before comparing, and only "1" counts as success.
				String decode = URLDecoder.decode(flag, "UTF-8");
				if ("1".equals(decode)) {
					// On update, the passed-in info is rewritten with the submitted names and ids
					// and returned under the "info" extra with result code 100; a new address
					// returns code 200 with no data.
					if (addressId != null && !"".equals(addressId)) {
						Intent data = new Intent();
						info.setFirstname(etName.getText().toString().trim());
						info.setTelephone(etPhone.getText().toString().trim());
						info.setZone(currentPro.getRegion_name().trim());
						info.setZone_id(currentPro.getRegion_id());
						info.setCity(currentCity.getRegion_name());
						info.setCity_id(currentCity.getRegion_id());
						info.setDistrict_cod(currentDis.getRegion_name());
						info.setDistrict(currentDis.getRegion_id());
						info.setAddress_1(etAddress.getText().toString().trim());
						info.setPostcode(etPostcode.getText().toString().trim());
						data.putExtra("info", info);
						setResult(100, data);
					} else {
						setResult(200);
					}
					finish();
				} else {
					Tools.showInfo(BookStore_Add_Address_Activity.this, "操作失败");
					tvSubmit.setClickable(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showInfo(BookStore_Add_Address_Activity.this, "操作失败");
				tvSubmit.setClickable(true);
			}
		}
	}
}
