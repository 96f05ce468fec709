/*
 * Static entry points for payment. pay and getBindedCardsList pass the PayRequest to new
 * MyMainActivity and GetBindCardsActivity instances. queryPayResult sends an order query to a
 * given address. Two helpers build the plain key=value strings used as signature sources.
 */
package com.brilavia.ui;

import com.brilavia.BaseResponse;
import com.brilavia.interfaceVo.querypayresult.QueryPayResultRequest;
import com.brilavia.interfaceVo.querypayresult.QueryPayResultService;
import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayRequest;
import com.brilavia.tools.CommonUtils;

public class PayService {
	/**
	 * 调用青付通的支付界面进行支付
	 * 
	 * @param data
	 *            支付请求信息
	 **/
	
	public static void pay(PayRequest data) {
		
		// The instance is not kept or returned; only its constructor runs here.
		MyMainActivity jumpActivity = new MyMainActivity(data);
	}

	
	/**
	 * 获取已绑卡列表
	 * 
	 * @param data
	 *            请求信息
	 **/
	
	public static void getBindedCardsList(PayRequest data) {
		
		GetBindCardsActivity bindCards = new GetBindCardsActivity(data);
	}

	/**
	 * 查询支付结果
	 * 
	 * @param oderID
	 *            订单号
	 * @param txnTimeDate
	 *            日期时间字段
	 * @param qFtAddr
	 *            请求地址
	 * @return 返回的对象中包含了查询订单的相关信息
	 */
	public static BaseResponse queryPayResult(String oderID, String txnTimeDate,
			String qFtAddr) {
		QueryPayResultRequest request = new QueryPayResultRequest();
		QueryPayResultService requestService = new QueryPayResultService();
		// Passes the code "M059" and the request to CommonUtils.initCommonRequestData before the
		// order id and time are set.
		CommonUtils.initCommonRequestData("M059", request);
		request.setOrderId(oderID);
		request.setTermTxnTime(txnTimeDate);
		
		// The service's response for this address is returned as is, with no check made here.
		BaseResponse response = requestService.getResponse(request, qFtAddr);

		return response;
	}
	
	/**
	 * 将订单信息拼成类似于“key1=value1&key2=value2…”的字符串（可选参数值为空的不参与组串），作为支付签名的原始串。
	 * @param orderInfo 订单信息
	 * @return 支付签名的原始串
	 */
	public static String generateOrderSignSrc(OrderInfo orderInfo) {
		StringBuffer sb = new StringBuffer();
		// orderId and amt always come first, in that order; the optional fields follow in a fixed
		// order, and only when they are non-null and non-empty. Example: orderId 123, amt 100,
		// merchantName Shop and the rest empty give orderId=123&amt=100&merchantName=Shop.
		sb.append("orderId=");
		sb.append(orderInfo.getOrderId());
		sb.append("&");
		sb.append("amt=");
		sb.append(orderInfo.getAmt());
		
		if (orderInfo.getMerchantName() != null && orderInfo.getMerchantName().length() > 0) {
			sb.append("&");
			sb.append("merchantName=");
			sb.append(orderInfo.getMerchantName());
		}
		if (orderInfo.getProductName() != null && orderInfo.getProductName().length() > 0) {
			sb.append("&");
			sb.append("productName=");
			sb.append(orderInfo.getProductName());
		}
		if (orderInfo.getUnitPrice() != null && orderInfo.getUnitPrice().length() > 0) {
			sb.append("&");
			sb.append("unitPrice=");
			sb.append(orderInfo.getUnitPrice());
		}
		if (orderInfo.getTotal() != null && orderInfo.getTotal().length() > 0) {
			sb.append("&");
			sb.append("total=");
			sb.append(orderInfo.getTotal());
		}
		if (orderInfo.getMerchantOrderTime() != null && orderInfo.getMerchantOrderTime().length() > 0) {
			sb.append("&");
			sb.append("merchantOrderTime=");
			sb.append(orderInfo.getMerchantOrderTime());
		}
		return sb.toString();
	}

	/**
	 * 将查卡参数按参数名ASCII码由小到大排序，拼成类似于“key1=value1&key2=value2…”的字符串，
	 * 作为查询绑卡信息接口的签名原始串。
	 * 
	 * @param mebCode
	 *            企业客户号
	 * @param merchantId
	 *            商户号
	 * @param partnerUserId
	 *            合作商户系统中的用户标识
	 * @return 签名的原始串
	 */
	public static String generateCardQuerySignSrc(String mebCode,
			String merchantId, String partnerUserId) {
		StringBuffer sb = new StringBuffer();
		// The fixed order mebCode, merchantId, partnerUserId is already ascending ASCII order by
		// name, so no sorting step is needed; values are appended as given, without encoding.
		sb.append("mebCode=");
		sb.append(mebCode);
		sb.append("&");
		sb.append("merchantId=");
		sb.append(merchantId);
		sb.append("&");
		sb.append("partnerUserId=");
		sb.append(partnerUserId);
		return sb.toString();
	}
}
