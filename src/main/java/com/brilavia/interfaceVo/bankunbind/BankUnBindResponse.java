/*
 * Unbind result from the gateway. Each field is a #-joined string stored exactly as parsed;
 * nothing here splits the strings or checks that the results, short PANs and bank IDs have the
 * same count.
 */
package com.brilavia.interfaceVo.bankunbind;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 解绑银行卡响应，列表均以#分隔
 */
public class BankUnBindResponse extends BaseResponse {
	// 各卡解绑结果 1:成功 2:失败
	private String unbindResults;
	// 短卡号列表
	private String shortPans;
	// 银行ID列表
	private String bankIds;

	public String getUnbindResults() {
		return unbindResults;
	}

	public void setUnbindResults(String unbindResults) {
		this.unbindResults = unbindResults;
	}

	public String getShortPans() {
		return shortPans;
	}

	public void setShortPans(String shortPans) {
		this.shortPans = shortPans;
	}

	public String getBankIds() {
		return bankIds;
	}

	public void setBankIds(String bankIds) {
		this.bankIds = bankIds;
	}
}
