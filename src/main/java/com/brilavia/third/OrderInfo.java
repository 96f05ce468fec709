/*
 * Serializable holder for the order the merchant passes in. MyMainActivity.checkOrderInfo requires
 * every field except the two signatures, and fills those in when they are empty. requestPrivateKey
 * copies the fields into the M056 request, and startPay puts the object into the Bundle under
 * "orderInfo" for the next screen. All values are strings, including the amount in fen.
 */
package com.brilavia.third;

import java.io.Serializable;

/**
 * 商户传入的订单信息（金额单位：分）
 */
public class OrderInfo implements Serializable {

	/**
	 * Explicit serialization version for instances that travel between activities as Serializable
	 * extras.
	 */
	private static final long serialVersionUID = 1L;

	// 商户名称
	private String merchantName;
	// 商品名称
	private String productName;
	// 商品单价
	private String unitPrice;
	// 商品数量
	private String total;
	// 交易金额（分）
	private String amt;
	// 商家订单提交时间 yyyyMMddHHmmss
	private String merchantOrderTime;
	// 商家订单号
	private String orderId;
	// 订单签名
	private String orderSign;
	// 卡查询签名
	private String querySign;

	public OrderInfo() {
	}

	/**
	 * Arguments are positional and all are String, with amt between total and merchantOrderTime,
	 * so a swapped pair still compiles.
	 */
	public OrderInfo(String merchantName, String productName, String unitPrice, String total,
			String amt, String merchantOrderTime, String orderId, String orderSign, String querySign) {
		this.merchantName = merchantName;
		this.productName = productName;
		this.unitPrice = unitPrice;
		this.total = total;
		this.amt = amt;
		this.merchantOrderTime = merchantOrderTime;
		this.orderId = orderId;
		this.orderSign = orderSign;
		this.querySign = querySign;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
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

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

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
