/*
 * Holds the order ID and the terminal transaction time for the M059 payment-result query. Both are
 * plain strings that are not format-checked here.
 */
package com.brilavia.interfaceVo.querypayresult;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 查询支付结果请求（M059）
 */
public class QueryPayResultRequest extends BaseRequest {
	// 订单号
	private String orderId;
	// 终端交易时间
	private String termTxnTime;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTermTxnTime() {
		return termTxnTime;
	}

	public void setTermTxnTime(String termTxnTime) {
		this.termTxnTime = termTxnTime;
	}
}
