package com.brilavia.interfaceVo.qpaysecond;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 绑定卡支付请求（M010）
 */
public class QpaySecondRequest extends BaseRequest {
	// 短卡号
	private String shortPan;
	// CVV2
	private String cvv2;
	// 订单号
	private String orderId;
	// 金额（分）
	private String amt;
	// 短信验证码
	private String validateCode;
	// 令牌
	private String token;
	// 商品名称
	private String productName;
	// 商品数量
	private String total;
	// 终端交易时间
	private String termTxnTime;

	public String getShortPan() {
		return shortPan;
	}

	public void setShortPan(String shortPan) {
		this.shortPan = shortPan;
	}

	public String getCvv2() {
		return cvv2;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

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

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTermTxnTime() {
		return termTxnTime;
	}

	public void setTermTxnTime(String termTxnTime) {
		this.termTxnTime = termTxnTime;
	}
}
