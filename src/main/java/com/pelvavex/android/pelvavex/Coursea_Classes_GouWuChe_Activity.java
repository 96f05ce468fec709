/*
 * Shows the course shopping cart. It fetches the cart from the server in the background, builds
 * one row per normal item and per suit item, and lets the user change quantities, delete rows,
 * open an item's detail page or go to checkout. ParseCartScanTask stores the parsed CartScan and
 * posts MSG_OK or MSG_FAIL to the handler, which rebuilds the rows through loadNormalProduct and
 * then loadSuitProduct. Each row owns a CountEntity in countEntityList. The quantity and delete
 * tasks edit that list and call calculateCount_Price, which rebuilds the totals and broadcasts the
 * new count.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.adapter.XxbbInfo;
import com.pelvavex.android.pelvavex.adapter.cart.CartScan;
import com.pelvavex.android.pelvavex.adapter.cart.NormalCart;
import com.pelvavex.android.pelvavex.adapter.cart.SuitCart;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;
import org.json.JSONTokener;

public class Coursea_Classes_GouWuChe_Activity extends Activity {
	/**
	 * Handler codes: the handler acts on the *_FAIL codes and the two info codes, while
	 * Consts.MSG_OK and Consts.MSG_FAIL come from the cart load task.
	 */
	private static final int MSG_ADD = 100;
	private static final int MSG_ADD_FAIL = 101;
	private static final int MSG_CUT = 200;
	private static final int MSG_CUT_FAIL = 201;
	private static final int MSG_DELETE = 300;
	private static final int MSG_DELETE_FAIL = 301;
	private static final int MSG_TO_INFO_ACITVITY_OK = 401;
	private static final int MSG_TO_INFO_ACITVITY_FAIL = 402;

	private ImageView ivBack;
	private TextView tvTitle;
	private LinearLayout ll_showCart;
	private RelativeLayout ll_nothing;
	private ImageView ivToJpkc;
	private ImageView ivPayMoney;
	private TextView tvTotalCount;
	private TextView tvTotalMoney;
	private ImageView ivLoading;
	private LinearLayout ll_Cart_Content;

	/**
	 * One LayoutParams instance is shared by every inflated row, giving 8dp margins on the left,
	 * top and right and none at the bottom.
	 */
	private LinearLayout.LayoutParams params;
	private int paddingSize8;

	private Handler handler;

	/**
	 * totalCount is first summed from server quantities while rows are built, then recomputed from
	 * countEntityList after every change; totalMoney is only ever set by calculateCount_Price.
	 */
	private int totalCount;// 总共多少件商品
	private double totalMoney;// 总共多少钱

	private ArrayList<NormalCart> normalCarts;
	private ArrayList<SuitCart> suitCarts;

	private CartScan cartScan;

	public XxbbInfo xxbbInfo;

	private MyPelvavex_Date_Application app;

	/**
	 * Holds one entry per cart row, normal rows first and then suits; delete removes an entry, and
	 * onRestart clears the list before reloading so totals are not counted twice.
	 */
	private ArrayList<CountEntity> countEntityList = new ArrayList<Coursea_Classes_GouWuChe_Activity.CountEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 将activity添加到容器中
		MyPelvavex_Date_Application.getInstance().addCourseaActivity(this);
		setContentView(R.layout.coursea_classes_gouwuche);
		app = MyPelvavex_Date_Application.getInstance();

		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paddingSize8 = getResources().getDimensionPixelSize(R.dimen.size_8dp);
		params.setMargins(paddingSize8, paddingSize8, paddingSize8, 0);

		setupView();

		addListener();
		// 初始化进度条
		progressDialog = new ProgressDialog(Coursea_Classes_GouWuChe_Activity.this);
		progressDialog.setMessage("正在加载，请稍后   ");
		progressDialog.show();

		new ParseCartScanTask().execute();

		// The handler is assigned after the first load task starts; this still works because the
		// task's onPostExecute runs later on the main thread, after onCreate returns.
		handler = new Handler() {

			private NormalCart normal;
			private double cMoney;
			private double tMoney;
			private double newMoney;

			@Override
			public void handleMessage(Message msg) {
				try {
					switch (msg.what) {
					// Clears old rows and resets totalCount so both load methods can add to it
					// from zero; the money text uses the server's own total, and the count is both
					// broadcast and written to a file.
					case Consts.MSG_OK:
						ll_showCart.setVisibility(View.VISIBLE);
						ll_nothing.setVisibility(View.INVISIBLE);
						ll_Cart_Content.removeAllViews();
						totalCount = 0;
						totalMoney = 0;
						loadNormalProduct();
						loadSuitProduct();
						tvTotalCount.setText(totalCount + "");
						sendReceiverChangCartCount(totalCount + "");
						tvTotalMoney.setText(cartScan.getProductstotle());

						new File_Tool();
						File_Tool.writeFileSdcardFile(Consts.FILE_CLASS_CART_NUM, totalCount + "");
						break;
					// An empty or unparsable cart shows the empty panel and tells listeners the
					// count is 0.
					case Consts.MSG_FAIL:
						ll_showCart.setVisibility(View.INVISIBLE);
						ll_nothing.setVisibility(View.VISIBLE);
						sendReceiverChangCartCount("0");
						break;
					case MSG_ADD_FAIL:
						Tools.showInfo(Coursea_Classes_GouWuChe_Activity.this, "增加失败");
						break;
					case MSG_CUT_FAIL:
						Tools.showInfo(Coursea_Classes_GouWuChe_Activity.this, "减少失败");
						break;
					case MSG_DELETE_FAIL:
						Tools.showInfo(Coursea_Classes_GouWuChe_Activity.this, "删除失败");
						break;
					// xxbbInfo was filled by ParseXxbbInfoTask just before this message was
					// posted.
					case MSG_TO_INFO_ACITVITY_OK:
						Intent intent = new Intent(Coursea_Classes_GouWuChe_Activity.this, Coursea_Classes_Infomation_Activity.class);
						intent.putExtra("xxbbinfo", xxbbInfo);
						startActivity(intent);
						break;
					case MSG_TO_INFO_ACITVITY_FAIL:
						Toast.makeText(Coursea_Classes_GouWuChe_Activity.this, "未查询到结果", Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

	private ProgressDialog progressDialog;

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads only when another screen has set the shared flag; the flag is reset once the new
		// load has started.
		if (Consts.gwcShouldUpdate_class) {
			progressDialog.show();
			countEntityList.clear();
			new ParseCartScanTask().execute();
			Consts.gwcShouldUpdate_class = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the displayed total is "0", for example after every row was deleted, coming back to
		// the screen switches to the empty panel.
		if ("0".equals(tvTotalCount.getText().toString().trim())) {
			ll_showCart.setVisibility(View.INVISIBLE);
			ll_nothing.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 异步获取购物车数据
	 */
	private class ParseCartScanTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String data = null;
			try {
				// The session id from the application object ties the request to the user's cart;
				// the log line replaces everything from "sid=" to the end with "sid=***".
				String url = "https://m.kc.example/api.php?route=app/cart&sid=" + app.getCoursea_classes_sessionid();
				LogUtil.i("info", "class cart url:" + url.replaceFirst("sid=.*", "sid=***"));
				new HTTP_Tool();
				data = HTTP_Tool.getData(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns null on any failure, and onPostExecute then hands that null to getCartScan.
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			try {
				// A null CartScan selects MSG_FAIL; the loading image is hidden in both cases
				// unless parsing throws.
				cartScan = JsonTool.getInstance().getCartScan(result);
				ivLoading.setVisibility(View.GONE);
				
				if (cartScan != null) {
					Message msg = Message.obtain(handler, Consts.MSG_OK);
					msg.sendToTarget();
				} else {
					Message msg = Message.obtain(handler, Consts.MSG_FAIL);
					msg.sendToTarget();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 异步获取小类标标详情
	 */
	class ParseXxbbInfoTask extends AsyncTask<Object, Integer, String> {
		@Override
		protected String doInBackground(Object... params) {
			String data = null;
			try {
				// params[0] must be a NormalCart, or the cast throws and null is returned.
				NormalCart normal = (NormalCart) params[0];
				String categoryId = normal.getCategory_id();
				String productId = normal.getProduct_id();
				String name = normal.getName();
				String url = "http://m.kc.example/api.php?route=app/app/info&category_id=" + categoryId + "&product_id=" + productId;

				new HTTP_Tool();
				data = HTTP_Tool.getData(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			// result is null when the request failed, and the info stays null, which leads to the
			// "not found" toast.
			xxbbInfo = JsonTool.getInstance().getXxbbInfoFromJsonStr(result);
			if (xxbbInfo != null) {
				Message msg = Message.obtain(handler, MSG_TO_INFO_ACITVITY_OK);
				msg.sendToTarget();
			} else {
				Message msg = Message.obtain(handler, MSG_TO_INFO_ACITVITY_FAIL);
				msg.sendToTarget();
			}
		}
	}

	/**
	 * 加载普通课程
	 */
	private void loadNormalProduct() {
		normalCarts = cartScan.getNormalCarts();
		if (normalCarts == null || normalCarts.size() == 0) {
			return;
		}
		for (final NormalCart normal : normalCarts) {
			final LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.coursea_classes_gouwuche_item, null);
			final TextView tvName = (TextView) view.findViewById(R.id.tv_gwc_item_title1);
			final TextView tvOtherMoney = (TextView) view.findViewById(R.id.tv_gwc_item_other_money);
			final TextView tvCount = (TextView) view.findViewById(R.id.tv_gwc_item_num);
			final TextView tvMoney = (TextView) view.findViewById(R.id.tv_gwc_item_money);
			final ImageView ivCut = (ImageView) view.findViewById(R.id.iv_gwc_item_cut);
			final ImageView ivAdd = (ImageView) view.findViewById(R.id.iv_gwc_item_add);
			final ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_gwc_item_delete);
			final LinearLayout ll_delete = (LinearLayout) view.findViewById(R.id.ll_gwc_delete);
			final LinearLayout ll_showInfo = (LinearLayout) view.findViewById(R.id.ll_gwc_item_showInfo);
			tvName.setText(normal.getName());
			tvOtherMoney.setText(getOptionText(normal.getOption()));
			tvCount.setText(normal.getQuantity());
			tvMoney.setText(normal.getPrice());
			ll_Cart_Content.addView(view, params);

			final CountEntity entity = new CountEntity();
			// Quantity and price strings are parsed here; a non-numeric value throws, the
			// handler's catch prints it, and later rows are not built.
			entity.count = Integer.parseInt(normal.getQuantity());
			entity.price = Double.parseDouble(normal.getPrice());
			countEntityList.add(entity);

			ivCut.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The current count is read from the row's text because ChangeQuantityTask
					// updates that text after each successful change.
					int nowcount = Integer.parseInt(tvCount.getText().toString().trim());
					// Item key format is product_category,option; for example product 12, category
					// 3 and option "1_0" give "12_3,1_0".
					String ids = normal.getProduct_id() + "_" + normal.getCategory_id() + "," + normal.getOption();
					// A decrease is only sent above 1, so a quantity of 1 can only be removed
					// through delete.
					if (nowcount > 1) {
						// The button stays disabled until ChangeQuantityTask's finally block
						// re-enables it, so each button has at most one request in flight.
						ivCut.setClickable(false);
						// Argument order must match the casts in
						// ChangeQuantityTask.doInBackground: price, count view, change, current
						// count, ids, button, entity, price view.
						new ChangeQuantityTask().execute(normal.getPrice(), tvCount, -1, nowcount, ids, ivCut, entity, tvMoney);
					}
				}
			});
			ivAdd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int nowcount = Integer.parseInt(tvCount.getText().toString().trim());
					String ids = normal.getProduct_id() + "_" + normal.getCategory_id() + "," + normal.getOption();
					ivAdd.setClickable(false);
					new ChangeQuantityTask().execute(normal.getPrice(), tvCount, 1, nowcount, ids, ivAdd, entity, tvMoney);
				}
			});
			ll_delete.setOnClickListener(new OnClickListener() {
				// isCancel is per row and blocks a second delete request; it stays true even if
				// the delete fails, until the cart is reloaded.
				boolean isCancel = false;

				@Override
				public void onClick(View v) {
					String ids = normal.getProduct_id() + "_" + normal.getCategory_id() + "," + normal.getOption();
					if (!isCancel) {
						new DeleteProductTask().execute(normal.getPrice(), view, tvCount, ids, entity);
						isCancel = true;
					}
				}
			});
			ll_showInfo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String categoryId = normal.getCategory_id();
					String productId = normal.getProduct_id();
					// The detail screen receives a URL here rather than xxbbInfo, and
					// Consts.to_which_activity is set to 2 after it starts.
					String url = "http://m.kc.example/api.php?route=app/app/info&category_id=" + categoryId + "&product_id=" + productId;
					
					Intent intent = new Intent(Coursea_Classes_GouWuChe_Activity.this, Coursea_Classes_Infomation_Activity.class);
					intent.putExtra("href", url);
					startActivity(intent);
					Consts.to_which_activity =2;
				}
			});

			totalCount += Integer.parseInt(normal.getQuantity());
		}
	}

	/**
	 * 加载套餐课程
	 */
	private void loadSuitProduct() {
		suitCarts = cartScan.getSuitCarts();
		if (suitCarts == null || suitCarts.size() == 0) {
			return;
		}
		for (int i = 0; i < suitCarts.size(); i++) {
			// key captures this loop index for the listeners; the suit id sent to the server is
			// "s_" plus the index, so the third suit becomes "s_2".
			final int key = i;
			final SuitCart suit = suitCarts.get(i);
			final LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.coursea_classes_gouwuche_item, null);
			final TextView tvName = (TextView) view.findViewById(R.id.tv_gwc_item_title1);
			final TextView tvOtherMoney = (TextView) view.findViewById(R.id.tv_gwc_item_other_money);
			final TextView tvCount = (TextView) view.findViewById(R.id.tv_gwc_item_num);
			final TextView tvMoney = (TextView) view.findViewById(R.id.tv_gwc_item_money);
			final ImageView ivCut = (ImageView) view.findViewById(R.id.iv_gwc_item_cut);
			final ImageView ivAdd = (ImageView) view.findViewById(R.id.iv_gwc_item_add);
			final ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_gwc_item_delete);
			final LinearLayout ll_delete = (LinearLayout) view.findViewById(R.id.ll_gwc_delete);
			// Suit rows get bold names and no option text.
			Tools.setBlodText(tvName);
			tvName.setText(suit.getName());
			tvCount.setText(suit.getQuantity());
			tvMoney.setText(suit.getPrice());
			ll_Cart_Content.addView(view, params);

			final CountEntity entity = new CountEntity();
			entity.count = Integer.parseInt(suit.getQuantity());
			entity.price = Double.parseDouble(suit.getPrice());
			countEntityList.add(entity);

			// Suit quantities add to the same totalCount that loadNormalProduct started.
			totalCount += Integer.parseInt(suit.getQuantity());

			ivCut.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int nowcount = Integer.parseInt(tvCount.getText().toString().trim());
					String ids = "s_" + key;
					if (nowcount > 1) {
						ivCut.setClickable(false);
						new ChangeQuantityTask().execute(suit.getPrice(), tvCount, -1, nowcount, ids, ivCut, entity, tvMoney);
					}
				}
			});
			ivAdd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int nowcount = Integer.parseInt(tvCount.getText().toString().trim());
					String ids = "s_" + key;
					ivAdd.setClickable(false);
					new ChangeQuantityTask().execute(suit.getPrice(), tvCount, 1, nowcount, ids, ivAdd, entity, tvMoney);
				}
			});
			ll_delete.setOnClickListener(new OnClickListener() {
				boolean isCancel = false;

				@Override
				public void onClick(View v) {
					String ids = "s_" + key;
					if (!isCancel) {
						new DeleteProductTask().execute(suit.getPrice(), view, tvCount, ids, entity);
						isCancel = true;
					}
				}
			});
		}
	}

	/**
	 * Reads option as two flags "a_b": the first marks meals, the second lodging, so "0_1" gives
	 * "(包含住宿费)". A null value or one without "_" throws and yields "", as does any other pair.
	 */
	private String getOptionText(String option) {
		String text = "";
		try {
			String[] arr = option.split("_");
			if ("0".equals(arr[0]) && "0".equals(arr[1])) {
				text = "";
			} else if ("1".equals(arr[0]) && "0".equals(arr[1])) {
				text = "(包含餐费)";
			} else if ("0".equals(arr[0]) && "1".equals(arr[1])) {
				text = "(包含住宿费)";
			} else if ("1".equals(arr[0]) && "1".equals(arr[1])) {
				text = "(包含住宿费、餐费)";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	private void setupView() {
		ivBack = (ImageView) findViewById(R.id.head_menu);
		tvTitle = (TextView) findViewById(R.id.head_title);
		tvTitle.setText(R.string.coursea_classes_cart);
		ll_nothing = (RelativeLayout) findViewById(R.id.c_c_gwc_none);
		ll_showCart = (LinearLayout) findViewById(R.id.c_c_gwc_show_product);
		ll_Cart_Content = (LinearLayout) findViewById(R.id.c_c_gwc_show_content);
		ivToJpkc = (ImageView) findViewById(R.id.c_c_gwc_none_to_jpkc);
		ivPayMoney = (ImageView) findViewById(R.id.c_c_gwc_show_jisuan);
		ivLoading = (ImageView) findViewById(R.id.iv_loading);
		tvTotalCount = (TextView) findViewById(R.id.c_c_gwc_show_count_all);
		tvTotalMoney = (TextView) findViewById(R.id.c_c_gwc_show_money_all);
	}

	private void addListener() {
		// 返回主界面
		ivBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inside Coursea_Classes_Main_Activity this switches to tab 0; without that parent
				// the cast or call throws and the activity finishes instead.
				try {
					((Coursea_Classes_Main_Activity) Coursea_Classes_GouWuChe_Activity.this.getParent()).switchActivity(0);
				} catch (Exception e) {
					finish();
					e.printStackTrace();
				}
			}
		});
		// 去精品课程
		ivToJpkc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					((Coursea_Classes_Main_Activity) Coursea_Classes_GouWuChe_Activity.this.getParent()).switchActivity(1);
				} catch (Exception e) {
					// Without the tab parent, the category screen is opened as a normal activity.
					Intent intent = new Intent(Coursea_Classes_GouWuChe_Activity.this, Coursea_Classes_FenLei_Activity.class);
					startActivity(intent);
				}
			}
		});
		// 去结算
		ivPayMoney.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Checkout is blocked only when the displayed count parses to 0; text that
					// does not parse falls through to checkout.
					int count = Integer.parseInt(tvTotalCount.getText().toString().trim());
					if (count == 0) {
						Tools.showInfo(Coursea_Classes_GouWuChe_Activity.this, "您还没有购买商品呀");
						return;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(Coursea_Classes_GouWuChe_Activity.this, Coursea_Classes_DingDan_Activity.class);
				startActivityForResult(intent, 1);
			}
		});
	}

	private void sendReceiverChangCartCount(String newCount) {
		// Listeners receive the new count as a string extra.
		Intent intent = new Intent(Consts.ACTION_CHANGE_CART_NUM);
		intent.putExtra(Consts.EXTRA_CART_NEW_NUM, newCount);
		sendBroadcast(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, the same way as the back image, and is
		// consumed by returning true.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			try {
				((Coursea_Classes_Main_Activity) Coursea_Classes_GouWuChe_Activity.this.getParent()).switchActivity(0);
			} catch (Exception e) {
				finish();
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}

	/**
	 * 修改数量Task
	 */
	class ChangeQuantityTask extends AsyncTask<Object, Integer, String> {
		private String price;
		private TextView tvItemCount;
		private int change;
		private int nowCount;
		private ImageView iv;
		private CountEntity entity;
		private TextView tvItemPrice;

		@Override
		protected String doInBackground(Object... params) {
			String data = null;
			try {
				price = (String) params[0];
				tvItemCount = (TextView) params[1];
				change = (Integer) params[2];
				nowCount = (Integer) params[3];
				String ids = (String) params[4];
				iv = (ImageView) params[5];
				entity = (CountEntity) params[6];
				tvItemPrice = (TextView) params[7];

				// The requested quantity is nowCount + change, so a count of 3 with change -1
				// sends qyt=2.
				String url = "https://m.kc.example/api.php?route=app/cart/update&d=" + ids + "&qyt=" + (nowCount + change) + "&sid="
						+ app.getCoursea_classes_sessionid();
				new HTTP_Tool();
				data = HTTP_Tool.getData(url);
				LogUtil.i("class_gouwuche", "change_quantity.url：" + url.replaceFirst("sid=.*", "sid=***"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject person = (JSONObject) jsonParser.nextValue();
				// The response must be JSON with URL-encoded "qyt" and "realprice" fields; if
				// parsing fails nothing is updated, but the button is still re-enabled.
				String qyt = URLDecoder.decode(person.getString("qyt"), "UTF-8");
				try {
					String realPrice = URLDecoder.decode(person.getString("realprice"), "UTF-8");
					// The entity takes the server's quantity, while the row text shows the locally
					// computed nowCount + change.
					entity.count = Integer.parseInt(qyt.trim());
					if (!Tools.isNull(realPrice) && !realPrice.equals(entity.price)) {
						tvItemPrice.setText(realPrice);
						entity.price = Double.parseDouble(realPrice);
					}
					tvItemCount.setText((nowCount + change) + "");
					// Totals are rebuilt from all entities; for example entries (2, 10.0) and (1,
					// 5.5) give count 3 and money 25.5.
					calculateCount_Price();

					tvTotalCount.setText(totalCount + "");
					tvTotalMoney.setText(totalMoney + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on success and on error so the button never stays disabled.
				iv.setClickable(true);
			}
		}
	}

	/**
	 * 删除条目Task
	 */
	class DeleteProductTask extends AsyncTask<Object, Integer, String> {
		private String price;
		private LinearLayout view;
		private TextView tvItemCount;
		private CountEntity entity;

		@Override
		protected String doInBackground(Object... params) {
			String data = null;
			try {
				price = (String) params[0];
				view = (LinearLayout) params[1];
				tvItemCount = (TextView) params[2];
				String ids = (String) params[3];
				entity = (CountEntity) params[4];
				String url = "https://m.kc.example/api.php?route=app/cart/delete&d=" + ids + "&sid=" + app.getCoursea_classes_sessionid();
				new HTTP_Tool();
				data = HTTP_Tool.getData(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject person = (JSONObject) jsonParser.nextValue();
				int code = person.getInt("code");
				// A code of 1 means the row was removed on the server; any other code or a parse
				// error shows the delete-failed toast.
				if (code == 1) {
					// 移除条目
					ll_Cart_Content.removeView(view);
					// CountEntity does not override equals, so this removes this row's own entry
					// by identity.
					countEntityList.remove(entity);
					calculateCount_Price();

					tvTotalCount.setText(totalCount + "");
					tvTotalMoney.setText(totalMoney + "");
				} else {
					Message msg = Message.obtain(handler, MSG_DELETE_FAIL);
					msg.sendToTarget();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Message msg = Message.obtain(handler, MSG_DELETE_FAIL);
				msg.sendToTarget();
			}
		}
	}

	/**
	 * Sums count and price × count over every remaining entry; an empty list gives 0 and 0.0 and
	 * broadcasts "0".
	 */
	private void calculateCount_Price() {
		totalCount = 0;
		totalMoney = 0;
		for (CountEntity entity : countEntityList) {
			totalCount += entity.count;
			double _price = entity.price;
			totalMoney = Tools.add(totalMoney, _price * entity.count);
		}
		sendReceiverChangCartCount(totalCount + "");
	}

	/**
	 * Holds one row's quantity and unit price for total calculation.
	 */
	private class CountEntity {
		int count;
		double price;

		@Override
		public String toString() {
			return "CountEntity [count=" + count + ", price=" + price + "]";
		}
	}
}
