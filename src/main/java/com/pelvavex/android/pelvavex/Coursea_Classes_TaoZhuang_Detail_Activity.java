/*
 * Shows the detail screen of a course bundle passed in through the intent, with one row per
 * category, and sends the chosen products to the cart endpoint. setupView builds a row per
 * category, preselects each category's first product in idMap and sums the category prices for
 * comparison with the bundle price. Picking another product in a row posts message 10, which
 * rewrites idMap. The buy button turns idMap into POST parameters and runs UploadSuitProduct off
 * the UI thread. The background tasks report back only through the handler, which shows a popup or
 * toast or opens the information screen.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.adapter.Category;
import com.pelvavex.android.pelvavex.adapter.Pop_PutInCart;
import com.pelvavex.android.pelvavex.adapter.Pop_SelectBanci;
import com.pelvavex.android.pelvavex.adapter.Product;
import com.pelvavex.android.pelvavex.adapter.Suit;
import com.pelvavex.android.pelvavex.adapter.XxbbInfo;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.HttpUtil;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Coursea_Classes_TaoZhuang_Detail_Activity extends Activity {
	private LinearLayout llcontent;
	private RelativeLayout llBanji;

	private TextView tvTitle;
	private TextView tvSuitPrice;
	private TextView tvRealPrice;
	private TextView tvBuy;
	private TextView tvName;
	private TextView tvFuhao;
	private TextView tvPrice;
	private Suit suit;
	private ImageView ivBack;
	private double totalPrice;

	// category index -> selected product index
	private HashMap<Integer, Integer> idMap;

	private ArrayList<Category> categories;

	private static final int MSG_UPLOAD_SUCCESS = 3;
	private static final int MSG_UPLOAD_FAIL = 4;

	private static final int MSG_TO_INFO_ACITVITY_OK = 401;
	private static final int MSG_TO_INFO_ACITVITY_FAIL = 402;

	private static final int MSG_UPDATA_POST_REQUEST = 5;

	public Handler handler;
	public XxbbInfo xxbbInfo;

	/**
	 * setupView must run before addListener, because ivBack and tvBuy are only assigned in
	 * setupView. The handler is created last, but it is only read inside click listeners and
	 * background tasks, which all run after onCreate returns.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursea_classes_taozhuang_detail);
		MyPelvavex_Date_Application.getInstance().addCourseaActivity(this);
		this.suit = (Suit) getIntent().getSerializableExtra("suits");
		this.categories = suit.getCategories();
		setupView();
		addListener();
		// A no-argument Handler built here binds to the UI thread's looper, so messages sent from
		// doInBackground are handled on the UI thread, where popups and toasts may be shown.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case MSG_UPLOAD_SUCCESS:
					Pop_PutInCart pop_PutInCart = new Pop_PutInCart(
							Coursea_Classes_TaoZhuang_Detail_Activity.this);
					pop_PutInCart.show();
					// The broadcast tells any registered receiver that the cart count has grown.
					Intent intent = new Intent(Consts.ACTION_CART_NUM_ADD);
					sendBroadcast(intent);
					break;
				case MSG_UPLOAD_FAIL:
					Toast.makeText(
							Coursea_Classes_TaoZhuang_Detail_Activity.this,
							"购买失败", Toast.LENGTH_LONG).show();
					break;
				case MSG_TO_INFO_ACITVITY_OK:
					Intent info_intent = new Intent(
							Coursea_Classes_TaoZhuang_Detail_Activity.this,
							Coursea_Classes_Infomation_Activity.class);
					// xxbbInfo is assigned in ParseXxbbInfoTask.onPostExecute before this message
					// is sent, so the field is already set here.
					info_intent.putExtra("xxbbinfo", xxbbInfo);
					startActivity(info_intent);
					break;
				case MSG_TO_INFO_ACITVITY_FAIL:
					Toast.makeText(
							Coursea_Classes_TaoZhuang_Detail_Activity.this,
							"未查询到结果", Toast.LENGTH_SHORT).show();
					break;
				// arg1 is the category index and arg2 the product index; putting them into idMap
				// replaces the default of 0 for that category.
				case 10:
					int cate_index = msg.arg1;
					int product_index = msg.arg2;
					idMap.put(cate_index, product_index);
					break;
				default:
					break;
				}
			};
		};

	}

	private void setupView() {//增加数据
		this.llcontent = (LinearLayout) findViewById(R.id.ll__coursea_taozhuang_detail_content);
		this.ivBack = (ImageView) findViewById(R.id.head_menu);
		this.tvTitle = (TextView) findViewById(R.id.head_title);
		tvTitle.setText(R.string.coursea_classes_taozhuangxilie);
		// idMap is created before the loop so each row can store its default product index.
		this.idMap = new HashMap<Integer, Integer>();
		if (categories != null) {
			totalPrice = 0.0;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 12);
			for (int i = 0; i < categories.size(); i++) {
				// Copies of the loop index and category are made final so the click listeners
				// below can capture them.
				final int key = i;
				final Category cate = categories.get(i);

				LinearLayout item = (LinearLayout) getLayoutInflater().inflate(
						R.layout.coursea_classes_taozhuang_detail_item, null);
				RelativeLayout topContent = (RelativeLayout) item
						.findViewById(R.id.c_c_t_detail_item_topcontent);
				// tvName, tvPrice, tvFuhao and llBanji are overwritten on each pass, so after the
				// loop they refer to the last row only.
				this.tvName = (TextView) item
						.findViewById(R.id.c_c_t_detail_item_name);
				this.tvPrice = (TextView) item
						.findViewById(R.id.c_c_t_detail_item_price);
				this.tvFuhao = (TextView) item
						.findViewById(R.id.c_c_t_detail_item_fuhao);
				final TextView tvBanji =(TextView) item
						.findViewById(R.id.c_c_t_detail_item_banci);
				final TextView tvShijian = (TextView) item
						.findViewById(R.id.c_c_t_detail_item_shijian);
				this.llBanji = (RelativeLayout) item
						.findViewById(R.id.ll_c_c_t_detail_item_banci);

				tvName.setText(cate.getName());
				tvPrice.setText(cate.getPrice());
				// Each category's products list must hold at least one entry, because product 0 is
				// shown and selected by default.
				tvBanji.setText(cate.getProducts().get(0)
						.getName());
				tvShijian.setText(cate.getProducts().get(0)
						.getClass_state());

				item.setLayoutParams(lp);
				
				
				// setBlod uses the fields assigned just above, so it must be called inside the
				// loop to bold the current row.
				setBlod();

				llcontent.addView(item);

				try {
					// A price that fails to parse is skipped. For example, the prices "100" and
					// "80.5" give 180.5, and a price of "abc" adds nothing.
					totalPrice += Double.parseDouble(cate.getPrice());

				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				// default
				idMap.put(key, 0);

				LogUtil.i("size:", cate.getProducts().size() + "");

				final Product product = cate.getProducts().get(0);

				// The selector gets this row's text views and the handler, and setKey tells it
				// which category index to report.
				llBanji.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Pop_SelectBanci pop = new Pop_SelectBanci(
								Coursea_Classes_TaoZhuang_Detail_Activity.this,
								cate.getBanci(), tvBanji, handler);
						pop.setKey(key);
						pop.setCategory(cate);
						pop.setTvClass_state(tvShijian);
						pop.show();
                           
					}
				});
				topContent.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The link always uses product 0 of the category, not the index currently
						// stored in idMap.
						String url = "http://m.kc.pelvavex.com/api.php?route=app/app/info&category_id="
								+ cate.getCategory_id()
								+ "&product_id="
								+ cate.getProducts().get(0)
										.getProduct_id();
						Intent intent = new Intent(
								Coursea_Classes_TaoZhuang_Detail_Activity.this,
								Coursea_Classes_Infomation_Activity.class);
						intent.putExtra("href", url);
						startActivity(intent);
					}
				});

			}
			RelativeLayout layout = (RelativeLayout) getLayoutInflater()
					.inflate(R.layout.coursea_classes_taozhuang_detail_buy,
							null);
			this.tvSuitPrice = (TextView) layout
					.findViewById(R.id.tv_c_t_detail_taozhuang_price);
			this.tvRealPrice = (TextView) layout
					.findViewById(R.id.tv_c_t_detail_zhenshi_price);
			this.tvBuy = (TextView) layout
					.findViewById(R.id.tv_c_t_detail_goumaitaozhuang);

			tvSuitPrice.setText(suit.getPrice() + "");
			// A double turns into text in Java form, so a total of 180 shows as "180.0".
			tvRealPrice.setText(totalPrice + "");

			llcontent.addView(layout);

		}
	}

	private void setBlod() {
		Tools.setBlodText(tvName);
		Tools.setBlodText(tvFuhao);
		Tools.setBlodText(tvPrice);
	}

	private void addListener() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Coursea_Classes_TaoZhuang_Detail_Activity.this.finish();
			}
		});
		// The parameters are valuebox_id, one data_product[] per category and then sid. If
		// category 0 has product index 2, with product id "15" and category id "7", the value sent
		// is "15_7".
		tvBuy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("valuebox_id", suit
						.getValuebox_id()));

				// iterate idMap
				Iterator<Map.Entry<Integer, Integer>> iter = idMap.entrySet()
						.iterator();
				// A HashMap does not guarantee key order, so the data_product[] entries may not
				// follow category order.
				while (iter.hasNext()) {
					Map.Entry<Integer, Integer> entry = iter.next();
					// find
					int cate_index = entry.getKey();
					int product_index = entry.getValue();

					Category currentCate = categories.get(cate_index);
					Product currentProduct = currentCate.getProducts().get(
							product_index);
					

					// add
					params.add(new BasicNameValuePair(
							"data_product[]",
							currentProduct.getProduct_id() + "_"
									+ currentCate.getCategory_id()));
				}
				LogUtil.i("info", "==========params="+params);	
				params.add(new BasicNameValuePair("sid",
						MyPelvavex_Date_Application.getInstance()
								.getCoursea_classes_sessionid()));
			
				
				new UploadSuitProduct().execute(params);
			}
		});
	}

	/**
	 * The request runs on a background thread, and the outcome is reported only by posting
	 * MSG_UPLOAD_SUCCESS or MSG_UPLOAD_FAIL to the handler.
	 */
	class UploadSuitProduct extends
			AsyncTask<ArrayList<NameValuePair>, Integer, String> {
		@Override
		protected String doInBackground(ArrayList<NameValuePair>... arg0) {
			String result = null;
			try {
				
				ArrayList<NameValuePair> params = arg0[0];
				result = HttpUtil.getData(
						"https://m.kc.pelvavex.com/api.php?route=app/cart/add",
						params, 2);
				LogUtil.i("info", "post.result:" + result);
				try {
					JSONTokener jsonTokener = new JSONTokener(result);
					JSONObject jsonObject = (JSONObject) jsonTokener
							.nextValue();
					// The err field is URL-decoded as UTF-8. An empty value posts success and any
					// other text posts failure.
					String error = URLDecoder.decode(
							jsonObject.getString("err"), "UTF-8");
					if ("".equals(error)){
						Message msg = Message.obtain(handler,
								MSG_UPLOAD_SUCCESS);
						msg.sendToTarget();
					}else {
						Message msg = Message.obtain(handler,
								MSG_UPLOAD_FAIL);
						msg.sendToTarget();
					}

				} catch (Exception e) {
					e.printStackTrace();
					Message msg = Message.obtain(handler, MSG_UPLOAD_FAIL);
					msg.sendToTarget();
				}

			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

	/**
	 * Fetches the information JSON for one category and product id pair, given in that order as
	 * the two arguments. The result is the response text, or null on any exception.
	 */
	class ParseXxbbInfoTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			String url = null;
			try {
				String category_id = params[0];
				String product_id = params[1];
				url = "http://m.kc.pelvavex.com/api.php?route=app/app/info&category_id="
						+ category_id + "&product_id=" + product_id;
				url = new HTTP_Tool().getData(url);
			} catch (Exception e) {
				e.printStackTrace();
				url = null;
			}
			return url;
		}

		@Override
		protected void onPostExecute(String result) {
			// parse json
			xxbbInfo = JsonTool.getInstance().getXxbbInfoFromJsonStr(result);
			if (xxbbInfo != null) {
				Message msg = Message.obtain(handler,
						MSG_TO_INFO_ACITVITY_OK);
				msg.sendToTarget();
			} else {
				Message msg = Message.obtain(handler,
						MSG_TO_INFO_ACITVITY_FAIL);
				msg.sendToTarget();
			}
		}

	}
}
