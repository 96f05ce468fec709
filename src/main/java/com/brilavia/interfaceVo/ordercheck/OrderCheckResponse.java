/*
 * Adds the order check result to the common response fields; the value is kept as a raw string and
 * not interpreted here.
 */
package com.brilavia.interfaceVo.ordercheck;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 订单校验响应
 */
public class OrderCheckResponse extends BaseResponse {
	// 校验结果
	private String verifyResult;

	public String getVerifyResult() {
		return verifyResult;
	}

	public void setVerifyResult(String verifyResult) {
		this.verifyResult = verifyResult;
	}
}
