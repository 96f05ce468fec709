/*
 * Holds the order fields for the M056 order check and user-key request.
 * MyMainActivity.requestPrivateKey copies them one for one from the merchant's OrderInfo and fixes
 * bizSignType to "1". UploadPubKeyService writes each non-null field as a tag of the signed
 * msgContent, in a fixed order. Every value, amounts included, is a string passed through without
 * parsing or validation.
 */
package com.brilavia.interfaceVo.uploadpubkey;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 订单校验及获取用户密钥请求（M056）
 */
public class UploadPubKeyRequest extends BaseRequest {
	// 业务签名类型
	private String bizSignType;
	// 订单号
	private String orderId;
	// 金额（分）
	private String amt;
	// 商户名称
	private String merchantDisplayName;
	// 商品名称
	private String productName;
	// 商品单价
	private String unitPrice;
	// 商品数量
	private String total;
	// 商家订单时间
	private String merchantOrderTime;
	// 订单签名
	private String orderSign;
	// 卡查询签名
	private String querySign;

	public String getBizSignType() {
		return bizSignType;
	}

	public void setBizSignType(String bizSignType) {
		this.bizSignType = bizSignType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Amount in fen as a string, e.g. "1234" for 12.34 yuan; it is sent exactly as given.
	 */
	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getMerchantDisplayName() {
		return merchantDisplayName;
	}

	public void setMerchantDisplayName(String merchantDisplayName) {
		this.merchantDisplayName = merchantDisplayName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	/**
	 * Either the merchant's own order signature, or one that MyMainActivity.checkOrderInfo
	 * generated because the merchant left it empty.
	 */
	public String getOrderSign() {
		return orderSign;
	}

	public void setOrderSign(String orderSign) {
		this.orderSign = orderSign;
	}

	public String getQuerySign() {
		return querySign;
	}

	public void setQuerySign(String querySign) {
		this.querySign = querySign;
	}
}
