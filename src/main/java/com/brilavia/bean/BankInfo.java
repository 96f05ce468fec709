package com.brilavia.bean;

import java.io.Serializable;

/**
 * 支持的银行信息
 */
public class BankInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	// 银行ID
	private String bankId;
	// 银行名称
	private String bankName;
	// 卡类型 1:信用卡 2:借记卡
	private String bankType;
	// 最后使用时间
	private String lastUsedTime;

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankType() {
		return bankType;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public String getLastUsedTime() {
		return lastUsedTime;
	}

	public void setLastUsedTime(String lastUsedTime) {
		this.lastUsedTime = lastUsedTime;
	}
}
