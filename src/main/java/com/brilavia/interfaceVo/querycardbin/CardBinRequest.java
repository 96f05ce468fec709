/*
 * Carries the card number for the M057 card BIN query; CardBinService signs it into the message
 * body.
 */
package com.brilavia.interfaceVo.querycardbin;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 查询卡BIN请求（M057）
 */
public class CardBinRequest extends BaseRequest {
	// 卡号
	private String pan;

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}
}
