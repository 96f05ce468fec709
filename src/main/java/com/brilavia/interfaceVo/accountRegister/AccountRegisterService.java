/*
 * Builds the signed registration request XML, sends it through the inherited broker call and maps
 * the reply onto an AccountRegisterResponse. The msgContent element is assembled once so
 * PCIKeyTool can sign it, and then again in full after a header that carries the sign, mebCode and
 * device data. The request is kept in a field so that extractResult can hand it to
 * AccountRegisterPuller, which stores the token, bank id, check message and member code from the
 * reply on it. Because convertToXml sends those same four fields, a request that is sent again
 * carries the values from the previous reply.
 */
package com.brilavia.interfaceVo.accountRegister;

import android.content.Context;

import com.brilavia.base.BaseXmlOaBrokerService;
import com.brilavia.base.CommException;
import com.brilavia.tools.orgss.PCIKeyTool;

/*******************************************************************************
 * 注册服务类
 */

public class AccountRegisterService
		extends
		BaseXmlOaBrokerService<AccountRegisterRequest, AccountRegisterResponse> {
	/**
	 * Written by getResponse just before sending and read in extractResult. It therefore holds the
	 * request of the latest getResponse call on this instance.
	 */
	private AccountRegisterRequest request;

	/**
	 * Returns a response in every case: a CommException becomes a response built from the
	 * exception's code and message instead of being rethrown.
	 */
	public AccountRegisterResponse getResponse(AccountRegisterRequest data,
			Context context) {
		AccountRegisterResponse response;
		try {
			request = data;
			response = super.sendRequest(data, "");
		} catch (CommException e) {
			response = new AccountRegisterResponse();
			response.setResponseCode(e.getCode());
			response.setResponseMsg(e.getMessage());
		}
		return response;

	}

	@Override
	protected String convertToXml(AccountRegisterRequest request) {
		StringBuilder xmlStr = new StringBuilder();
		// sb collects only the msgContent to be signed, while xmlStr becomes the whole message.
		StringBuilder sb = new StringBuilder();
		sb.append("<msgContent>");
		if (request.getToken() != null) {
			sb.append("<token>");
			sb.append(escapeXml(request.getToken()));
			sb.append("</token>");
		}
		if (request.getPan() != null) {
			sb.append("<pan>");
			sb.append(escapeXml(request.getPan()));
			sb.append("</pan>");
		}
		if (request.getHolderName() != null) {
			sb.append("<holderName>");
			sb.append(escapeXml(request.getHolderName()));
			sb.append("</holderName>");
		}
		// idType and nameType are always written; each string field is left out when it is null.
		sb.append("<idType>");
		sb.append(request.getIdType());
		sb.append("</idType>");
		if (request.getId() != null) {
			sb.append("<id>");
			sb.append(escapeXml(request.getId()));
			sb.append("</id>");
		}
		if (request.getBankId() != null) {
			sb.append("<bankId>");
			sb.append(escapeXml(request.getBankId()));
			sb.append("</bankId>");
		}
		if (request.getPhoneNo() != null) {
			sb.append("<phoneNo>");
			sb.append(escapeXml(request.getPhoneNo()));
			sb.append("</phoneNo>");
		}
		if (request.getCheckMsg() != null) {
			sb.append("<checkMsg>");
			sb.append(escapeXml(request.getCheckMsg()));
			sb.append("</checkMsg>");
		}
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
		if (request.getConfirmPass() != null) {
			sb.append("<confirmPass>");
			sb.append(escapeXml(request.getConfirmPass()));
			sb.append("</confirmPass>");
		}
		if (request.getValidateCode() != null) {
			sb.append("<validateCode>");
			sb.append(escapeXml(request.getValidateCode()));
			sb.append("</validateCode>");
		}
		sb.append("<nameType>");
		sb.append(request.getNameType());
		sb.append("</nameType>");
		if (request.getMerchantUserId() != null) {
			sb.append("<merchantUserId>");
			sb.append(escapeXml(request.getMerchantUserId()));
			sb.append("</merchantUserId>");
		}
		if (request.getUserMebCode() != null) {
			sb.append("<userMebCode>");
			sb.append(escapeXml(request.getUserMebCode()));
			sb.append("</userMebCode>");
		}

		sb.append("</msgContent>");

		// 签名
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
		if (request.getToken() != null) {
			xmlStr.append("<token>");
			xmlStr.append(escapeXml(request.getToken()));
			xmlStr.append("</token>");
		}
		if (request.getPan() != null) {
			xmlStr.append("<pan>");
			xmlStr.append(escapeXml(request.getPan()));
			xmlStr.append("</pan>");
		}
		if (request.getHolderName() != null) {
			xmlStr.append("<holderName>");
			xmlStr.append(escapeXml(request.getHolderName()));
			xmlStr.append("</holderName>");
		}
		xmlStr.append("<idType>");
		xmlStr.append(request.getIdType());
		xmlStr.append("</idType>");
		if (request.getId() != null) {
			xmlStr.append("<id>");
			xmlStr.append(escapeXml(request.getId()));
			xmlStr.append("</id>");
		}
		if (request.getBankId() != null) {
			xmlStr.append("<bankId>");
			xmlStr.append(escapeXml(request.getBankId()));
			xmlStr.append("</bankId>");
		}
		if (request.getPhoneNo() != null) {
			xmlStr.append("<phoneNo>");
			xmlStr.append(escapeXml(request.getPhoneNo()));
			xmlStr.append("</phoneNo>");
		}
		if (request.getCheckMsg() != null) {
			xmlStr.append("<checkMsg>");
			xmlStr.append(escapeXml(request.getCheckMsg()));
			xmlStr.append("</checkMsg>");
		}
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
		if (request.getConfirmPass() != null) {
			xmlStr.append("<confirmPass>");
			xmlStr.append(escapeXml(request.getConfirmPass()));
			xmlStr.append("</confirmPass>");
		}
		if (request.getValidateCode() != null) {
			xmlStr.append("<validateCode>");
			xmlStr.append(escapeXml(request.getValidateCode()));
			xmlStr.append("</validateCode>");
		}
		xmlStr.append("<nameType>");
		xmlStr.append(request.getNameType());
		xmlStr.append("</nameType>");
		if (request.getMerchantUserId() != null) {
			xmlStr.append("<merchantUserId>");
			xmlStr.append(escapeXml(request.getMerchantUserId()));
			xmlStr.append("</merchantUserId>");
		}
		if (request.getUserMebCode() != null) {
			xmlStr.append("<userMebCode>");
			xmlStr.append(escapeXml(request.getUserMebCode()));
			xmlStr.append("</userMebCode>");
		}

		xmlStr.append("</msgContent>");
		xmlStr.append("</message>");

		return xmlStr.toString();

	}

	/**
	 * Escapes each XML special character one by one, so O'Neil & Co becomes O&apos;Neil &amp; Co.
	 * Callers skip null values, because String.valueOf would turn null into the text "null".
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
	protected AccountRegisterResponse extractResult(String result)
			throws CommException {
		AccountRegisterResponse entity = null;

		// Passes the field rather than a parameter, so the values parsed from the reply are
		// written onto the request object given to getResponse.
		entity = AccountRegisterPuller.xml2Object(request, result);
		return entity;
	}
}
