/*
 * Builds the signed login request XML, sends it through the inherited broker call and turns the
 * reply into an AccountLoginResponse. The msgContent block is built twice: once on its own so
 * PCIKeyTool can sign it, and again inside the full message after the header that carries that
 * sign. The request given to getResponse is kept in a field because extractResult passes it to
 * AccountLoginPuller. The puller writes the reply's level, member code and area values into that
 * request.
 */
package com.brilavia.interfaceVo.accountLogin;

import com.brilavia.base.BaseXmlOaBrokerService;
import com.brilavia.base.CommException;
import com.brilavia.tools.orgss.PCIKeyTool;

/*******************************************************************************
 * 登录 服务类
 */
public class AccountLoginService extends
		BaseXmlOaBrokerService<AccountLoginRequest, AccountLoginResponse> {
	/**
	 * getResponse sets this before sending and extractResult reads it, so extractResult depends on
	 * getResponse having run first on this instance.
	 */
	private AccountLoginRequest request;

	/**
	 * Never throws CommException to the caller. A failure comes back as a response whose code and
	 * message are taken from the exception.
	 */
	public AccountLoginResponse getResponse(AccountLoginRequest data) {
		AccountLoginResponse response;
		try {
			request = data;
			response = super.sendRequest(data, "");
		} catch (CommException e) {
			response = new AccountLoginResponse();
			response.setResponseCode(e.getCode());
			response.setResponseMsg(e.getMessage());
		}
		return response;

	}

	@Override
	protected String convertToXml(AccountLoginRequest request) {
		StringBuilder xmlStr = new StringBuilder();
		// sb holds only the msgContent text to be signed; xmlStr holds the full message that is
		// returned.
		StringBuilder sb = new StringBuilder();
		sb.append("<msgContent>");
		if (request.getUserName() != null) {
			sb.append("<userName>");
			sb.append(escapeXml(request.getUserName()));
			sb.append("</userName>");
		}
		
		if (request.getPassword() != null) {
			sb.append("<password>");
			sb.append(escapeXml(request.getPassword()));
			sb.append("</password>");
		}
		// loginLevel is always written, unlike the string fields, which are skipped when null.
		sb.append("<loginLevel>");
		sb.append(request.getLoginLevel());
		sb.append("</loginLevel>");
		if (request.getUserMebCode() != null) {
			sb.append("<userMebCode>");
			sb.append(escapeXml(request.getUserMebCode()));
			sb.append("</userMebCode>");
		}
		if (request.getTokenPassword() != null) {
			sb.append("<tokenPassword>");
			sb.append(escapeXml(request.getTokenPassword()));
			sb.append("</tokenPassword>");
		}
		if (request.getArea1Value() != null) {
			sb.append("<area1Value>");
			sb.append(escapeXml(request.getArea1Value()));
			sb.append("</area1Value>");
		}
		if (request.getArea2Value() != null) {
			sb.append("<area2Value>");
			sb.append(escapeXml(request.getArea2Value()));
			sb.append("</area2Value>");
		}
		if (request.getArea3Value() != null) {
			sb.append("<area3Value>");
			sb.append(escapeXml(request.getArea3Value()));
			sb.append("</area3Value>");
		}
		

		sb.append("</msgContent>");
		//签名
		String sn = PCIKeyTool.sign(sb.toString());
		request.setSign(sn);
	
		xmlStr.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xmlStr.append("<message  xmlns=\"https://mobile.99bill.com/payment\">");

		// xml文件头部分
		xmlStr.append("<version>");
		xmlStr.append(request.getVersion());
		xmlStr.append("</version>");
		xmlStr.append("<reqTime>");
		xmlStr.append(request.getReqTime());
		xmlStr.append("</reqTime>");
		xmlStr.append("<bizType>");
		xmlStr.append(request.getBizType());
		xmlStr.append("</bizType>");
		xmlStr.append("<signType>");
		xmlStr.append(request.getSignType());
		xmlStr.append("</signType>");
		xmlStr.append("<sign>");
		xmlStr.append(request.getSign());
		xmlStr.append("</sign>");
		xmlStr.append("<mebCode>");
		xmlStr.append(request.getMebCode());
		xmlStr.append("</mebCode>");
		// 终端信息
		xmlStr.append("<deviceInfo>");
		xmlStr.append("<mac>");
		xmlStr.append(request.getDevice().getMac());
		xmlStr.append("</mac>");
		xmlStr.append("<imei>");
		xmlStr.append(request.getDevice().getImei());
		xmlStr.append("</imei>");
		xmlStr.append("<imsi>");
		xmlStr.append(request.getDevice().getImsi());
		xmlStr.append("</imsi>");
		xmlStr.append("</deviceInfo>");
		// 交易信息
		xmlStr.append("<msgContent>");
		if (request.getUserName() != null) {
			xmlStr.append("<userName>");
			xmlStr.append(escapeXml(request.getUserName()));
			xmlStr.append("</userName>");
		}

		if (request.getPassword() != null) {
			xmlStr.append("<password>");
			xmlStr.append(escapeXml(request.getPassword()));
			xmlStr.append("</password>");
		}
		xmlStr.append("<loginLevel>");
		xmlStr.append(request.getLoginLevel());
		xmlStr.append("</loginLevel>");
		if (request.getUserMebCode() != null) {
			xmlStr.append("<userMebCode>");
			xmlStr.append(escapeXml(request.getUserMebCode()));
			xmlStr.append("</userMebCode>");
		}
		if (request.getTokenPassword() != null) {
			xmlStr.append("<tokenPassword>");
			xmlStr.append(escapeXml(request.getTokenPassword()));
			xmlStr.append("</tokenPassword>");
		}
		if (request.getArea1Value() != null) {
			xmlStr.append("<area1Value>");
			xmlStr.append(escapeXml(request.getArea1Value()));
			xmlStr.append("</area1Value>");
		}
		if (request.getArea2Value() != null) {
			xmlStr.append("<area2Value>");
			xmlStr.append(escapeXml(request.getArea2Value()));
			xmlStr.append("</area2Value>");
		}
		if (request.getArea3Value() != null) {
			xmlStr.append("<area3Value>");
			xmlStr.append(escapeXml(request.getArea3Value()));
			xmlStr.append("</area3Value>");
		}

		xmlStr.append("</msgContent>");
		xmlStr.append("</message>");

		return xmlStr.toString();

	}

	/**
	 * Replaces the five XML special characters with entities, so a<b&c becomes a&lt;b&amp;c.
	 * String.valueOf turns null into the text "null", which is why every caller checks for null
	 * first.
	 */
	private static String escapeXml(Object value) {
		String s = String.valueOf(value);
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	@Override
	protected AccountLoginResponse extractResult(String result)
			throws CommException {
		AccountLoginResponse response = null;
		
		// Uses the stored request rather than a parameter, so the values from the reply land on
		// the same object that was passed to getResponse.
		response = AccountLoginPuller.xml2Object(request, result);
		return response;
	}

}
