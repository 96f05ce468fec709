/*
 * Adds the token issued with the SMS code to the common response fields; it is stored exactly as
 * received.
 */
package com.brilavia.interfaceVo.paymms;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 获取支付短信验证码响应
 */
public class PayMmsResponse extends BaseResponse {
	// 令牌，支付时回传
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
