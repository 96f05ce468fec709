/*
 * Carries the payment status code returned by the M059 query; the code is kept as a string and is
 * not parsed.
 */
package com.brilavia.interfaceVo.querypayresult;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 查询支付结果响应
 */
public class QueryPayResultResponse extends BaseResponse {
	// 支付结果 0:未支付 1:成功 2:失败 3:处理中
	private String payResult;

	public String getPayResult() {
		return payResult;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}
}
