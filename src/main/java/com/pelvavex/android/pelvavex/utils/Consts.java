/*
 * Holds app-wide constants: storage file paths, Intent extra keys, action strings, Handler message
 * codes, and the request URLs of the class store, daily exam and bookstore services. Alongside the
 * final values, several non-final static fields act as process-wide state that any class can read
 * and overwrite. Examples are to_which_activity, MD5_STRINTG, invalidate_myorder,
 * isClassStoreOrderPaid, the cart update flags and their bookstore counterparts. Because those
 * fields are not final, their values depend on what other code has written at run time, not only
 * on the initializers here.
 */
package com.pelvavex.android.pelvavex.utils;

import android.os.Environment;

public class Consts {
	/********************************************************** 参数区 ****************************************************/
	public static final boolean isOneYuan = false;

	/**
	 * Not final, so this is shared state set at run time, and 0 is only its starting value.
	 */
	public static int to_which_activity = 0;
	
	public final static int COLOSE_LEFT_MEUN = 0;

	/**
	 * Built once when the class initializes, by joining the external storage root with a Pelvavex
	 * folder and a file name, so it reflects the storage directory at that moment.
	 */
	public static final String FILE_CLASS_ZONE_TYPES = Environment
			.getExternalStorageDirectory() + "/Pelvavex/" + "classZoneType.off";

	public static final String FILE_CLASS_ADVERT_CACH = Environment
			.getExternalStorageDirectory()
			+ "/Pelvavex/"
			+ "classAdvertCach.off";

	/**
	 * Unlike the two FILE_ paths above, this is a bare name with no directory part.
	 */
	public static final String FILE_BOOKSTORE_PREF = "bookSid";

	public static final int SYSTEM_OUT_TIME = 20;

	public static final int PAY_MODE = 1;

	 public static final String MD5_KEY = "YOUR_MD5_KEY";

	public static String MD5_STRINTG = "";

	public static boolean invalidate_myorder = false;


	/**
	 * Class-store and bookstore cart refresh flags are separate fields, so each store's cart can
	 * be marked for update without affecting the other.
	 */
	public static boolean gwcShouldUpdate_class = false;
	public static boolean gwcShouldUpdate_bookstore = false;
	/********************************************************** class区 *****************************************************/
	public static final int PAGE_SIZE_COURSEA = 10;
	/**
	 * Keys for Intent extras; the sender and the reader must use the same constant, so change a
	 * value here rather than inline.
	 */
	public static final String EXTRA_COURSEA_ITEM = "xxbbinfo";
	public static final String EXTRA_COURSEA_SUITS = "suits";
	public static final String EXTRA_COURSEA_CATEGORIES = "categories";
	public static final String EXTRA_COURSEA_TO_LOGIN = "extra_to_login_activity";
	public static final String EXTRA_COURSEA_info_href="href";
	
	public static final String EXTRA_VALUE_COURSEA_LOGIN = "ok";
	public static final String EXTRA_CART_NEW_NUM = "extra_cart_new_num";

	public static final String ZHU_SU = "zhusu";
	public static final String CAN_FEI = "canfei";
	public static final String DING_JIN = "dingjin";

	/**
	 * Action strings; whoever sends an action and any IntentFilter that matches it must use the
	 * same constant.
	 */
	public static final String ACTION_CHANGE_CART_NUM = "action_change_cart_num";
	public static final String ACTION_CART_NUM_ADD = "action_change_cart_num_add";
	public static final String ACTION_INFO_CART_CHANGED = "action_info_cart_change";
	/**
	 * Codes 10 and 11 sit apart from the 10000 range below; every MSG_ value in this class is
	 * distinct, so one Handler can switch on any mix of them.
	 */
	public static final int MSG_CURRENT_PRODUCT_CHANGED = 10;
	public static final int MSG_CURRENT_AREA_CODE_CHANGED = 11;

	public static boolean isClassStoreOrderPaid = false;

	/**
	 * Together with the codes below, these fill 10000 through 10007 with no gaps, paired as OK and
	 * FAIL where both exist: MSG_OK/MSG_FAIL, the DINGDAN pair and the TO_INFO pair.
	 */
	public static final int MSG_INIT_ZE_OK = 10004;
	public static final int MSG_YOUHUI_CODE = 10005;

	public static final int MSG_FAIL = 10001;
	public static final int MSG_OK = 10000;

	public static final int MSG_CLASS_DINGDAN_OK = 10006;
	public static final int MSG_CLASS_DINGDAN_FAIL = 10007;

	public static final int MSG_TO_INFO_ACITVITY_OK = 10002;
	public static final int MSG_TO_INFO_ACITVITY_FAIL = 10003;

	/**
	 * A bare file name with no directory; it matches the last part of FILE_CLASS_ZONE_TYPES, which
	 * adds the external storage prefix.
	 */
	public static final String FILE_CLASS_ZONE_TYPES_FROM_ASSETS = "classZoneType.off";
	public static final String FILE_CLASS_CART_NUM = "classCartNum.off";
	public static final String FILE_CLASS_SESSIONID = "xxbbSid.off";

	/**
	 * 60000 lies far outside the other message codes, so it cannot clash with them.
	 */
	public static final int MSG_CURRENT_POSITION = 60000;

	// class url
	public static final String URL_CLASSES_BASE = "http://m.courses.example/api.php?route=app/app";
	/**
	 * The route-based class endpoints share one host and script and differ only in the route query
	 * parameter; this one also carries a fixed bbh parameter.
	 */
	public static final String URL_GET_ZONE_TYPE = "http://m.courses.example/api.php?route=app/app/classify&bbh=1";
	public static final String URL_CHECK_USER_BASE = "http://m.courses.example/api.php?route=app/checkout/updateaddress";
	public static final String URL_DELETE_CART_BASE = "http://m.courses.example/api.php?route=app/cart/delete";
	public static final String URL_UPDATE_CART_NUM_BASE = "http://m.courses.example/api.php?route=app/cart/update";
	public static final String URL_CSCN_PRODUCT_BASE = "http://m.courses.example/api.php?route=app/cart";
	/**
	 * Suit products and common products use an identical add-to-cart URL; the two names only keep
	 * the call sites apart.
	 */
	public static final String URL_SUIT_PRODUCT_BASE ="http://m.courses.example/api.php?route=app/cart/add";
	public static final String URL_COMMON_PRODUCT_BASE = "http://m.courses.example/api.php?route=app/cart/add";
	public static final String URL_SEARCH_XXBBINFO_BASE = "http://m.courses.example/api.php?route=app/app/info";
	public static final String URL_CLASS_YOUHUI_BASE = "http://m.courses.example/api.php?route=app/checkout/coupon";
	public static final String URL_CLASS_ORDER_BASE = "http://m.courses.example/api.php?route=app/checkout";
	public static final String URL_YOUHUI_BASE = "http://m.courses.example/api.php?route=app/app/valuepack";
	public static final String URL_CLASS_ADD_ORDER = "http://m.courses.example/api.php?route=app/checkout/addorder";
	/**
	 * Ends with a question mark, so the query string is appended directly after it.
	 */
	public static final String URL_CLASS_TMAIL_PAY = "http://m.courses.example/checkout/paying/?";
	/**
	 * Unlike the class endpoints above, this one is on a separate account host.
	 */
	public static final String XXBB_SESSIONID_URL= "http://account.example/index.php/Apps/getSession";

	public static final String URL_CLASS_ADVERT = "http://m.courses.example/api.php?route=app/app/appGg";
	public static final String URL_CLASS_ADVERT_IMAGE_BASE = "http://courses.example/image/";

	// daily exam url
	public static final String URL_DAILY_EXAM = "http://quiz.example:7777/lianxi.php/mryl/index";
	/**
	 * Ends with the id path segment and a slash, so a question id is appended as the last path
	 * element.
	 */
	public static final String URL_DAILY_QUESTION = "http://quiz.example:7777/lianxi.php/mryl/DoAnswer/id/";
	
	//bookstore url
	public static final int PAGE_SIZE_BOOKSTORE=10;
	
	/**
	 * Bookstore counterparts of invalidate_myorder, isClassStoreOrderPaid and to_which_activity,
	 * kept as separate mutable statics so each store's state is written independently.
	 */
	public static boolean invalidate_myorder_bookstore = false;
	
	public static boolean isOrderPaid = false;
	
	public static int to_which_activity_bookstore = 0;
	
	/**
	 * These bookstore action strings carry a bookstore_ prefix, so they never equal the
	 * class-store actions above even though their suffixes match.
	 */
	public static final String ACTION_BOOKSTORE_CHANGE_CART_NUM="action_bookstore_change_cart_num";
	public static final String ACTION_BOOKSTORE_CART_NUM_ADD="action_bookstore_change_cart_num_add";
	
	//bookstore 添加购物车url
	public static final String URL_BOOKSTORE_ADD_TO_CART_BASE="http://m.books.example/api.php?route=app/cart/add";
	//获取购物车商品数url
	public static final String URL_BOOKSTORE_SCAN_CART_BASE="http://m.books.example/api.php?route=app/cart";
	//删除购物车商品url
	public static final String URL_DELETE_BOOKSTORE_CART_NUM_BASE="http://m.books.example/api.php?route=app/cart";
	//修改购物车商品url
	public static final String URL_UPDATE_BOOKSTORE_CART_NUM_BASE="http://m.books.example/api.php?route=app/cart/update";
	//获取用户所有地址
	public static final String URL_BOOKSTORE_GET_ALL_USER_ADDRESS="http://m.books.example/api.php?route=app/shipping_address";
	//获取所有地区信息
	public static final String URL_ALL_ADDRESS_INFO="http://m.books.example/api.php?route=app/shipping_address/getAddress";
	//添加或修改收货地址
	public static final String URL_BOOKSTORE_ADD_ADDRESS="http://m.books.example/api.php?route=app/shipping_address/update";
	//删除收货地址
	public static final String URL_BOOKSTORE_DELETE_ADDRESS="http://m.books.example/api.php?route=app/shipping_address/delete";
	//获取订单物流信息
	public static final String URL_BOOKSTORE_SHIPPING_METHOD="http://m.books.example/api.php?route=app/shipping_method&total=";
	//提交订单
	public static final String URL_BOOKSTORE_SUBMIT_ORDER="http://m.books.example/api.php?route=app/order";
	//tmail支付
	public static final String URL_BOOKSTORE_TMAIL_PAY="http://m.books.example/checkout/paying/getPaying?order_no=";
	//支付宝支付
	public static final String URL_BOOKSTORE_CHECKOUT="http://m.books.example/alipayjs/alipayto.php";
	//未支付订单
	public static final String URL_BOOKSTORE_ORDER_WZF="http://m.books.example/api.php?route=app/order/getOrderwzf";
	//已支付订单
	public static final String URL_BOOKSTORE_ORDER_YZF="http://m.books.example/api.php?route=app/order/getOrderyzf";
	//订单详情
	public static final String URL_BOOKSTORE_DINGDAN_DETAIL_BASE="http://m.books.example/api.php?route=app/order/info";
	//获取全部分类信息
	public static final String URL_BOOKSTORE_BOOK_CATEGORY="http://m.books.example/api.php?route=app/category/getList";
	//分类信息
	public static final String URL_BOOKSTORE_FENLEI_BASE="http://m.books.example/index.php?route=app/category";
	//搜索
	public static final String URL_BOOKSTORE_SEARCH_BASE="http://m.books.example/index.php?route=app/app&s=";
	//详情信息
	public static final String URL_BOOKSTORE_INFO_BASE="http://m.books.example/api.php?route=app/app/info";
	//精品tushu
	public static final String URL_BOOKSTORE_COREBOOK="http://m.books.example/api.php?route=app/app";
	/**
	 * Holds the same value as URL_BOOKSTORE_ADVERT below; both point at the appGg route.
	 */
	public static final String URL_BOOKSTORE_COREBOOK_ADVERT="http://m.books.example/api.php?route=app/app/appGg";
	/**
	 * Ends in image/cache/, while URL_BOOKSTORE_ADVERT_PIC_BASE ends in image/, so the two kinds
	 * of pictures resolve under different folders.
	 */
	public static final String URL_BOOKSTORE_COREBOOK_PIC_BASE="http://books.example/image/cache/";
	//广告tushu
	public static final String URL_BOOKSTORE_ADVERT="http://m.books.example/api.php?route=app/app/appGg";
	/**
	 * Uses the showGglist route instead of appGg, which sets it apart from the two advert URLs
	 * with identical values.
	 */
	public static final String URL_BOOKSTORE_SHOW_ADVERT_BOOKS="http://m.books.example/api.php?route=app/app/showGglist";
	public static final String URL_BOOKSTORE_ADVERT_PIC_BASE="http://books.example/image/";
	
}
