/*
 * String and int constants shared across the payment code: version, separator, response and
 * pay-result codes, unbinding results, card types, callback field names, shared-preference file
 * and key names, and signature-verification flags. VERSION is the only non-final one and can be
 * reassigned at runtime. Codes from different groups share values; PAY_SUCCESS,
 * UNBINDCARDSSSUCESS, CREDIT_TYPE, PAY_SIGN_ID and NEED_VERIFY_SIGN are all "1". A code therefore
 * only has meaning in the context where it is compared.
 */
package com.brilavia.tools;

/**
 * 常量类，包含所用到的常量
 */
public class FusionCode {
	// 版本号
	public static String VERSION                     = "2.0";
	// 分隔符
	public static final String DEMILTER              = "#";
	
	//获取数据成功
	public static final String SUCCESS_RESPONSE = "00";
	// 支付成功
	public static final String PAY_SUCCESS = "1";
	// 支付失败
	public static final String PAY_FAIL = "2";
	// 正在处理
	public static final String PAY_PROCESS = "3";
	// 解绑成功
	public static final String UNBINDCARDSSSUCESS = "1";
	// 解绑失败
	public static final String UNBINDCARDSFAIL = "2";
	// 未支付
	public static final String NOT_PAY = "0";
	/**
	 * An int, unlike the string codes around it, so it is compared with == rather than equals.
	 */
	public static final int NET_ERROE_ID = 1110;

	/** 信用卡类型 */
	public static final String CREDIT_TYPE = "1";
	/** 借记卡类型 */
	public static final String DEBIT_TYPE = "2";

	///////////////////////////////////////////////////////////////////
	public static final String PAY_SIGN_ID = "1";
	/**  查询绑卡信息回调*/
	public static final String QUERY_CARD_SIGN_ID = "2";
	/**  判断是已经绑定*/
	public static final int BIND_IS_BIND_ID = 0;
	/** 判断是还没绑定 */
	public static final int NO_BIND_IS_BIND_ID = 1;

	// 回调信息中的字段
	public static final String CALLBACK_INFO_ORDER_ID = "orderId";
	/**
	 * Same string as the payResult element name that QueryPayResultPuller reads, though neither
	 * refers to the other.
	 */
	public static final String CALLBACK_INFO_PAY_RESULT = "payResult";

	/**
	 * Same values as BIND_IS_BIND_ID and NO_BIND_IS_BIND_ID: 0 for bound and 1 for not yet bound.
	 */
	public static final int VATYPE_BINDED_ID = 0;
	public static final int VATYPE_HAD_NOT_BIND_ID = 1;

	/** 存储配置文件中的银行支持名字 */
	public static final String SHAREDPREFRENCE_FILE_BANK_NAME = "brilavia_banknames_shared";
	/** 存储配置文件中的银行支持最后更新时间 */
	public static final String BANKS_NAME_LAST_REFRESH_TIME_ID = "REFRESH_TIME_ID";

	/**
	 * 需要验签名
	 */
	public static final String NEED_VERIFY_SIGN = "1";
	/**
	 * 不需要验签名
	 */
	public static final String NO_NEED_VERIFY_SIGN = "";

	/** 存储配置文件中的用户信息 */
	public static final String USERF_INFO_PREFRENCE_FILE_NAME = "brilavia_userInfos_shared";
	/** 存储配置文件中的用户信息 merchantId id*/
	public static final String SHARED_PREFRENCE_MERCHANT_ID = "MerchantId";
	/** 存储配置文件中的用户信息 partnerUserId id*/
	public static final String SHARED_PREFRENCE_PARTNER_USER_ID = "PartnerUserId";
	/** 存储配置文件中的用户信息 certNo id*/
	public static final String SHARED_PREFRENCE_CERT_NO_ID = "CertNo";
	/** 存储配置文件中的用户信息  privateKey id*/
	public static final String SHARED_PREFRENCE_PRIVATE_KEY_ID = "PrivateKey";
	
	
	
	
}
