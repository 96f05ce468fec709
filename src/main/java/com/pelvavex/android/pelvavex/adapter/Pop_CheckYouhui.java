/*
 * A dialog lets the user pick, for one cart item, either its discount price or one or more coupon
 * codes, and writes that choice back into the NormalCart. The constructor binds the views, sets
 * the discount label and click handlers, then builds one coupon row per unit of the item's
 * quantity. Each row's check button starts a CheckYouhuiQuanTask that fetches a JSON verdict,
 * shows the message in that row and records accepted codes in youhuiCodes. The confirm button
 * hands the selected mode and the accepted codes to the cart.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.MyPelvavex_Date_Application;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.cart.NormalCart;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 购物车优惠券验证的pop
 */
public class Pop_CheckYouhui {
	private Context context;
	private Dialog mDialog;

	private LayoutInflater inflater;

	private LinearLayout ll_youhuijia;
	private LinearLayout ll_youhuiquan;
	private ImageView ivYouhuijia;
	private ImageView ivYouhuiquan;

	private TextView tvTitle;
	private TextView tvSureUse;
	private TextView tvYouhuijia;
	private TextView tvYouhuiMoney;

	private LinearLayout ll_item_content;

	/**
	 * Mode passed to setFav_code: 0 when the item has no discount price, 1 when its discount price
	 * is chosen, 2 for coupon mode (the start value).
	 */
	private int favo_code = 2; // 默认优惠券

	private ArrayList<EditText> editTexts = new ArrayList<EditText>();
	private ArrayList<TextView> textViewInfos = new ArrayList<TextView>();
	/**
	 * Filled only by successful checks, with no duplicates, and never cleared by show(), so codes
	 * accepted in an earlier showing are still handed to the cart later.
	 */
	private ArrayList<String> youhuiCodes; // 验证通过的优惠券密码

	private static final int MSG_YOUHUI_OK = 1;
	private static final int MSG_YOUHUI_FAIL = 2;

	private Handler popHandler;

	public Pop_CheckYouhui(Context context, final NormalCart normal) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		mDialog = new Dialog(context, R.style.Setting_setting_deletefile);
		Window window = mDialog.getWindow();
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mDialog.setContentView(R.layout.coursea_classes_youhui);
		mDialog.setFeatureDrawableAlpha(0, 0);// dialog背景透明

		youhuiCodes = new ArrayList<String>();

		tvTitle = (TextView) mDialog
				.findViewById(R.id.tv_coursea_youhui_title);
		Tools.setBlodText(tvTitle);

		tvSureUse = (TextView) mDialog
				.findViewById(R.id.tv_coursea_youhui_sure_use);
		tvYouhuijia = (TextView) mDialog
				.findViewById(R.id.tv_coursea_youhui_you_wu_youhuijia);
		tvYouhuiMoney = (TextView) mDialog
				.findViewById(R.id.tv_coursea_youhui_youhui_money);

		ivYouhuijia = (ImageView) mDialog
				.findViewById(R.id.iv_coursea_youhui_youhuijia);
		ivYouhuiquan = (ImageView) mDialog
				.findViewById(R.id.iv_coursea_youhui_youhuiquan);

		ll_youhuijia = (LinearLayout) mDialog
				.findViewById(R.id.ll_coursea_youhui_youhuijia);
		ll_youhuiquan = (LinearLayout) mDialog
				.findViewById(R.id.ll_coursea_youhui_youhuiquan);

		ll_item_content = (LinearLayout) mDialog
				.findViewById(R.id.ll_coursea_youhui_item_content);


		// getFavorable() must parse as a number; any value equal to zero, such as "0" or "0.00",
		// selects the no-discount label.
		if (Double.parseDouble(normal.getFavorable()) != 0) {
			
			tvYouhuijia.setText("优惠价");
		} else {
		
			tvYouhuijia.setText("无优惠价");
		}

		ll_youhuijia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ivYouhuijia.setImageResource(R.drawable.select01);
				ivYouhuiquan.setImageResource(R.drawable.select02);

				// For example, a favorable of "15" sets mode 1 and shows 可以优惠15元, while "0" sets
				// mode 0. Either way the choice is committed and the dialog closed at once,
				// without passing youhuiCodes.
				if (Double.parseDouble(normal.getFavorable()) != 0) {
					favo_code = 1;
					tvYouhuiMoney.setText("可以优惠" + normal.getFavorable()
							+ "元");
				} else
					favo_code = 0;
				normal.setFav_code(favo_code);
				dismiss();
			}
		});

		ll_youhuiquan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ivYouhuijia.setImageResource(R.drawable.select02);
				ivYouhuiquan.setImageResource(R.drawable.select01);
				tvYouhuiMoney.setText("");
				// Only switches the mode and the icons; nothing reaches the cart until tvSureUse
				// is tapped.
				favo_code = 2;
			}
		});

		tvSureUse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The code list goes to the cart in every mode, including mode 1 when it was set
				// earlier and the dialog was reopened.
				normal.setFav_code(favo_code);
				normal.setYouhuiCodes(youhuiCodes);
				dismiss();
			}
		});
		
		initItemContent(normal);
	}


	/**
	 * Adds one input row per unit, so a quantity of "3" gives three rows and zero or less gives
	 * none. Rows are appended to ll_item_content, so a second call adds more rows instead of
	 * replacing the existing ones.
	 */
	public void initItemContent(final NormalCart normal) {
		int itemSize = Integer.parseInt(normal.getQuantity());
		if (itemSize > 0) {
			for (int i = 0; i < itemSize; i++) {
				LinearLayout itemView = (LinearLayout) inflater.inflate(
						R.layout.coursea_classes_youhui_item, null); // 添加一条优惠券输入项
				final EditText etCode = (EditText) itemView
						.findViewById(R.id.et_cc_youhui_item_code);
				TextView tvCheck = (TextView) itemView
						.findViewById(R.id.tv_cc_youhui_item_check);
				final TextView tvInfo = (TextView) itemView
						.findViewById(R.id.tv_cc_youhui_item_show_info);

				editTexts.add(etCode);
				textViewInfos.add(tvInfo);

				etCode.setText("");
				tvInfo.setText(""); // 清空之前的值

				tvCheck.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						String code = etCode.getText().toString().trim();
						if (!Tools.isNull(code)) {				
							// Argument order must match the casts in doInBackground: the code, the
							// product id, then this row's info view.
							new CheckYouhuiQuanTask().execute(code,
									normal.getProduct_id(), tvInfo);

						} else {
							Tools.showInfo(context, "请输入优惠券密码");
						}

					}
				});

				ll_item_content.addView(itemView);

			}

		} 
	}


	public void show() {
		if (mDialog != null)
			mDialog.show();

		// Only inputs and messages are reset; the list of accepted codes is kept.
		for (int i = 0; i < editTexts.size(); i++) {
			EditText et = editTexts.get(i);
			et.getText().clear(); // 每次重新显示dialog都清空edittext信息
			textViewInfos.get(i).setText("");
		}
	}

	public void dismiss() {
		if (mDialog != null)
			mDialog.dismiss();
	}


	/**
	 * A new task is made for each check, so each one keeps its own code and target view from the
	 * background step to the UI step.
	 */
	private class CheckYouhuiQuanTask extends AsyncTask<Object, Integer, String> {
		private String code; // 记录输入的优惠券密码
		private TextView tvInfo; // 记录验证显示的关联控件

		@Override
		protected String doInBackground(Object... params) {
			String data = null;
			try {// 顺序需与execute中传入一致
				code = (String) params[0]; // 优惠券密码
				String pid = (String) params[1]; // 商品id
				tvInfo = (TextView) params[2]; // 显示输入验证信息的textview

				// Only the code is URL-encoded; the product id and session id are appended
				// unchanged.
				String url = "https://m.courses.example/api.php?route=app/checkout/coupon&code="
						+ URLEncoder.encode(code, "UTF-8") + "&pid=" + pid + "&sid="
						+ MyPelvavex_Date_Application.getInstance().getCoursea_classes_sessionid();
				new HTTP_Tool();
				// Any exception while building the URL or fetching leaves data null.
				data = HTTP_Tool.getData(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// A null or non-JSON result throws here and falls through to the catch, which
				// shows the generic "cannot use" message. A "t" value other than "true" or "false"
				// leaves the row text as it was.
				JSONObject jresult = new JSONObject(result);
				String isTrue = jresult.getString("t");

				if ("false".equals(isTrue)) {
					String errinfo = jresult.getString("err");
					tvInfo.setText(errinfo);

				} else if ("true".equals(isTrue)) {
					String youhuiMoney = jresult.getString("v");
					tvInfo.setText("您可以优惠" + youhuiMoney + "元");
					// Checking the same accepted code twice records it only once.
					if (!youhuiCodes.contains(code)) { 
						youhuiCodes.add(code);
					}
				}
			} catch (Exception e) {
				tvInfo.setText("您的优惠券现在不能使用");
			}
		}
	}

}
