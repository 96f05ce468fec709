/*
 * Request bean for unbinding cards. The singular fields name one card, and the plural fields carry
 * several values joined with #. Nothing here joins, splits or cross-checks the lists, so callers
 * build the strings in matching order.
 */
package com.brilavia.interfaceVo.bankunbind;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 解绑银行卡请求（M008），多张卡时以#分隔
 */
public class BankUnBindRequest extends BaseRequest {
	// 短卡号
	private String shortPan;
	// 银行ID
	private String bankId;
	// 短卡号列表
	private String shortPans;
	// 银行ID列表
	private String bankIds;

	public String getShortPan() {
		return shortPan;
	}

	public void setShortPan(String shortPan) {
		this.shortPan = shortPan;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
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
