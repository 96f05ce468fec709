/*
 * Result of the bound-card query. It holds the banks that accept credit and debit cards, plus the
 * bound cards spread across parallel #-joined lists. Values are stored unsplit, and nothing checks
 * that the parallel lists have the same count, so a caller reading one list by another's index
 * must guard against a mismatch.
 */
package com.brilavia.interfaceVo.querybankbind;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 查询已绑定银行卡及受理银行响应，列表均以#分隔，绑定卡各列表按同一顺序对应
 */
public class BankBindResponse extends BaseResponse {
	// 受理信用卡的银行ID
	private String creditBankIds;
	// 受理借记卡的银行ID
	private String debitBankIds;
	// 已绑定卡的短卡号
	private String shortPans;
	// 已绑定卡的银行ID
	private String bankIds;
	// 已绑定卡的卡类型 1:信用卡 2:借记卡
	private String cardTypes;
	// 已绑定卡的手机号（带掩码）
	private String shortPhones;

	public String getCreditBankIds() {
		return creditBankIds;
	}

	public void setCreditBankIds(String creditBankIds) {
		this.creditBankIds = creditBankIds;
	}

	public String getDebitBankIds() {
		return debitBankIds;
	}

	public void setDebitBankIds(String debitBankIds) {
		this.debitBankIds = debitBankIds;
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

	/**
	 * One type code per bound card: 1#2 means the first bound card is credit and the second is
	 * debit.
	 */
	public String getCardTypes() {
		return cardTypes;
	}

	public void setCardTypes(String cardTypes) {
		this.cardTypes = cardTypes;
	}

	public String getShortPhones() {
		return shortPhones;
	}

	public void setShortPhones(String shortPhones) {
		this.shortPhones = shortPhones;
	}
}
