/*
 * Starts a payment from the constructor. The merchant's PayRequest is copied into static fields
 * and FusionField, and the order is validated. A chain of background requests follows, each
 * posting its result as a Handler message on the main thread. M056 obtains a user key when none is
 * saved, M007 fetches bound cards and accepted banks, and M060 fetches bank names unless a recent
 * local copy covers every ID. The last step opens either the bound-card payment screen or the
 * card-entry order screen; any failure dismisses the waiting dialog and shows an error.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brilavia.bean.UserInfo;
import com.brilavia.interfaceVo.querybankbind.BankBindRequest;
import com.brilavia.interfaceVo.querybankbind.BankBindResponse;
import com.brilavia.interfaceVo.querybankbind.BankBindService;
import com.brilavia.interfaceVo.querybankname.BankNameRequest;
import com.brilavia.interfaceVo.querybankname.BankNameResponse;
import com.brilavia.interfaceVo.querybankname.BankNameService;
import com.brilavia.interfaceVo.uploadpubkey.UploadPubKeyRequest;
import com.brilavia.interfaceVo.uploadpubkey.UploadPubKeyResponse;
import com.brilavia.interfaceVo.uploadpubkey.UploadPubKeyService;
import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayRequest;
import com.brilavia.tools.BrilaViaHelper;
import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionCode;
import com.brilavia.tools.FusionField;
import com.brilavia.tools.orgss.PCIKeyTool;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 支付入口（PayService.pay）：保存商户传入的支付请求，
 * 校验订单并获取用户密钥（新用户）、查询已绑定的卡和受理银行、取得银行名称，
 * 然后打开支付界面：有绑定卡时进入绑定卡支付，否则进入输入卡号的订单界面。
 */
public class MyMainActivity {

	/** 支付完成后返回的商户界面 */
	public static Class<?> mClass;
	public static String mCallbackPackageName;
	public static String mCallbackClassName;
	/** 用户的客户号 */
	public static String mConsumerID;

	/**
	 * Each success code both names the step that finished and, when passed to request, selects
	 * which request to run.
	 */
	private static final int RESULT_PRIVATE_KEY_OK = 1;
	private static final int RESULT_QUERY_BIND_OK = 2;
	private static final int RESULT_BANK_NAMES_OK = 3;
	private static final int RESULT_FAIL = 4;

	private Activity mActivity;
	private OrderInfo mOrderInfo;
	private String mUserInfoKey;
	private ProgressDialog mProgressDialog;

	/**
	 * Bound to the main looper, so results posted from the background thread can show dialogs and
	 * start activities.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RESULT_PRIVATE_KEY_OK:
				// The new key is saved before M007, so later payments by the same user skip M056.
				CommonUtils.saveUserInfo(mActivity, FusionField.mUserInfo, mUserInfoKey);
				request(RESULT_QUERY_BIND_OK);
				break;
			case RESULT_QUERY_BIND_OK:
				CommonUtils.initBankInfo((BankBindResponse) msg.obj);
				String[] bankIds = getAllBankIds();
				// An empty combined ID list, with no accepted and no bound banks, stops the flow
				// with an error.
				if (bankIds.length == 0) {
					showError("受理能力为空,请稍后重试！");
				} else if (loadLocalBankNames(bankIds)) {
					startPay();
				} else {
					request(RESULT_BANK_NAMES_OK);
				}
				break;
			case RESULT_BANK_NAMES_OK:
				startPay();
				break;
			case RESULT_FAIL:
				showError((String) msg.obj);
				break;
			case FusionCode.NET_ERROE_ID:
				showError("网络连接错误，请稍候重新尝试");
				break;
			default:
				break;
			}
		}
	};

	public MyMainActivity(PayRequest payRequest) {
		mActivity = payRequest.getActivity();
		mOrderInfo = payRequest.getOrderInfo();
		// These static fields outlive this object and are overwritten by each new payment request.
		mClass = payRequest.getMyclass();
		mCallbackPackageName = payRequest.getCallbackPackageName();
		mCallbackClassName = payRequest.getCallbackClassName();
		FusionField.mServerUrl = payRequest.getUrl();
		FusionField.mMebCode = payRequest.getMebCode();
		FusionField.mUserInfo = new UserInfo();
		FusionField.mUserInfo.setMerchantId(payRequest.getMerchantId());
		FusionField.mUserInfo.setPartnerUserId(payRequest.getPartnerUserId());
		// Saved credentials are keyed by partner user ID followed by merchant ID: "u1" and "m9"
		// give "u1m9".
		mUserInfoKey = payRequest.getPartnerUserId() + payRequest.getMerchantId();

		// A validation error stops here, before helper setup, the waiting dialog or any network
		// call.
		String errorMsg = checkOrderInfo(mOrderInfo);
		if (!TextUtils.isEmpty(errorMsg)) {
			new AlertDialog.Builder(mActivity).setMessage(errorMsg).setNegativeButton("确定", null).show();
			return;
		}
		// Requests read the MAC, IMEI and IMSI through BrilaViaHelper, so it is initialised before
		// the first request.
		BrilaViaHelper.init(mActivity);
		CommonUtils.initCommonData(mActivity);

		mProgressDialog = CommonUtils.getWaitingDialog(mActivity, "订单初始化中，请稍候...");
		mProgressDialog.show();
		// A saved certificate and key skip M056 and go straight to the bound-card query.
		UserInfo saved = CommonUtils.getUserInfoByKey(mActivity, mUserInfoKey);
		if (saved == null) {
			request(RESULT_PRIVATE_KEY_OK);
		} else {
			FusionField.mUserInfo.setCertNo(saved.getCertNo());
			FusionField.mUserInfo.setUserPrivateKeyPrivateKey(saved.getUserPrivateKeyPrivateKey());
			request(RESULT_QUERY_BIND_OK);
		}
	}

	/** 检查订单信息，签名为空时本地生成 */
	private String checkOrderInfo(OrderInfo orderInfo) {
		if (orderInfo == null) {
			return "订单为空!";
		}
		String msg = null;
		// Only the first missing field is reported, checked in this order.
		if (TextUtils.isEmpty(orderInfo.getMerchantName())) {
			msg = "商户名为空!";
		} else if (TextUtils.isEmpty(orderInfo.getMerchantOrderTime())) {
			msg = "订单日期为空!";
		} else if (TextUtils.isEmpty(orderInfo.getAmt())) {
			msg = "总价为空!";
		} else if (TextUtils.isEmpty(orderInfo.getOrderId())) {
			msg = "订单号为空!";
		} else if (TextUtils.isEmpty(orderInfo.getProductName())) {
			msg = "商品名称为空!";
		} else if (TextUtils.isEmpty(orderInfo.getUnitPrice())) {
			msg = "商品单价为空!";
		} else if (TextUtils.isEmpty(orderInfo.getTotal())) {
			msg = "商品数量为空!";
		}
		// Runs whether or not a field was missing. An empty order signature is generated with
		// PCIKeyTool.sign and is also kept in FusionField.mOrderSign.
		if (TextUtils.isEmpty(orderInfo.getOrderSign())) {
			FusionField.mOrderSign = PCIKeyTool.sign(PayService.generateOrderSignSrc(orderInfo));
			orderInfo.setOrderSign(FusionField.mOrderSign);
		} else {
			FusionField.mOrderSign = orderInfo.getOrderSign();
		}
		if (TextUtils.isEmpty(orderInfo.getQuerySign())) {
			// The card-query signature is built from the member code and the merchant and partner
			// IDs, which the constructor sets before calling this method.
			orderInfo.setQuerySign(PCIKeyTool.sign(PayService.generateCardQuerySignSrc(
					FusionField.mMebCode, FusionField.mUserInfo.getMerchantId(),
					FusionField.mUserInfo.getPartnerUserId())));
		}
		return msg;
	}

	/** 在后台线程执行请求，结果以 what 发回 */
	private void request(final int what) {
		// Being offline is reported through the same handler as request failures, so the error
		// display is shared.
		if (!CommonUtils.isNetAvailable(mActivity)) {
			mHandler.sendEmptyMessage(FusionCode.NET_ERROE_ID);
			return;
		}
		new Thread() {
			@Override
			public void run() {
				Message msg;
				// Any code other than these two selects the bank-name query.
				if (what == RESULT_PRIVATE_KEY_OK) {
					msg = requestPrivateKey();
				} else if (what == RESULT_QUERY_BIND_OK) {
					msg = queryBind();
				} else {
					msg = requestBankNames();
				}
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/** 订单校验及获取用户密钥（M056） */
	private Message requestPrivateKey() {
		UploadPubKeyRequest request = new UploadPubKeyRequest();
		// The business sign type is fixed at "1"; the order fields, including the signatures from
		// checkOrderInfo, are copied unchanged.
		request.setBizSignType("1");
		request.setOrderId(mOrderInfo.getOrderId());
		request.setAmt(mOrderInfo.getAmt());
		request.setMerchantDisplayName(mOrderInfo.getMerchantName());
		request.setProductName(mOrderInfo.getProductName());
		request.setUnitPrice(mOrderInfo.getUnitPrice());
		request.setTotal(mOrderInfo.getTotal());
		request.setMerchantOrderTime(mOrderInfo.getMerchantOrderTime());
		request.setOrderSign(mOrderInfo.getOrderSign());
		request.setQuerySign(mOrderInfo.getQuerySign());
		CommonUtils.initCommonRequestData("M056", request);
		UploadPubKeyResponse response = new UploadPubKeyService().getResponse(request, FusionField.mServerUrl);
		Message msg = new Message();
		// Only a success code stores the certificate and key; otherwise the server's message
		// becomes the error text.
		if (FusionCode.SUCCESS_RESPONSE.equals(response.getResponseCode())) {
			FusionField.mUserInfo.setCertNo(response.getCertNo());
			FusionField.mUserInfo.setUserPrivateKeyPrivateKey(response.getPrivateKey());
			msg.what = RESULT_PRIVATE_KEY_OK;
		} else {
			msg.what = RESULT_FAIL;
			msg.obj = response.getResponseMsg();
		}
		return msg;
	}

	/** 查询已绑定的卡和受理银行（M007） */
	private Message queryBind() {
		BankBindRequest request = new BankBindRequest();
		CommonUtils.initCommonRequestData("M007", request);
		BankBindResponse response = new BankBindService().getResponse(request, FusionField.mServerUrl);
		Message msg = new Message();
		if (FusionCode.SUCCESS_RESPONSE.equals(response.getResponseCode())) {
			msg.what = RESULT_QUERY_BIND_OK;
			// The whole response travels in msg.obj, so the handler builds the bank info on the
			// main thread.
			msg.obj = response;
		} else {
			msg.what = RESULT_FAIL;
			msg.obj = response.getResponseMsg();
		}
		return msg;
	}

	/** 查询银行名称（M060）并保存到本地 */
	private Message requestBankNames() {
		// The ID list is recomputed from FusionField, which the handler filled before starting
		// this thread; names are matched to these IDs by position.
		String[] bankIds = getAllBankIds();
		BankNameRequest request = new BankNameRequest();
		request.setBankIds(TextUtils.join(FusionCode.DEMILTER, bankIds));
		CommonUtils.initCommonRequestData("M060", request);
		BankNameResponse response = new BankNameService().getResponse(request, FusionField.mServerUrl);
		Message msg = new Message();
		if (FusionCode.SUCCESS_RESPONSE.equals(response.getResponseCode())
				&& !TextUtils.isEmpty(response.getBankNames())) {
			String[] names = response.getBankNames().split(FusionCode.DEMILTER);
			SharedPreferences.Editor editor = getBankNamesPreferences().edit();
			// If the reply has fewer names than IDs, the extra IDs get no name, so
			// loadLocalBankNames later returns false and the names are queried again.
			for (int i = 0; i < bankIds.length && i < names.length; i++) {
				FusionField.mBankNames.put(bankIds[i], names[i]);
				editor.putString(bankIds[i], names[i]);
			}
			// The refresh time is stored in milliseconds as a string, and loadLocalBankNames reads
			// it back to judge its age.
			editor.putString(FusionCode.BANKS_NAME_LAST_REFRESH_TIME_ID, "" + System.currentTimeMillis());
			editor.commit();
			msg.what = RESULT_BANK_NAMES_OK;
		} else {
			msg.what = RESULT_FAIL;
			// An empty server message falls back to a generic bank-name failure text.
			msg.obj = TextUtils.isEmpty(response.getResponseMsg()) ? "获取银行名称失败" : response.getResponseMsg();
		}
		return msg;
	}

	private String[] getAllBankIds() {
		// A LinkedHashSet drops duplicates but keeps first-seen order: credit IDs, then debit IDs,
		// then bound-card banks, so credit {A,B} and debit {B,C} give [A,B,C].
		Set<String> ids = new LinkedHashSet<String>();
		if (FusionField.mCreditBankIds != null) {
			for (String id : FusionField.mCreditBankIds) {
				ids.add(id);
			}
		}
		if (FusionField.mDebitBankIds != null) {
			for (String id : FusionField.mDebitBankIds) {
				ids.add(id);
			}
		}
		for (int i = 0; i < FusionField.mBindCardInfo.size(); i++) {
			ids.add(FusionField.mBindCardInfo.get(i).getCardBankId());
		}
		return ids.toArray(new String[ids.size()]);
	}

	/** 本地保存的银行名称（30天内）齐全时直接使用 */
	private boolean loadLocalBankNames(String[] bankIds) {
		SharedPreferences sp = getBankNamesPreferences();
		String refreshTime = sp.getString(FusionCode.BANKS_NAME_LAST_REFRESH_TIME_ID, "");
		if (TextUtils.isEmpty(refreshTime)
				|| System.currentTimeMillis() - Long.parseLong(refreshTime) > 30L * 24 * 60 * 60 * 1000) {
			return false;
		}
		// Names found before a missing ID stay in FusionField.mBankNames even when false is
		// returned.
		for (String id : bankIds) {
			String name = sp.getString(id, null);
			if (name == null) {
				return false;
			}
			FusionField.mBankNames.put(id, name);
		}
		return true;
	}

	private SharedPreferences getBankNamesPreferences() {
		return mActivity.getSharedPreferences(FusionCode.SHAREDPREFRENCE_FILE_BANK_NAME, Context.MODE_PRIVATE);
	}

	/** 打开支付界面 */
	private void startPay() {
		dismissWaitingDialog();
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderInfo", mOrderInfo);
		Intent intent;
		// Any bound card selects the bound-card screen, which receives the first card; otherwise
		// the card-entry screen gets only the order.
		if (!FusionField.mBindCardInfo.isEmpty()) {
			intent = new Intent(mActivity, BrilaviaBindPayActivity.class);
			bundle.putSerializable("cardInfo", FusionField.mBindCardInfo.get(0));
		} else {
			intent = new Intent(mActivity, BrilaviaOrderFormActivity.class);
		}
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	private void showError(String msg) {
		dismissWaitingDialog();
		MyErrorDialog dialog = new MyErrorDialog(mActivity);
		AlertDialog alertDialog = dialog.create();
		// An empty message, such as a null server message, falls back to a timeout text.
		dialog.setMsg(TextUtils.isEmpty(msg) ? "连接超时，请稍后重新尝试" : msg);
		alertDialog.show();
	}

	private void dismissWaitingDialog() {
		// Also handles a dialog that was never created, as happens when the constructor stopped at
		// validation.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
