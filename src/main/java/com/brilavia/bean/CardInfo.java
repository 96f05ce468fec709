/*
 * Serializable holder for one bank card's details, with getters and setters that store values as
 * given. No field is validated, derived or kept consistent with another, so callers decide which
 * fields make sense for a bound card or a new one.
 */
package com.brilavia.bean;

import java.io.Serializable;

/**
 * 银行卡信息（已绑定的卡或用户新输入的卡）
 */
public class CardInfo implements Serializable {

	/**
	 * A fixed serialVersionUID lets serialized instances stay readable after compatible changes to
	 * the class.
	 */
	private static final long serialVersionUID = 1L;

	// 银行ID
	private String cardBankId;
	// 银行名称
	private String cardBankName;
	// 卡类型 1:信用卡 2:借记卡
	private String cardType;
	// 商户传入的卡标识
	private String cardId;
	// 完整卡号（新卡支付时）
	private String cardFullNum;
	// 短卡号（绑定卡，前6后4）
	private String cardShortPan;
	// 绑定手机号（带掩码）
	private String cardShortPhone;
	// 最后使用时间
	private String cardLastUsedTime;

	public String getCardBankId() {
		return cardBankId;
	}

	public void setCardBankId(String cardBankId) {
		this.cardBankId = cardBankId;
	}

	public String getCardBankName() {
		return cardBankName;
	}

	public void setCardBankName(String cardBankName) {
		this.cardBankName = cardBankName;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getCardFullNum() {
		return cardFullNum;
	}

	public void setCardFullNum(String cardFullNum) {
		this.cardFullNum = cardFullNum;
	}

	public String getCardShortPan() {
		return cardShortPan;
	}

	public void setCardShortPan(String cardShortPan) {
		this.cardShortPan = cardShortPan;
	}

	public String getCardShortPhone() {
		return cardShortPhone;
	}

	public void setCardShortPhone(String cardShortPhone) {
		this.cardShortPhone = cardShortPhone;
	}

	public String getCardLastUsedTime() {
		return cardLastUsedTime;
	}

	public void setCardLastUsedTime(String cardLastUsedTime) {
		this.cardLastUsedTime = cardLastUsedTime;
	}

	@Override
	public String toString() {
		// Includes only bank ID, type and short PAN; the full number, card ID, phone and last-used
		// time are not part of the string.
		return "CardInfo[bankId=" + cardBankId + ", type=" + cardType + ", shortPan=" + cardShortPan + "]";
	}
}
