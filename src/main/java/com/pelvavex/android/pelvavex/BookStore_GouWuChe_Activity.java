/*
 * Shows a bookstore shopping cart. On create, and on restart when a shared static flag asks for
 * it, the screen fetches the cart from the server in the background. It then shows either an
 * empty-cart panel or one inflated row per item, plus running totals. After loading, the on-screen
 * total count and total money TextViews hold the live totals. Add, cut and delete handlers change
 * that text first, then confirm with the server in AsyncTasks, and undo the change if the reply is
 * a failure. Each new total count is broadcast. Checkout needs a logged-in email; otherwise it
 * opens login with request code 9 and continues only on result code 1000.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.adapter.AsyncImageLoader;
import com.pelvavex.android.pelvavex.entity.BookCartInfo;
import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.BitmapUtils;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.JsonTool;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BookStore_GouWuChe_Activity extends Activity {
	private TextView tvTitle, tvTotalCount, tvTotalMoney, tvNothingNoti;
	private ImageView ivBack, ivSearch, ivToJpkc, ivPayMoney, ivLoading;
	private LinearLayout ll_showCart, ll_Cart_Content;
	private RelativeLayout ll_nothing;
	/**
	 * Shared layout params for every cart row, giving each a top and side margin of 8dp; built in
	 * onCreate before any row is added.
	 */
	private LayoutParams params;
	private LayoutInflater inflater;
	private AsyncImageLoader loader;
	private MyPelvavex_Date_Application app;
	/**
	 * Items parsed from the latest cart response; replaced on every reload.
	 */
	private ArrayList<BookCartInfo> carts;
	/**
	 * Set only from the server response; later add, cut and delete change only the TextViews, so
	 * these fields no longer match after such edits.
	 */
	private int totalCount;
	private double totalMoney;
	/**
	 * Two fixed decimals, e.g. 12.5 is shown as "12.50", and the rest of the code parses it back
	 * with Double.parseDouble.
	 */
	private DecimalFormat formater = new DecimalFormat("0.00");
	private ProgressDialog progressDialog;
	/**
	 * Reused buffer for joining the cart's book names with "|".
	 */
	private StringBuilder stringBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore_gouwuche);
		app = MyPelvavex_Date_Application.getInstance();
		setupView();// 初始化界面
		addListener();// 添加监听器
		// Must be ready before GetCartInfoTask finishes, because loadCartItem passes it to addView
		// for each row.
		params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		int paddingSize8 = getResources().getDimensionPixelSize(R.dimen.size_8dp);
		params.setMargins(paddingSize8, paddingSize8, paddingSize8, 0);
		inflater = getLayoutInflater();
		// The callback finds the row image by its tag, which loadCartItem sets to the same path
		// string; if no view carries that tag any more, the bitmap is dropped.
		loader = new AsyncImageLoader(BookStore_GouWuChe_Activity.this,
				new AsyncImageLoader.Callback() {
					@Override
					public void imageLoaded(String path, Bitmap bitmap) {
						ImageView ivPic = (ImageView) ll_Cart_Content
								.findViewWithTag(path);
						if (ivPic != null) {
							ivPic.setImageBitmap(bitmap);
						}
					}
				}, "http://img.bookshop.example/image/cache/");
		// 加载购物车信息
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载，请稍后   ");
		// Shown before the fetch starts and dismissed at the start of
		// GetCartInfoTask.onPostExecute.
		progressDialog.show();
		stringBuilder = new StringBuilder();
		new GetCartInfoTask().execute();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The flag is a static field set elsewhere; it is cleared only after a reload has been
		// started here.
		if (Consts.gwcShouldUpdate_bookstore) {
			// 购物车界面需要更新
			progressDialog.show();
			new GetCartInfoTask().execute();
			Consts.gwcShouldUpdate_bookstore = false;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Deleting rows never switches panels itself, so when the displayed total count has
		// reached "0", the empty panel is shown here the next time the screen resumes.
		if ("0".equals(tvTotalCount.getText().toString().trim())) {
			ll_showCart.setVisibility(View.INVISIBLE);
			ll_nothing.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the image loader when the activity is destroyed.
		if (loader != null)
			loader.quit();
	}

	/**
	 * 初始化界面
	 */
	private void setupView() {
		tvTitle = (TextView) findViewById(R.id.head_title);
		tvTitle.setText("购物车");
		ivBack = (ImageView) findViewById(R.id.head_menu);
		ivSearch = (ImageView) findViewById(R.id.head_right);
		ivSearch.setImageResource(R.drawable.search_white02);
		ll_nothing = (RelativeLayout) findViewById(R.id.c_c_gwc_none);
		ll_showCart = (LinearLayout) findViewById(R.id.c_c_gwc_show_product);
		ll_Cart_Content = (LinearLayout) findViewById(R.id.c_c_gwc_show_content);
		ivToJpkc = (ImageView) findViewById(R.id.c_c_gwc_none_to_jpkc);
		ivPayMoney = (ImageView) findViewById(R.id.c_c_gwc_show_jisuan);
		tvTotalCount = (TextView) findViewById(R.id.c_c_gwc_show_count_all);
		tvTotalMoney = (TextView) findViewById(R.id.c_c_gwc_show_money_all);
		tvNothingNoti = (TextView) findViewById(R.id.c_c_gwc_none_noti);
		tvNothingNoti.setText("您还没有挑选图书，赶快去选购吧！");
		ivLoading = (ImageView) findViewById(R.id.iv_loading);
	}

	/**
	 * 添加监听器
	 */
	private void addListener() {
		// 返回按钮监听器
		ivBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast fails, or getParent returns null, when the activity is not hosted by
				// BookStore_Main_Activity; in that case the activity simply finishes.
				try {
					((BookStore_Main_Activity) getParent())
							.switchActivity(0);
				} catch (Exception e) {
					finish();
					e.printStackTrace();
				}
			}
		});
		// 搜索按钮监听器
		ivSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BookStore_GouWuChe_Activity.this,
						BookStore_Search_Activity.class);
				startActivity(intent);
				// The same static value 2 is stored on every navigation away from this screen
				// (search, checkout, book details).
				Consts.to_which_activity_bookstore = 2;
			}
		});
		// 结算按钮监听器
		ivPayMoney.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Reads the displayed total rather than the field, so edits made since the
					// last load count; a non-numeric value is only logged.
					int count = Integer.parseInt(tvTotalCount.getText()
							.toString().trim());
					if (count == 0) {
						Tools.showInfo(BookStore_GouWuChe_Activity.this,
								"您还没有购买商品呀");
					} else {
						String user_email = MyPelvavex_Date_Application
								.getInstance().getUser_email();
						// An email that is null, empty or the literal text "null" all count as not
						// logged in.
						if (user_email == null || "".equals(user_email)
								|| "null".equals(user_email)) {
							Intent intentLogin = new Intent(
									BookStore_GouWuChe_Activity.this,
									Setting_User_logon_Activity.class);
							intentLogin.putExtra("extra_to_login_activity",
									"from_bookstore_gouwuce");
							// Request code 9 is the one onActivityResult checks for.
							startActivityForResult(intentLogin, 9);
							Tools.showInfo(BookStore_GouWuChe_Activity.this,
									"请您先登录");
						} else {
							Intent intent = new Intent(
									BookStore_GouWuChe_Activity.this,
									BookStore_DingDanJieSuan_Activity.class);
							// The total is passed as the formatted text, e.g. "25.00", not as a
							// number.
							intent.putExtra("money", tvTotalMoney.getText()
									.toString());
							startActivity(intent);
						}
						Consts.to_which_activity_bookstore = 2;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result of 1000 from the login request opens checkout; every other result is
		// ignored. This path also adds the isfromGwc extra, which the direct checkout path does
		// not.
		if (requestCode == 9 && resultCode == 1000) {
			Intent intent = new Intent(this,
					BookStore_DingDanJieSuan_Activity.class);
			intent.putExtra("money", tvTotalMoney.getText().toString());
			intent.putExtra("isfromGwc", true);
			startActivity(intent);
		}
	}

	/**
	 * 设置未购商品的界面
	 */
	private void setupNotingView() {
		ll_nothing.setVisibility(View.VISIBLE);
		ll_showCart.setVisibility(View.INVISIBLE);
		// The listener is set each time the empty panel is shown, replacing any earlier one.
		ivToJpkc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					BookStore_Main_Activity activity = (BookStore_Main_Activity) getParent();
					activity.switchToFenLeiActivity();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 设置购买商品界面
	 */
	private void setupCartView() {
		ll_nothing.setVisibility(View.INVISIBLE);
		ll_showCart.setVisibility(View.VISIBLE);
		// Clearing first keeps a reload from adding a second copy of every row.
		ll_Cart_Content.removeAllViews();
		tvTotalCount.setText(totalCount + "");
		tvTotalMoney.setText(formater.format(totalMoney));
		loadCartItem();
	}

	private void loadCartItem() {
		// Empties the buffer so a reload does not add to the names from the previous load.
		stringBuilder.delete(0, stringBuilder.length());
		for (int i = 0; i < carts.size(); i++) {
			final BookCartInfo bookcart = carts.get(i);
			// Each name gets a trailing "|"; the final one is removed after the loop.
			stringBuilder.append(bookcart.getName()).append("|");
			// The same string serves as the view tag and the loader key, so the loader callback
			// can find this ImageView.
			String path = Tools.replace(bookcart.getThumb());
			// Inflated without a parent; the row's layout comes from params when it is added
			// below.
			final View item = inflater.inflate(R.layout.bookstore_gouwuche_item, null);
			ImageView ivPic = (ImageView) item.findViewById(R.id.iv_gwc_item_pic);
			final TextView tvTitle = (TextView) item.findViewById(R.id.tv_gwc_item_title1);
			final TextView tvCount = (TextView) item.findViewById(R.id.tv_gwc_item_num);
			final TextView tvMoney = (TextView) item.findViewById(R.id.tv_gwc_item_money);
			final ImageView ivAdd = (ImageView) item.findViewById(R.id.iv_gwc_item_add);
			final ImageView ivCut = (ImageView) item.findViewById(R.id.iv_gwc_item_cut);
			final LinearLayout ll_showInfo =(LinearLayout) item.findViewById(R.id.ll_gwc_item_showInfo);//顶部布局，点击跳转到详细界面中
			LinearLayout llDel = (LinearLayout) item.findViewById(R.id.ll_gwc_delete);// 从购物车中删除的布局
			tvTitle.setText(bookcart.getName());
			tvCount.setText(bookcart.getQuantity());
			tvMoney.setText(bookcart.getPrice());
			ivPic.setTag(path);
			// Uses a bitmap the loader already has, else a 40dp default cover until the callback
			// replaces it.
			Bitmap bm = loader.loadImage(path);
			if (bm != null) {
				ivPic.setImageBitmap(bm);
			} else {
				ivPic.setImageBitmap(BitmapUtils.getBitmap(
						BookStore_GouWuChe_Activity.this, R.drawable.book_default,
						getResources().getDimensionPixelSize(R.dimen.size_40dp)));
			}
			ll_Cart_Content.addView(item, params);
			// 点击跳转至图书详情界面
			ll_showInfo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BookStore_GouWuChe_Activity.this,
							BookStore_Information_Activity.class);
					intent.putExtra("href",
							"http://m.bookshop.example/api.php?route=app/app/info&product_id="
									+ bookcart.getKey());
					startActivity(intent);
					Consts.to_which_activity_bookstore = 2;
				}
			});
			/**
			 * 新增图书
			 */
			ivAdd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the displayed quantity rather than the stored one, so repeated taps
					// build on each other.
					int nowcount = Integer.parseInt(tvCount.getText()
							.toString().trim());
					String ids = bookcart.getKey();
					// Updates the row and the totals before the server answers; the button stays
					// disabled until ChangeQuantityTask's onPostExecute re-enables it.
					tvCount.setText((nowcount + 1) + "");
					addOnePiece(bookcart.getPrice());
					ivAdd.setClickable(false);
					// Argument order must match the casts in ChangeQuantityTask: price, count
					// view, change, old count, key, button. The server is sent old count plus
					// change, e.g. 3 becomes 4.
					new ChangeQuantityTask().execute(bookcart.getPrice(),
							tvCount, 1, nowcount, ids, ivAdd);// 向服务器提交数量，失败时恢复本地数量
				}
			});
			/**
			 * 减少图书
			 */
			ivCut.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int nowcount = Integer.parseInt(tvCount.getText()
							.toString().trim());
					String ids = bookcart.getKey();
					// Quantity never drops below 1 here; removing the last copy goes through the
					// delete action.
					if (nowcount > 1) {
						tvCount.setText((nowcount - 1) + "");
						cutOnePiece(bookcart.getPrice());
						ivCut.setClickable(false);
						new ChangeQuantityTask().execute(bookcart.getPrice(),
								tvCount, -1, nowcount, ids, ivCut);// 向服务器提交数量，失败时恢复本地数量
					}
				}
			});

			/**
			 * 删除图书
			 */
			llDel.setOnClickListener(new OnClickListener() {
				// Set on the first tap and never reset, so each row sends its delete request at
				// most once.
				boolean isCancel = false;
				
				@Override
				public void onClick(View v) {
					String ids = bookcart.getKey();
					if(!isCancel){
					// Argument order must match the casts in DeleteProductTask: price, row view,
					// count view, key.
					new DeleteProductTask().execute(bookcart.getPrice(), item,
							tvCount, ids);
					isCancel = true;}
				}
			});
		}
		// Turns "A|B|" into "A|B"; this runs only from setupCartView, which is reached only with a
		// non-empty list.
		stringBuilder.deleteCharAt(stringBuilder.length() - 1);
		app.setBookNames(stringBuilder.toString());
	}

	/**
	 * Fields are filled from the execute arguments in doInBackground and read back in
	 * onPostExecute.
	 */
	class ChangeQuantityTask extends AsyncTask<Object, Integer, String> {
		private int change;
		private int nowCount;
		private String price;
		private TextView tvItemCount;
		private ImageView ivBtn;

		@Override
		protected String doInBackground(Object... params) {
			// Stays null if building the request or the request itself throws.
			String data = null;
			try {
				price = (String) params[0];
				tvItemCount = (TextView) params[1];
				change = (Integer) params[2];
				nowCount = (Integer) params[3];
				String ids = (String) params[4];
				ivBtn = (ImageView) params[5];
				String url = "http://m.bookshop.example/api.php?route=app/cart/update&product_id="
						+ ids
						+ "&quantity="
						+ (nowCount + change)
						+ "&tsid="
						+ app.getBook_store_sessionid();
				data = new HTTP_Tool().getData(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Any parse failure falls through to the catch block, which undoes the change just
				// like a "0" flag.
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject person = (JSONObject) jsonParser.nextValue();
				String flag = person.getString("flag");
				flag = URLDecoder.decode(flag, "UTF-8");
				// Local count shadows the field and holds the already-changed display value.
				int nowCount = Integer.parseInt(tvItemCount.getText()
						.toString().trim());
				// Flag "0" means the server refused; the display is stepped back, e.g. after
				// adding from 3, the row goes from 4 back to 3 and one price is taken off the
				// total.
				if ("0".equals(flag)) {
					if (change == 1) { // 上面已经增加了一次，进行复原
						tvItemCount.setText((nowCount - 1) + "");
						cutOnePiece(price);
						Tools.showInfo(BookStore_GouWuChe_Activity.this, "增加失败");
					} else if (change == -1) {
						tvItemCount.setText((nowCount + 1) + "");
						addOnePiece(price);
						Tools.showInfo(BookStore_GouWuChe_Activity.this, "减少失败");
					}

				} else if ("1".equals(flag)) {// 成功不做处理
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Here the field holds the count from before the tap, so the row is restored to
				// that exact value.
				if (change == 1) { // 上面已经增加了一次，进行复原
					tvItemCount.setText(nowCount + "");
					cutOnePiece(price);
					Tools.showInfo(BookStore_GouWuChe_Activity.this, "增加失败");
				} else if (change == -1) {
					tvItemCount.setText(nowCount + "");
					addOnePiece(price);
					Tools.showInfo(BookStore_GouWuChe_Activity.this, "减少失败");
				}
			} finally{
				// Re-enables the tapped button whether the update succeeded or failed.
				ivBtn.setClickable(true);
			}
		}

	}

	class DeleteProductTask extends AsyncTask<Object, Integer, String> {
		private LinearLayout view;
		private TextView tvItemCount; // 当前数量
		private String price; // 当前购物项的单价
		@Override
		protected String doInBackground(Object... params) {
			String responseText = null;
			try {
				price = (String) params[0];
				view = (LinearLayout) params[1];
				tvItemCount = (TextView) params[2];
				String ids = (String) params[3];
				// Removes the product by its key within the current store session.
				String url = "http://m.bookshop.example/api.php?route=app/cart&remove="
						+ ids + "&tsid=" + app.getBook_store_sessionid();
				 responseText = new HTTP_Tool().getData(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseText;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject person = (JSONObject) jsonParser.nextValue();
				String flag = person.getString("flag");
				flag = URLDecoder.decode(flag, "UTF-8");
				// On success the whole row's value comes off the totals, e.g. total 50.00 with 2 ×
				// 12.50 becomes 25.00 and count 5 becomes 3.
				if ("1".equals(flag)) {
					int itemCount = Integer.parseInt(tvItemCount.getText()
							.toString().trim());
					int count = itemCount; 
					double tMoney = Double.parseDouble(tvTotalMoney.getText()
							.toString().trim());
					double cMoney = Double.parseDouble(price);
					double newMoney = Tools.sub(tMoney, count * cMoney);
					String newCount = (Integer.parseInt(tvTotalCount.getText()
							.toString().trim()) - count) + "";
					// Nothing is changed if the new count would be negative.
					if (Integer.parseInt(newCount) >= 0) {
						tvTotalCount.setText(newCount);
						tvTotalMoney.setText(formater.format(newMoney));
						// The row is removed here; the switch to the empty panel waits for
						// onResume.
						ll_Cart_Content.removeView(view);
						sendReceiverChangCartCount(newCount);
					}
				} else {
					Tools.showInfo(BookStore_GouWuChe_Activity.this, "删除失败");
				}
			} catch (Exception e) {
				// Any exception, including an unreadable response, is reported with the same
				// message as a refused delete.
				Tools.showInfo(BookStore_GouWuChe_Activity.this, "删除失败");
			}
		}

	}

	/**
	 * 增加单个项目
	 * 
	 * @param price
	 */
	private void addOnePiece(String price) {
		// Adds one unit price to the displayed total with Tools.add, increases the displayed count
		// by one and broadcasts the new count.
		Double tMoney = Double.parseDouble(tvTotalMoney.getText().toString()
				.trim());
		Double cMoney = Double.parseDouble(price); // 当前对象数据得到
		Double newMoney = Tools.add(tMoney, cMoney);
		String newCount = (Integer.parseInt(tvTotalCount.getText().toString()
				.trim()) + 1) + "";
		tvTotalCount.setText(newCount);
		sendReceiverChangCartCount(newCount);
		tvTotalMoney.setText(formater.format(newMoney));
	}

	/**
	 * 减少单个商品
	 * 
	 * @param price
	 */
	private void cutOnePiece(String price) {
		Double tMoney = Double.parseDouble(tvTotalMoney.getText().toString()
				.trim());
		Double cMoney = Double.parseDouble(price);
		String newCount = (Integer.parseInt(tvTotalCount.getText().toString()
				.trim()) - 1) + "";
		// When the count would drop below zero, the totals stay unchanged and nothing is
		// broadcast.
		if (Integer.parseInt(newCount) >= 0) {
			tvTotalCount.setText(newCount);
			sendReceiverChangCartCount(newCount);
			tvTotalMoney.setText(formater.format(Tools.sub(tMoney, cMoney)));
		}
	}

	/**
	 * 发送广播给上级Activity，通知其更新购物车中的数量
	 * 
	 * @param newCount
	 */
	private void sendReceiverChangCartCount(String newCount) {
		// Carries the new total count as a string under "extra_cart_new_num".
		Intent intent = new Intent("action_bookstore_change_cart_num");
		intent.putExtra("extra_cart_new_num", newCount);
		sendBroadcast(intent);
	}

	/**
	 * 获取购物车相关信息的异步任务类
	 * 
	 */
	private class GetCartInfoTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			// Fetches the whole cart for the store session id held by the application object.
			String url = "http://m.bookshop.example/api.php?route=app/cart&tsid="
					+ app.getBook_store_sessionid();
			String result = new HTTP_Tool().getData(url);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// 加载完成时，对数据进行处理
				// 消除进度条
				progressDialog.dismiss();
				JSONObject jo = new JSONObject(result);
				// By how it is used, "studytotle" holds the item count and "productstotle" the
				// total money; both are URL-decoded and trimmed before parsing.
				String count = jo.getString("studytotle");
				count = URLDecoder.decode(count, "UTF-8").trim();
				String pay = jo.getString("productstotle");
				pay = URLDecoder.decode(pay, "UTF-8").trim();
				totalCount = Integer.parseInt(count);
				totalMoney = Double.parseDouble(pay);
				// Broadcasts the server's count string as it stands, before the list is parsed.
				sendReceiverChangCartCount(count);
				JSONArray ja = jo.getJSONArray("list");
				carts = JsonTool.getInstance().parserBookCartInfos(ja);
				ivLoading.setVisibility(View.GONE);
				// A zero count or an empty list both lead to the empty-cart panel.
				if (totalCount == 0 || carts.size() == 0) {
					setupNotingView();
				} else {
					setupCartView();
				}
			} catch (Exception e) {
				// The dialog is already dismissed by this point, but the loading image stays
				// visible because it is hidden only on success.
				e.printStackTrace();
				Tools.showInfo(BookStore_GouWuChe_Activity.this, "获取购物车信息失败");
			}
		}
	}

	/**
	 * 物理返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back-key event of a press and consumes it; every other key
		// returns false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {// 返回键：切换上级界面，失败时关闭自身
			try {
				((BookStore_Main_Activity) getParent()).switchActivity(0);
			} catch (Exception e) {
				finish();
				e.printStackTrace();
			}
			return true;
		} else {
			return false;
		}
	}
}
