/*
 * Parses a registration reply string event by event, keeping the latest start tag so each text
 * node is matched to its element. The response code and message go into a new response. The token,
 * member code, check message and bank id are written into the caller's request. Any parse failure
 * comes out as a CommException with a fixed message.
 */
package com.brilavia.interfaceVo.accountRegister;

import com.brilavia.base.CommException;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AccountRegisterPuller {
	public static AccountRegisterResponse xml2Object(AccountRegisterRequest req, String xmStr) throws CommException {
		AccountRegisterResponse resp = null;
		String tagName = null;
		StringReader in = null;
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			in = new StringReader(xmStr);
			parser.setInput(in);
			int evtType = parser.getEventType();

			while (XmlPullParser.END_DOCUMENT != evtType) {
				switch (evtType) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();// 获取当前标签名
					break;
				case XmlPullParser.START_DOCUMENT:
					resp = new AccountRegisterResponse();
					break;
				case XmlPullParser.TEXT:
					String txt = parser.getText();
					if ("responseCode".equals(tagName)) {
						resp.setResponseCode(txt);
						// For "96" the fixed retry text stays unless a responseMsg element comes
						// after it and overwrites it.
						if(txt.equals("96")){
							resp.setResponseMsg("对不起，系统故障请重试！");
						}
					} else if ("responseMsg".equals(tagName)) {
						resp.setResponseMsg(txt);
					} else if ("token".equals(tagName)) {
						req.setToken(txt);
					}else if ("userMebCode".equals(tagName)) {
						req.setUserMebCode(txt);
					}else if ("checkMsg".equals(tagName)) {
						req.setCheckMsg(txt);
					}else if ("bankId".equals(tagName)) {
						req.setBankId(txt);
					}
	

					break;
				case XmlPullParser.END_TAG:
					String endTag = parser.getName();
					// Reset so that text after a closing tag is not stored under that tag's name.
					tagName = null;
					if ("message".equals(endTag)) {

					}
				default:
					break;
				}
				evtType = parser.next();
			}
		} catch (Exception e) {
			throw new CommException("Response invalid xml String");
		} finally {
			if (in != null) {
				in.close();
			}
		}
		return resp;
	}
}
