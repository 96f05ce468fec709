/*
 * Shared helpers for the payment screens. initCommonData and initBankInfo write the static
 * FusionField state that initCommonRequestData, getInputEditText and the activities read. So
 * initCommonData has to run before any image path is built, and FusionField.mUserInfo has to be
 * set before a request is filled. User credentials are kept in SharedPreferences under keys
 * prefixed by a caller-supplied string. The rest are formatting, validation and dialog helpers
 * that return an empty or unchanged string for short or missing input.
 */
package com.brilavia.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.brilavia.BaseRequest;
import com.brilavia.bean.CardInfo;
import com.brilavia.bean.UserInfo;
import com.brilavia.interfaceVo.querybankbind.BankBindResponse;
import com.brilavia.ui.MyGetPicture;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公用工具方法
 */
public class CommonUtils {

	/** 报文签名类型：RSA（见 PCIKeyTool） */
	public static final String SIGN_TYPE = "1";

	/**
	 * 初始化屏幕尺寸和对应的图片目录
	 */
	public static void initCommonData(Activity activity) {
		// Display width and height are pixels in the current orientation, so a 320x240 landscape
		// screen does not match the 240x320 case.
		FusionField.mScreenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		FusionField.mScreenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		if (FusionField.mScreenWidth == 240 && FusionField.mScreenHeight == 320) {
			FusionField.mResPath = Common.dir240_320;
		} else if (FusionField.mScreenWidth == 320 && FusionField.mScreenHeight == 480) {
			FusionField.mResPath = Common.dir320_480;
		} else {
			// Any other resolution uses an empty prefix, so image names are looked up with no
			// directory.
			FusionField.mResPath = "";
		}
	}

	/**
	 * 填写请求的公共部分：版本、时间、交易类型、签名类型、商户及用户标识、终端信息
	 * @param bizType 交易类型，如 M001
	 */
	public static void initCommonRequestData(String bizType, BaseRequest request) {
		// Version and sign type are the same for every request; only the business type changes per
		// call.
		request.setVersion(FusionCode.VERSION);
		request.setReqTime(getTimeNow());
		request.setBizType(bizType);
		request.setSignType(SIGN_TYPE);
		request.setMebCode(FusionField.mMebCode);
		// The shared user info is read without a null check, so FusionField.mUserInfo must already
		// be set; MyMainActivity sets it in its constructor.
		UserInfo user = FusionField.mUserInfo;
		request.setMerchantId(user.getMerchantId());
		request.setPartnerUserId(user.getPartnerUserId());
		request.setCertNo(user.getCertNo());
		// The MAC is set outside the try block, so a failure reading it propagates to the caller.
		request.getDevice().setMac(BrilaViaHelper.getmMac());
		try {
			// IMEI and IMSI are optional: a RuntimeException from BrilaViaHelper leaves them unset
			// while the rest of the request is still filled.
			request.getDevice().setImei(BrilaViaHelper.getIMEI());
			request.getDevice().setImsi(BrilaViaHelper.getIMSI());
		} catch (RuntimeException e) {
			// 未初始化或无读取手机状态的权限时不上送
		}
	}

	/** 当前时间 yyyyMMddHHmmss */
	public static String getTimeNow() {
		// Each call creates its own formatter, so background threads never share a
		// SimpleDateFormat; the device's default time zone applies.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/** 网络是否可用 */
	public static boolean isNetAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated as having no network.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 等待对话框 */
	public static ProgressDialog getWaitingDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setIndeterminate(true);
		// The dialog cannot be cancelled, so the caller has to dismiss it; MyMainActivity does
		// this in dismissWaitingDialog.
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * 根据查询绑定卡的结果，保存受理银行和已绑定的卡
	 */
	public static void initBankInfo(BankBindResponse response) {
		// Each call replaces the accepted-bank arrays and clears the bound-card list; an empty
		// field yields null rather than an empty array.
		FusionField.mCreditBankIds = split(response.getCreditBankIds());
		FusionField.mDebitBankIds = split(response.getDebitBankIds());
		FusionField.mBindCardInfo.clear();
		String[] shortPans = split(response.getShortPans());
		String[] bankIds = split(response.getBankIds());
		String[] cardTypes = split(response.getCardTypes());
		String[] shortPhones = split(response.getShortPhones());
		// Without card numbers or bank IDs no card can be built, so the bound-card list stays
		// empty.
		if (shortPans == null || bankIds == null) {
			return;
		}
		// Lists are paired by position, and the shorter of pans and bank IDs sets the count: 3
		// pans and 2 IDs give 2 cards. Missing card types default to DEBIT_TYPE, and missing
		// phones default to an empty string.
		for (int i = 0; i < shortPans.length && i < bankIds.length; i++) {
			CardInfo cardInfo = new CardInfo();
			cardInfo.setCardShortPan(shortPans[i]);
			cardInfo.setCardBankId(bankIds[i]);
			cardInfo.setCardType(cardTypes != null && i < cardTypes.length ? cardTypes[i] : FusionCode.DEBIT_TYPE);
			cardInfo.setCardShortPhone(shortPhones != null && i < shortPhones.length ? shortPhones[i] : "");
			FusionField.mBindCardInfo.add(cardInfo);
		}
	}

	private static String[] split(String str) {
		// Null and empty both map to null, which callers test for instead of a zero-length array.
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		// String.split treats the delimiter as a regular expression and drops trailing empty
		// entries, e.g. "A##" yields just ["A"] when the delimiter is a plain "#".
		return str.split(FusionCode.DEMILTER);
	}

	/**
	 * 读取本地保存的用户证书编号和私钥，没有时返回null
	 */
	public static UserInfo getUserInfoByKey(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FusionCode.USERF_INFO_PREFRENCE_FILE_NAME, Context.MODE_PRIVATE);
		String certNo = sp.getString(key + FusionCode.SHARED_PREFRENCE_CERT_NO_ID, null);
		String privateKey = sp.getString(key + FusionCode.SHARED_PREFRENCE_PRIVATE_KEY_ID, null);
		// A user counts as saved only when both the certificate number and the private key are
		// non-empty; the merchant and partner IDs are read but not required.
		if (TextUtils.isEmpty(certNo) || TextUtils.isEmpty(privateKey)) {
			return null;
		}
		UserInfo userInfo = new UserInfo();
		userInfo.setMerchantId(sp.getString(key + FusionCode.SHARED_PREFRENCE_MERCHANT_ID, null));
		userInfo.setPartnerUserId(sp.getString(key + FusionCode.SHARED_PREFRENCE_PARTNER_USER_ID, null));
		userInfo.setCertNo(certNo);
		userInfo.setUserPrivateKeyPrivateKey(privateKey);
		return userInfo;
	}

	/**
	 * 保存用户证书编号和私钥
	 */
	public static void saveUserInfo(Context context, UserInfo userInfo, String key) {
		SharedPreferences sp = context.getSharedPreferences(FusionCode.USERF_INFO_PREFRENCE_FILE_NAME, Context.MODE_PRIVATE);
		// All four values go in one synchronous commit, under the same key prefix that
		// getUserInfoByKey reads.
		sp.edit().putString(key + FusionCode.SHARED_PREFRENCE_MERCHANT_ID, userInfo.getMerchantId())
				.putString(key + FusionCode.SHARED_PREFRENCE_PARTNER_USER_ID, userInfo.getPartnerUserId())
				.putString(key + FusionCode.SHARED_PREFRENCE_CERT_NO_ID, userInfo.getCertNo())
				.putString(key + FusionCode.SHARED_PREFRENCE_PRIVATE_KEY_ID, userInfo.getUserPrivateKeyPrivateKey())
				.commit();
	}

	/** 金额（分）格式化为 "x.xx元" */
	public static String formatAmt(String amt) {
		if (TextUtils.isEmpty(amt)) {
			return "";
		}
		try {
			// Moves the decimal point two places and rounds half up, so "1234" gives "12.34元" and
			// "5" gives "0.05元"; non-numeric input is returned unchanged.
			return new BigDecimal(amt.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "元";
		} catch (NumberFormatException e) {
			return amt;
		}
	}

	/** 短卡号显示为 "6222 **** **** 1234" */
	public static String getFormatedBankCardNum(String shortPan) {
		// Fewer than 8 characters cannot show 4 leading and 4 trailing digits without overlap, so
		// the input is returned as is, with null turned into an empty string.
		if (TextUtils.isEmpty(shortPan) || shortPan.length() < 8) {
			return shortPan == null ? "" : shortPan;
		}
		// Only the first and last 4 characters survive, e.g. "6222001234" becomes "6222 **** ****
		// 1234".
		return shortPan.substring(0, 4) + " **** **** " + shortPan.substring(shortPan.length() - 4);
	}

	/** 完整卡号每4位加空格显示 */
	public static String getFormatedBankCardNumOfInput(String cardNum) {
		if (TextUtils.isEmpty(cardNum)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cardNum.length(); i++) {
			// A space goes before every fourth character after the first, e.g. "6222123412"
			// becomes "6222 1234 12".
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(cardNum.charAt(i));
		}
		return sb.toString();
	}

	/** 手机号显示为 "138****1234" */
	public static String getFormatedPhoneNum(String phone) {
		// Below 7 characters the 3 leading and 4 trailing digits would overlap; "13812341234"
		// becomes "138****1234".
		if (TextUtils.isEmpty(phone) || phone.length() < 7) {
			return phone == null ? "" : phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	/** 是否含有中文字符 */
	public static boolean isChinese(String str) {
		if (str == null) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			Character.UnicodeBlock block = Character.UnicodeBlock.of(str.charAt(i));
			// Each char is checked against three CJK ideograph blocks only, so full-width
			// punctuation, which lies in other blocks, does not count.
			if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
					|| block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 带清除按钮的输入框：输入框有内容且获得焦点时显示清除按钮，点击清空
	 * @param editId 输入框id
	 * @param clearBtnId 清除按钮id
	 * @param inputType 输入类型，-1 不设置
	 * @param keyListener 为null时不设置
	 * @param bgName 背景图片名，为null时背景透明
	 */
	public static RelativeLayout getInputEditText(Context context, InputFilter[] filters, int editId,
			int clearBtnId, int inputType, String hint, KeyListener keyListener, String bgName) {
		RelativeLayout layout = new RelativeLayout(context);
		if (bgName != null) {
			// Image paths are prefixed with FusionField.mResPath, so initCommonData must have run
			// first.
			layout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(context, FusionField.mResPath + bgName));
		}

		final ImageButton clearBtn = new ImageButton(context);
		clearBtn.setId(clearBtnId);
		clearBtn.setBackgroundColor(Color.TRANSPARENT);
		clearBtn.setImageBitmap(MyGetPicture.getBitmapPicture(context, FusionField.mResPath + "a00000delete"));
		// The button starts hidden; only the text watcher below shows it.
		clearBtn.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		clearParams.rightMargin = 5;
		clearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		clearParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layout.addView(clearBtn, clearParams);

		final EditText editText = new EditText(context);
		editText.setId(editId);
		editText.setSingleLine(true);
		editText.setTextSize(16);
		editText.setBackgroundColor(Color.TRANSPARENT);
		if (hint != null) {
			editText.setHint(hint);
		}
		if (inputType != -1) {
			editText.setInputType(inputType);
		}
		if (keyListener != null) {
			editText.setKeyListener(keyListener);
		}
		if (filters != null) {
			editText.setFilters(filters);
		}
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Visibility changes only when the text changes, so moving focus alone neither
				// shows nor hides the button.
				clearBtn.setVisibility(s.length() > 0 && editText.hasFocus() ? View.VISIBLE : View.INVISIBLE);
			}
		});
		clearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires afterTextChanged, which hides the button again because
				// the length becomes 0.
				editText.setText("");
				editText.requestFocus();
			}
		});
		RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The edit text is placed left of the button by id, so clearBtnId must be unique within
		// this layout.
		editParams.addRule(RelativeLayout.LEFT_OF, clearBtnId);
		editParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layout.addView(editText, editParams);
		return layout;
	}
}
