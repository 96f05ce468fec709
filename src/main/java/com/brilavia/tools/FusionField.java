/*
 * Mutable static fields that act as process-wide shared state. They hold the screen size
 * (defaulting to 480 by 800), the server address, the order signature and the merchant code, plus
 * the bank-name map, bank lists per card type, bound cards and user info. Any code can read or
 * reassign them directly.
 */
package com.brilavia.tools;

import com.brilavia.bean.BankInfo;
import com.brilavia.bean.CardInfo;
import com.brilavia.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 常用的一些数据成员
 * 
 * 
 */
public class FusionField {
	// 屏幕宽度
	public static int mScreenWidth = 480;
	// 屏幕高度
	public static int mScreenHeight = 800;
	// 背景图片的路径
	public static String mResPath = "";
	// 网络服务器地址
	public static String mServerUrl = "";
	// 订单签名串
	public static String mOrderSign = "";
	// 银行简称对应名字
	public static HashMap<String, String> mBankNames  = new HashMap<String, String>();
	// 快钱支持的信用卡银行Id
	public static String[] mCreditBankIds = null;
	// 快钱支持的借记卡银行Id
	public static String[] mDebitBankIds = null;
	
	/**
	 * Created empty when the class loads, so callers can iterate it without a null check.
	 */
	public static List<CardInfo> mBindCardInfo = new ArrayList<CardInfo>();
	public static boolean isCreditCardPay = false;

	// 信用卡银行信息
	public static ArrayList<BankInfo> mSupportBanksCredit = new ArrayList<BankInfo>();
	// 借记卡银行信息
	public static ArrayList<BankInfo> mSupportBanksDebit = new ArrayList<BankInfo>();
	// 当前商户代码
	public static String mMebCode = "";
	
	// App提供给调用模块的Version
	public static String APP_VERSION = "";
	// 用户信息
	public static  UserInfo mUserInfo = new UserInfo();
}
