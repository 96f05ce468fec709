/*
 * Carries the response code and message common to every gateway reply. Subclasses add their own
 * fields, and parsers or services fill them, including the code and message taken from a
 * CommException.
 */
package com.brilavia;

/*******************************************************************************
 * 网关响应的公共部分：响应码（"00"为成功）及响应信息
 */
public class BaseResponse {
	// 响应码
	private String responseCode;
	// 响应信息
	private String responseMsg;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public void setResponseMsg(String responseMsg) {
		this.responseMsg = responseMsg;
	}
}
