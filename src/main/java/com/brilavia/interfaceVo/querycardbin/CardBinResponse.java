/*
 * Result of the M057 query, built by CardBinPuller: the issuing bank ID and the card type code for
 * the card number that was sent.
 */
package com.brilavia.interfaceVo.querycardbin;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 查询卡BIN响应
 */
public class CardBinResponse extends BaseResponse {
	// 发卡银行ID
	private String bankId;
	// 卡类型 1:信用卡 2:借记卡
	private String cardType;

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
