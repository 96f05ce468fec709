/*
 * Shows the current cart as the payment list. onCreate shows a progress dialog and starts
 * GetCartInfoTask, which fetches the cart with the store session id. Its onPostExecute dismisses
 * the dialog, reads the item count and the amount, adds one row per item parsed from "list", and
 * then writes the totals line. Any failure, such as a null reply, a missing key or bad JSON, lands
 * in the catch, which shows a message; rows already added before a failure stay on screen.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavex.android.pelvavex.entity.BookCartInfo;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 支付清单：本次结算的图书（购物车中的商品）、数量、单价与合计
 */
public class BookStore_ZhiFuQingDan_Activity extends Activity {
	private LinearLayout llContent;
	private TextView tvTotal;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore_zhifuqingdan);
		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText("支付清单");
		ImageView back = (ImageView) findViewById(R.id.head_menu);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		llContent = (LinearLayout) findViewById(R.id.ll_bs_zhifuqingdan_content);
		tvTotal = (TextView) findViewById(R.id.tv_bs_zhifuqingdan_total);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("数据加载中，请稍后      ");
		progressDialog.show();
		new GetCartInfoTask().execute();
	}

	private class GetCartInfoTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			return HTTP_Tool.getData("http://m.bookshop.example/api.php?route=app/cart&tsid="
					+ MyPelvavex_Date_Application.getInstance().getBook_store_sessionid());
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			try {
				JSONObject jo = new JSONObject(result);
				// Both totals are read before any row is built, so a reply missing either key
				// shows no rows at all. For example, count "3" and pay "59.00" end up as "共 3 件
				// 合计 : ￥59.00".
				String count = URLDecoder.decode(jo.getString("studytotle"), "UTF-8").trim();
				String pay = URLDecoder.decode(jo.getString("productstotle"), "UTF-8").trim();
				// Parsing happens before any view is inflated, so a bad "list" also leaves the
				// screen empty.
				ArrayList<BookCartInfo> carts = JsonTool.getInstance().parserBookCartInfos(jo.getJSONArray("list"));
				LayoutInflater inflater = LayoutInflater.from(BookStore_ZhiFuQingDan_Activity.this);
				for (BookCartInfo cart : carts) {
					View item = inflater.inflate(R.layout.bookstore_zhifuqingdan_item, null);
					((TextView) item.findViewById(R.id.tv_bs_zhifuqingdan_item_name)).setText(cart.getName());
					((TextView) item.findViewById(R.id.tv_bs_zhifuqingdan_item_num)).setText("数量 : " + cart.getQuantity());
					((TextView) item.findViewById(R.id.tv_bs_zhifuqingdan_item_price)).setText("单价 : ￥" + cart.getPrice());
					llContent.addView(item);
				}
				// Written only after every row is added, so the totals line stays unset if a row
				// fails.
				tvTotal.setText("共 " + count + " 件    合计 : ￥" + pay);
			} catch (Exception e) {
				e.printStackTrace();
				Tools.showInfo(BookStore_ZhiFuQingDan_Activity.this, "获取支付清单失败");
			}
		}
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
