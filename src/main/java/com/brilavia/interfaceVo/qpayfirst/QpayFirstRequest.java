/*
 * Request bean for a first payment with a new card. It holds full card and holder details, the SMS
 * code and token from the earlier code request, and the order's amount, product and terminal time.
 * It only stores values; nothing here validates, formats or links them to one another or to the
 * header fields.
 */
package com.brilavia.interfaceVo.qpayfirst;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 首次支付请求（M009）
 */
public class QpayFirstRequest extends BaseRequest {
	// 卡号
	private String pan;
	// 手机号
	private String phoneNo;
	// 令牌
	private String token;
	// 证件类型
	private int idType;
	// 证件号码
	private String id;
	// 持卡人姓名
	private String holderName;
	// CVV2
	private String cvv2;
	// 有效期 MMYY
	private String expireDate;
	// 订单号
	private String orderId;
	// 金额（分）
	private String amt;
	// 短信验证码
	private String validateCode;
	// 商品名称
	private String productName;
	// 商品数量
	private String total;
	// 终端交易时间
	private String termTxnTime;

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * A primitive int, so it reads 0 until set.
	 */
	public int getIdType() {
		return idType;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getCvv2() {
		return cvv2;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Cents as a string: 1 yuan is "100". It is not parsed here, so a malformed value reaches the
	 * gateway unchanged.
	 */
	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * total is the product count as text, not a sum of money, and it is not checked against amt.
	 */
	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * Set separately from the header's reqTime; nothing here keeps the two times consistent.
	 */
	public String getTermTxnTime() {
		return termTxnTime;
	}

	public void setTermTxnTime(String termTxnTime) {
		this.termTxnTime = termTxnTime;
	}
}
