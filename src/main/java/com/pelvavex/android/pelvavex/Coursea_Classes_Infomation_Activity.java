/*
 * Shows a course detail page and lets the user pick a class and a branch, toggle three price
 * options, and add the course to the cart. onCreate builds the views and starts ParseXxbbInfoTask
 * with the "href" extra. That task fetches and parses the detail JSON off the main thread and
 * posts MSG_OK_xxbbinfo or a failure code to handler. On success the handler fills the views,
 * builds the class and branch popups, and only then attaches the remaining click targets. Picking
 * a class redraws from data already loaded, while picking a branch fetches again with an area_code
 * parameter. Adding to the cart runs UploadCommonProduct, whose success broadcast is caught by
 * ChangeInfoCartNumReceiver to raise the cart badge.
 */
package com.pelvavex.android.pelvavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavex.android.pelvavex.adapter.AreaCode;
import com.pelvavex.android.pelvavex.adapter.ClassInfo;
import com.pelvavex.android.pelvavex.adapter.Pop_SelectBanci;
import com.pelvavex.android.pelvavex.adapter.Product;
import com.pelvavex.android.pelvavex.adapter.Suit;
import com.pelvavex.android.pelvavex.adapter.XxbbInfo;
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

/**
 * 课程详细信息页面
 */

public class Coursea_Classes_Infomation_Activity extends Activity

{
	/**
	 * Receives every result from both background tasks and the selection messages 10 and 11, and
	 * runs each on the main thread. It is assigned in onCreate after the first fetch has been
	 * started.
	 */
	private Handler handler;

	/**
	 * The base detail address from the "href" extra. It is kept so a branch change can fetch again
	 * with an area code appended.
	 */
	private String url;
	private LinearLayout llcontent;
	private ProgressDialog progressDialog;
	private Pop_SelectBanci pop;//选择班次
	private Pop_SelectBanci pop_fenxiao;//选择分校
	/**
	 * Kept parallel to banci: banci holds the product names in the same order, so a popup index
	 * picks the same entry here.
	 */
	private ArrayList<Product> products;//商品班次列表
	private ArrayList<String> banci;//班次字符串列表
	private MyOnclickListener listener;//监听器

	/**
	 * Kept parallel to the title list from getFenxiaos, so a branch index from the popup addresses
	 * the same AreaCode.
	 */
	private ArrayList<AreaCode> area;//城市分校列表

	private ClassInfo info;//课程信息

	private AreaCode currentAreaCode;
	private Product currentProduct;
	/**
	 * Index into area of the selected branch. It is set from msg.arg1 on message 11 and read after
	 * the new fetch to choose currentAreaCode.
	 */
	private int current_area_code_index;
	private MyPelvavex_Date_Application app;

	private TextView tvBanCi;

	private ArrayList<Suit> suits;
	private TextView tvShowCount;
	/**
	 * Click counters for the three option rows. Only their parity matters: showIscheckedPic turns
	 * an odd count into checked.
	 */
	private int dingjin_key = 0;
	private int zhusu_key = 0;
	private int canfei_key = 0;
	/**
	 * Flags of 0 or 1 returned by showIscheckedPic. They are joined into the option string when
	 * the course is added to the cart.
	 */
	private int dingjin;
	private int zhusu;
	private int canfei;

	private ChangeInfoCartNumReceiver receiver;

	private TextView tvSuoshufenxiao,//所属分校
			tvXuanzebance,//选择班次
			tvKechengjieshao,//课程介绍
			tvKechengmuBiao,//课程目标
			tvKechengneirong,//课程内容
			tvShiyingrenqun;//适应人群
	private XxbbInfo xxbbInfo;
	private TextView tvName,
	tvPrice,
	tvRealPrice,
	tvFenXiao,
	tvClassState,//开课时间
			tvPay_money, //订金
			tvStay_money,//住宿
			tvFoodPrice; //餐费

	private ImageView ivDingJin, ivZhuSu, ivCanfei, ivCartIn, ivFanhui, ivZiXun, ivJieSuan, ivYouHui;
	private LinearLayout lzhusu, // 住宿
			lcanfei, // 餐费
			lzhusu_content,// 住宿选否框所在的线性布局，方便设置点击监听
			lcanfei_content,// 餐费选否框所在的线性布局，方便设置点击监听
	ldingjing_content,// 定金选否框所在的线性布局，方便设置点击监听
	ldingjing;// 定金
	private RelativeLayout llSelectClass, llSelectFenXiao, llYouhui;// 选择班次的布局

	/**
	 * Codes used by the two tasks. The handler also handles the literal codes 10 and 11 for the
	 * class and branch selections.
	 */
	private static final int MSG_OK = 0;
	private static final int MSG_FAIL = 1;
	private static final int MSG_UPDATE = 2;
	private static final int MSG_UPLOAD_SUCCESS = 3;
	private static final int MSG_UPLOAD_FAIL = 4;
	private static final int MSG_OK_xxbbinfo = 111;
	private static final int MSG_FAIL_xxbbinfo = 112;

	private ImageView ivYouhuiUpLine;

	private ImageView ivYouhuiDownLine;

	private TextView tvYouHui;

	private TextView tvKcLeixing;

	private TextView tvKcJieduan;

	private TextView tvKcShichang;

	private TextView tvKcFangshi;

	private TextView tvKcDidian;

	private TextView tvKcRenShu;

	private TextView tvKcMubiao;

	private TextView tvKcNeiRong;

	private TextView tvKcRenQun;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			setContentView(R.layout.coursea_classes_information);
			// 拿到application
			app = MyPelvavex_Date_Application.getInstance();
			app.addCourseaActivity(this);
			setupView();
			addListener();
			// The dialog stays up until the handler receives a success or failure code for the
			// detail fetch.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("数据加载中，请稍后");
			progressDialog.show();
			// 当前地区下标标志归零
			current_area_code_index = 0;
			// 0.acquire the data from the Activity
			Intent intent = getIntent();
			url = intent.getStringExtra("href");

			// A null second element means no area_code is appended, so the first load asks for the
			// default branch.
			new ParseXxbbInfoTask().execute(new String[] { url, null });
			handler = new Handler()
			{

				@Override
				public void handleMessage(Message msg)
				{
					switch (msg.what)
					{
					case MSG_OK:
						Intent intent = new Intent(Coursea_Classes_Infomation_Activity.this, Coursea_Classes_TaoZhuang_Activity.class);
						intent.putExtra("suits", suits);
						startActivity(intent);
						break;
					// Always selects the first product and the branch at current_area_code_index.
					// An empty list makes get throw, and the catch then shows the no-information
					// message and closes the dialog.
					case MSG_OK_xxbbinfo:
						try
						{
							info = xxbbInfo.getClassInfo();
							area = info.getAreaCodes();
							products = info.getProducts();
							currentProduct = products.get(0);
							currentAreaCode = area.get(current_area_code_index);
							updateView();
							getBanci();
							// Both popups are given this handler; their selections come back as
							// the messages 10 and 11 handled below.
							pop = new Pop_SelectBanci(Coursea_Classes_Infomation_Activity.this, banci, tvBanCi, this);
							pop_fenxiao = new Pop_SelectBanci(Coursea_Classes_Infomation_Activity.this, getFenxiaos(), tvFenXiao, this);
							pop_fenxiao.setIsAreaCode(true);
							// Clears all three option flags after every load, including each
							// reload after a branch change.
							initDingjinZhusuCanfei();
							progressDialog.dismiss();
							// The cart and option listeners are attached only here, because their
							// code reads currentProduct, info and the popups, which are null
							// before the first successful load.
							ivCartIn.setOnClickListener(listener);
							// The class selector is clickable only when the current product has an
							// id; otherwise its listener is removed.
							if (currentProduct.getProduct_id() != null)
							{
								llSelectClass.setOnClickListener(listener);
							}
							else
							{
								llSelectClass.setOnClickListener(null);
							}
							if (currentAreaCode.getId() != null)
							{
								llSelectFenXiao.setOnClickListener(listener);
							}
							else
							{
								llSelectFenXiao.setOnClickListener(null);
							}
							llYouhui.setOnClickListener(listener);
							ldingjing_content.setOnClickListener(listener);
							lzhusu_content.setOnClickListener(listener);
							lcanfei_content.setOnClickListener(listener);
						}
						catch (Exception e)
						{
							e.printStackTrace();
							Tools.showInfo(Coursea_Classes_Infomation_Activity.this, "没有该商品信息");
							progressDialog.dismiss();
						}
						break;
					case MSG_FAIL_xxbbinfo:
						Tools.showInfo(Coursea_Classes_Infomation_Activity.this, "没有该商品信息");
						progressDialog.dismiss();
						break;
					case MSG_FAIL:
						Toast.makeText(Coursea_Classes_Infomation_Activity.this, "数据出错了", Toast.LENGTH_LONG).show();
						progressDialog.dismiss();
						break;
					// Reads the index from pop itself rather than from the message. Because banci
					// follows the order of products, that index selects the matching product.
					case 10:
						currentProduct = products.get(pop.getCurrent_index());
						updateView();
						break;
					// arg1 carries the chosen branch index. The new fetch ends in MSG_OK_xxbbinfo,
					// which rebuilds the data, the views and both popups for that branch.
					case 11:
						current_area_code_index = msg.arg1;
						new ParseXxbbInfoTask().execute(new String[] { url, area.get(current_area_code_index).getId() });
						break;
					case MSG_UPLOAD_FAIL:
						Toast.makeText(Coursea_Classes_Infomation_Activity.this, "购买失败", Toast.LENGTH_LONG).show();
						break;
					// This activity's own receiver also listens for this action, so the badge here
					// goes up by one.
					case MSG_UPLOAD_SUCCESS:
						Tools.showInfo(Coursea_Classes_Infomation_Activity.this, "商品已加入购物车");
						Intent intent2 = new Intent(Consts.ACTION_CART_NUM_ADD);
						sendBroadcast(intent2);
						break;
					}
				}
			};

			// Shows the count saved on storage first; the receiver registered next keeps it
			// current afterwards.
			setCartCount();
			receiver = new ChangeInfoCartNumReceiver();
			IntentFilter filter = new IntentFilter(Consts.ACTION_CHANGE_CART_NUM);
			filter.addAction(Consts.ACTION_CART_NUM_ADD);
			registerReceiver(receiver, filter);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			Tools.showInfo(this, "抱歉，没有该商品的详细信息");
			LogUtil.i("info", "xxbbinfo:" + xxbbInfo);
			llcontent.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		try
		{
			// If onCreate failed before registerReceiver ran, unregistering throws. The catch
			// absorbs that so the activity can still be destroyed.
			unregisterReceiver(receiver);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Resets the three option flags to unchecked. The click counters are left as they are.
	 */
	private void initDingjinZhusuCanfei()
	{
		dingjin = 0;
		zhusu = 0;
		canfei = 0;

	}

	/**
	 * Rebuilds the class name list in the same order as products, for the class popup.
	 */
	protected void getBanci()
	{
		banci = new ArrayList<String>();
		for (Product product : products)
		{
			banci.add(product.getName());
		}
	}

	/**
	 * Returns branch titles in the same order as area, for the branch popup.
	 */
	protected ArrayList<String> getFenxiaos()
	{
		ArrayList<String> fenxiao = new ArrayList<String>();
		for (AreaCode areaCode : area)
		{
			fenxiao.add(areaCode.getTitle());
		}
		return fenxiao;
	}

	/**
	 * Draws the page from info, currentAreaCode and currentProduct, so all three must be set
	 * before it is called.
	 */
	protected void updateView()
	{
		tvName.setText(info.getName());
		tvPrice.setText(info.getPrice());
		String realprice;
		// Falls back to the list price when there is no real price. For example, an empty
		// realprice with price "980" shows "980" in both fields.
		if (Tools.isNull(info.getRealprice()))
		{
			realprice = info.getPrice();
		}
		else
		{
			realprice = info.getRealprice();
		}
		tvRealPrice.setText(realprice);
		tvFenXiao.setText(currentAreaCode.getTitle());
		tvClassState.setText(currentProduct.getClass_state());
		tvBanCi.setText(currentProduct.getName());
		// Each option row is hidden when its amount parses as zero. Text that is not a number
		// leaves the row visible.
		if (is0(info.getPay_money()))
		{
			ldingjing.setVisibility(View.GONE);
		}
		else
		{
			ldingjing.setVisibility(View.VISIBLE);
			tvPay_money.setText(info.getPay_money());
		}
		if (is0(info.getStay()))
		{
			lzhusu.setVisibility(View.GONE);
		}
		else
		{
			lzhusu.setVisibility(View.VISIBLE);
			tvStay_money.setText(info.getStay());
		}
		if (is0(info.getFoodprice()))
		{
			lcanfei.setVisibility(View.GONE);
		}
		else
		{
			lcanfei.setVisibility(View.VISIBLE);
			tvFoodPrice.setText(info.getFoodprice());
		}
		// Only the exact string "0" hides the bundle-offer row and its two divider lines; any
		// other value shows them.
		if ("0".equals(xxbbInfo.getIs_yhzh()))
		{
			ivYouhuiUpLine.setVisibility(View.GONE);
			ivYouhuiDownLine.setVisibility(View.GONE);
			llYouhui.setVisibility(View.GONE);
		}
		else
		{
			ivYouhuiUpLine.setVisibility(View.VISIBLE);
			ivYouhuiDownLine.setVisibility(View.VISIBLE);
			llYouhui.setVisibility(View.VISIBLE);
		}

		tvKcLeixing.setText(info.getExam_type());
		tvKcJieduan.setText(info.getExam_gradation());
		tvKcShichang.setText(info.getHour());
		tvKcFangshi.setText(info.getGive_type());
		tvKcDidian.setText(info.getClass_area());
		tvKcRenShu.setText(info.getPeople_num());
		tvKcMubiao.setText(info.getText1());
		tvKcNeiRong.setText(info.getText2());
		tvKcRenQun.setText(info.getText3());

	}

	/**
	 * Returns true only for text that parses as a number equal to zero. For example, "0.00" gives
	 * true, "12" gives false and "abc" gives false after the exception is logged.
	 */
	private boolean is0(String value)
	{
		boolean is0 = false;
		try
		{
			double d = Double.parseDouble(value);
			if (d == 0)
			{
				is0 = true;
			}
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		return is0;
	}

	private void setupView()
	{
		llcontent = (LinearLayout) findViewById(R.id.ll_cc_info_content);
		setBlod();
		tvName = (TextView) findViewById(R.id.tv_coursea_info_title);
		tvPrice = (TextView) findViewById(R.id.tv_info_yuanjia);
		tvRealPrice = (TextView) findViewById(R.id.tv_realprice);
		tvFenXiao = (TextView) findViewById(R.id.tv_coursea_info_fenxiao_name);
		tvClassState = (TextView) findViewById(R.id.tv_coursea_info_kaikeshijian_info);
		tvPay_money = (TextView) findViewById(R.id.tv_coursea_info_pay_money);
		tvStay_money = (TextView) findViewById(R.id.tv_coursea_info_stay_money);
		tvFoodPrice = (TextView) findViewById(R.id.tv_coursea_info_foodprice);
		tvKcLeixing = (TextView) findViewById(R.id.tv_coursea_info_kechengleixing);
		tvKcJieduan = (TextView) findViewById(R.id.tv_coursea_info_kaoshijieduan);
		tvKcShichang = (TextView) findViewById(R.id.tv_coursea_info_kechengshichang);
		tvKcFangshi = (TextView) findViewById(R.id.tv_coursea_info_peixunfangshi);
		tvKcDidian = (TextView) findViewById(R.id.tv_coursea_info_shangkedidian);
		tvKcRenShu = (TextView) findViewById(R.id.tv_coursea_info_renshuxianzhi);
		tvKcMubiao = (TextView) findViewById(R.id.tv_coursea_info_kechenmubiao_content);
		tvKcNeiRong = (TextView) findViewById(R.id.tv_coursea_info_kechengneirong_content);
		tvKcRenQun = (TextView) findViewById(R.id.tv_coursea_info_shiherenqun_content);

		tvYouHui = (TextView) findViewById(R.id.tv_coursea_info_youhuitaozhuang);
		tvBanCi = (TextView) findViewById(R.id.tv_coursea_info_banci);
		tvShowCount = (TextView) findViewById(R.id.tv_info_cart_num);
		// Measures the badge unconstrained to find its natural height, then uses that height as
		// its minimum width so a short count is at least as wide as it is tall.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		tvShowCount.measure(w, h);
		int tvShowCountHeight = tvShowCount.getMeasuredHeight();
		tvShowCount.setMinWidth(tvShowCountHeight);
		ivDingJin = (ImageView) findViewById(R.id.iv_coursea_info_dingjin);
		ivZhuSu = (ImageView) findViewById(R.id.iv_coursea_info_zhusu);
		ivCanfei = (ImageView) findViewById(R.id.iv_coursea_info_canfei);
		ivCartIn = (ImageView) findViewById(R.id.iv_coursea_info_jiaru_cart);
		ivFanhui = (ImageView) findViewById(R.id.ib_info_back);
		ivZiXun = (ImageView) findViewById(R.id.ib_info_zixun);
		ivJieSuan = (ImageView) findViewById(R.id.ib_info_qujiesuan);

		ivYouHui = (ImageView) findViewById(R.id.iv_coursea_info_youhuitaozhuang);

		llSelectClass = (RelativeLayout) findViewById(R.id.ll_coursea_info_select_class);
		llSelectFenXiao = (RelativeLayout) findViewById(R.id.ll_coursea_info_select_fenxiao);
		llYouhui = (RelativeLayout) findViewById(R.id.ll_coursea_info_youhui);

		ldingjing = (LinearLayout) findViewById(R.id.ll_dingjin);
		lzhusu = (LinearLayout) findViewById(R.id.ll_zhusu);
		lcanfei = (LinearLayout) findViewById(R.id.ll_canfei);
		ldingjing_content = (LinearLayout) findViewById(R.id.ll_dingjin_content);
		lzhusu_content = (LinearLayout) findViewById(R.id.ll_zhusu_content);
		lcanfei_content = (LinearLayout) findViewById(R.id.ll_canfei_content);

		ivYouhuiUpLine = (ImageView) findViewById(R.id.iv_coursea_info_youhuitaozhuang_up);
		ivYouhuiDownLine = (ImageView) findViewById(R.id.iv_coursea_info_youhuitaozhuang_down);

	}

	/**
	 * Only the back, call and checkout buttons are wired here; the rest wait for the first
	 * successful load.
	 */
	private void addListener()
	{
		listener = new MyOnclickListener();

		ivFanhui.setOnClickListener(listener);
		ivZiXun.setOnClickListener(listener);
		ivJieSuan.setOnClickListener(listener);
	}

	/**
	 * 
	 * @param title_tv
	 *            需要改成粗体的TextView名称
	 */
	private void setBlodText(TextView title_tv)
	{
		title_tv.getPaint().setFakeBoldText(true);
	}

	/**
	 * 设置content标签的TextView粗体
	 */
	private void setBlod()
	{
		tvSuoshufenxiao = (TextView) findViewById(R.id.tv_coursea_info_suoshufenxiao);
		tvXuanzebance = (TextView) findViewById(R.id.tv_coursea_info_xuanzebanci);
		tvKechengjieshao = (TextView) findViewById(R.id.tv_coursea_info_kechengjieshao);
		tvKechengmuBiao = (TextView) findViewById(R.id.tv_coursea_info_kechengmubiao);
		tvKechengneirong = (TextView) findViewById(R.id.tv_coursea_info_kechengneirong);
		tvShiyingrenqun = (TextView) findViewById(R.id.tv_coursea_info_shiherenqun);
		setBlodText(tvSuoshufenxiao);
		setBlodText(tvXuanzebance);
		setBlodText(tvKechengjieshao);
		setBlodText(tvKechengmuBiao);
		setBlodText(tvKechengneirong);
		setBlodText(tvShiyingrenqun);
	}

	class ParseXxbbInfoTask extends AsyncTask<String, Integer, String>
	{

		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				String url = params[0];
				String area_code = params[1];
				// The area code is appended only when it is non-empty. For example, area code "12"
				// adds "&area_code=12" to the base address.
				if (area_code != null && !"".equals(area_code))
				{
					url += "&area_code=" + area_code;
				}
				LogUtil.i("info", "url:" + url);
				HTTP_Tool tool = new HTTP_Tool();
				String data = tool.getData(url);
				try
				{
					// The parsed result goes into the shared field that the handler reads. A null
					// result posts MSG_FAIL_xxbbinfo and a parse exception posts MSG_FAIL. An
					// exception from the request itself falls to the outer catch, which posts no
					// message.
					xxbbInfo = JsonTool.getInstance().getXxbbInfoFromJsonStr(data);
					if (xxbbInfo != null)
					{
						Message msg = Message.obtain(handler, MSG_OK_xxbbinfo);
						msg.sendToTarget();
					}
					else
					{
						Message msg = Message.obtain(handler, MSG_FAIL_xxbbinfo);
						msg.sendToTarget();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Message msg = Message.obtain(handler, MSG_FAIL);
					msg.sendToTarget();
				}
				return data;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Results reach the UI through handler messages sent from doInBackground, so nothing is
		 * done here.
		 */
		@Override
		protected void onPostExecute(String result)
		{
		}
	}

	class UploadCommonProduct extends AsyncTask<String, Integer, String>
	{

		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				String url = params[0];

				HTTP_Tool tool = new HTTP_Tool();
				String data = tool.getData(url);
				try
				{
					// The response must be a JSON object with an "err" field. After URL-decoding,
					// an empty err means success; anything else, or any parse error, posts
					// MSG_UPLOAD_FAIL.
					JSONTokener jsonParser = new JSONTokener(data);
					JSONObject person = (JSONObject) jsonParser.nextValue();
					String err = person.getString("err");

					err = URLDecoder.decode(err, "UTF-8");
					if ("".equals(err))
					{
						// Sets a shared flag in Consts after a successful add, before the success
						// message is posted.
						Consts.gwcShouldUpdate_class = true;
						Message msg = Message.obtain(handler, MSG_UPLOAD_SUCCESS);
						msg.sendToTarget();
					}
					else
					{
						Message msg = Message.obtain(handler, MSG_UPLOAD_FAIL);
						msg.sendToTarget();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Message msg = Message.obtain(handler, MSG_UPLOAD_FAIL);
					msg.sendToTarget();
				}
				return data;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
		}
	}

	/**
	 * Maps a click count to a checked state by parity and updates the icon to match. For example,
	 * count 1 gives 1 and the selected icon, and count 2 gives 0 and the plain icon.
	 */
	public int showIscheckedPic(int count, int which, ImageView iv)
	{
		int key;
		key = count % 2;
		if (key == 0)
		{
			iv.setImageResource(R.drawable.input_more_black);
		}
		else
		{
			iv.setImageResource(R.drawable.input_more_sel);
		}
		return key;
	}

	private class MyOnclickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.ib_info_back:
				finish();
				break;
			case R.id.ib_info_zixun:
				try
				{
					// Places a call only when the contact number is non-empty. ACTION_CALL needs
					// the call permission, and the catch absorbs the exception raised without it.
					if (!Tools.isNull(xxbbInfo.getKcdh()))
					{
						Uri uri = Uri.parse("tel:" + xxbbInfo.getKcdh());
						Intent phoneIntent = new Intent(Intent.ACTION_CALL, uri);
						startActivity(phoneIntent);
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case R.id.ib_info_qujiesuan:
				// Before finishing, passes result code 1000 and sets Consts.to_which_activity to 2
				// for the screen that receives control.
				setResult(1000);
				Consts.to_which_activity = 2;//去购物车
				finish();
				break;
			case R.id.ll_coursea_info_select_class:
				pop.show();
				break;
			case R.id.ll_coursea_info_select_fenxiao:
				pop_fenxiao.show();
				break;
			case R.id.ll_coursea_info_youhui:
				// Builds the bundle-offer request address from the course category id and the
				// selected branch id, and passes it to the offer screen.
				String suit_url = "http://m.courses.example/api.php?route=app/app/valuepack&category_id=" + info.getCategory_id() + "&area_code=" + currentAreaCode.getId();
				Activity from = Coursea_Classes_Infomation_Activity.this;
				Intent intent = new Intent(Coursea_Classes_Infomation_Activity.this, Coursea_Classes_TaoZhuang_Activity.class);
				intent.putExtra("suit_url", suit_url);
				startActivity(intent);
				break;
			case R.id.ll_dingjin_content:
				dingjin_key++;
				dingjin = showIscheckedPic(dingjin_key, dingjin, ivDingJin);
				break;
			case R.id.ll_zhusu_content:
				zhusu_key++;
				zhusu = showIscheckedPic(zhusu_key, zhusu, ivZhuSu);
				break;
			case R.id.ll_canfei_content:
				canfei_key++;
				canfei = showIscheckedPic(canfei_key, canfei, ivCanfei);
				break;
			case R.id.iv_coursea_info_jiaru_cart:
				// The option string is ordered canfei_zhusu_dingjin. For example, "1_0_1" means
				// the first and third options are checked. The product id and the category id are
				// joined with an underscore.
				String s = String.valueOf(canfei);
				String option = s + "_" + zhusu + "_" + dingjin;
				String url = "https://m.courses.example/api.php?route=app/cart/add&product_id=" + currentProduct.getProduct_id() + "_" + info.getCategory_id() + "&option=" + option + "&sid=" + app.getCoursea_classes_sessionid();
				// 日志中不输出会话id
				LogUtil.i("info", "url:" + url.substring(0, url.lastIndexOf("&sid=")));
				new UploadCommonProduct().execute(new String[] { url });
				break;
			default:
				break;
			}

		}

	}

	/**
	 * 从文件读取购物车数量并显示
	 */
	private void setCartCount()
	{
		// A missing or empty saved value leaves the badge as the layout defines it.
		try
		{
			File_Tool tool = new File_Tool();
			String totalcount = tool.readFileSdcardFile(Consts.FILE_CLASS_CART_NUM);
			if (totalcount != null && !totalcount.equals(""))
			{
				updateCartCount(totalcount);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private class ChangeInfoCartNumReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{

			try
			{

				// One action sets the badge to the count in the extra, trimmed. The other adds one
				// to the shown count: "" becomes "1" and "4" becomes "5". Text that is not a
				// number throws and is caught.
				String action = intent.getAction();
				LogUtil.i("msg", "action:" + action);
				if (Consts.ACTION_CHANGE_CART_NUM.equals(action))
				{
					String num = intent.getStringExtra(Consts.EXTRA_CART_NEW_NUM).trim();
					LogUtil.i("msg", "receiver.num:" + num);
					updateCartCount(num);
				}
				else if (Consts.ACTION_CART_NUM_ADD.equals(action))
				{
					String nowCount = tvShowCount.getText().toString();
					if ("".equals(nowCount))
					{
						updateCartCount("1");
					}
					else
					{
						updateCartCount((Integer.parseInt(nowCount) + 1) + "");
					}
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
	}

	/**
	 * A count of "0" hides the badge but still stores the text, so a later increment reads "0" and
	 * shows "1".
	 */
	private void updateCartCount(String totalcount)
	{
		if ("0".equals(totalcount))
		{
			tvShowCount.setVisibility(View.INVISIBLE);
			tvShowCount.setText(totalcount);
		}
		else
		{
			tvShowCount.setVisibility(View.VISIBLE);
			tvShowCount.setText(totalcount);
		}
	}

}
