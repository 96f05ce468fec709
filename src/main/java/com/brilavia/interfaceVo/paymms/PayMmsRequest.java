/*
 * Request bean for asking the gateway to send a payment SMS code. It adds phone, card, amount,
 * order and token fields to BaseRequest, and stores them without conversion or validation.
 */
package com.brilavia.interfaceVo.paymms;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 获取支付短信验证码请求（M005）
 */
public class PayMmsRequest extends BaseRequest {
	// 手机号
	private String phoneNo;
	// 客户号
	private String customerId;
	// 卡号
	private String pan;
	// 短卡号
	private String shortPan;
	// 金额（分）
	private String amt;
	// 订单号
	private String orderId;
	// 验证类型 0:已绑定卡 1:未绑定卡
	private int vaType;
	// 令牌
	private String token;

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getShortPan() {
		return shortPan;
	}

	public void setShortPan(String shortPan) {
		this.shortPan = shortPan;
	}

	/**
	 * A string of cents: 12.50 yuan is sent as "1250". Nothing here parses it, so a value
	 * containing a decimal point passes through unchanged.
	 */
	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * A primitive int, so an unset value reads 0, the bound-card type; a request for an unbound
	 * card has to set 1 explicitly.
	 */
	public int getVaType() {
		return vaType;
	}

	public void setVaType(int vaType) {
		this.vaType = vaType;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
