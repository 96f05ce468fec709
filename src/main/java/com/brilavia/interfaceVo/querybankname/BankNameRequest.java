/*
 * Holds the delimiter-joined bank IDs for the M060 bank-name query, which BankNameService writes
 * into the signed message body.
 */
package com.brilavia.interfaceVo.querybankname;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 查询银行名称请求（M060）
 */
public class BankNameRequest extends BaseRequest {
	// 银行ID列表，以#分隔
	private String bankIds;

	public String getBankIds() {
		return bankIds;
	}

	public void setBankIds(String bankIds) {
		this.bankIds = bankIds;
	}
}
