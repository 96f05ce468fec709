/*
 * Carries the M060 reply; MyMainActivity splits the names and pairs each one with a requested bank
 * ID by position.
 */
package com.brilavia.interfaceVo.querybankname;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 查询银行名称响应
 */
public class BankNameResponse extends BaseResponse {
	// 银行名称列表，以#分隔，与请求的银行ID顺序一致
	private String bankNames;

	public String getBankNames() {
		return bankNames;
	}

	public void setBankNames(String bankNames) {
		this.bankNames = bankNames;
	}
}
