/*
 * Parses a login reply string with an XmlPull parser, walking the events in order and keeping the
 * most recent start tag so each text event can be matched to its element. The response code and
 * message go into a new response. The login level, service level, member code and the three area
 * values are written back into the caller's request. Any parse or number error comes out as a
 * CommException with a fixed message.
 */
package com.brilavia.interfaceVo.accountLogin;

import com.brilavia.base.CommException;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AccountLoginPuller {
	public static AccountLoginResponse xml2Object(AccountLoginRequest req,
			String xmStr) throws CommException {
		AccountLoginResponse resp = null;
		String tagName = null;
		StringReader in = null;
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance()
					.newPullParser();
			in = new StringReader(xmStr);
			parser.setInput(in);
			int evtType = parser.getEventType();

			while (XmlPullParser.END_DOCUMENT != evtType) {
				switch (evtType) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();// 获取当前标签名
					break;
				case XmlPullParser.START_DOCUMENT:
					resp = new AccountLoginResponse();
					break;
				case XmlPullParser.TEXT:
					String txt = parser.getText();
					if ("responseCode".equals(tagName)) {
						resp.setResponseCode(txt);
						// For code "96" a fixed retry message is set; a responseMsg element that
						// comes later in the document overwrites it, and one that came earlier is
						// replaced by it.
						if(txt.equals("96")){
							resp.setResponseMsg("对不起，系统故障请重试！");
						}
					} else if ("responseMsg".equals(tagName)) {
						resp.setResponseMsg(txt);
					} else if ("loginLevel".equals(tagName)) {
						req.setLoginLevel(Integer.parseInt(txt));
					} else if ("serviceLevel".equals(tagName)) {
						req.setServiceLevel(Integer.parseInt(txt));
					} else if ("userMebCode".equals(tagName)) {
						req.setUserMebCode(txt);
					} else if ("area1".equals(tagName)) {
						req.setArea1(txt);
					} else if ("area2".equals(tagName)) {
						req.setArea2(txt);
					} else if ("area3".equals(tagName)) {
						req.setArea3(txt);
					}
					
					

					break;
				case XmlPullParser.END_TAG:
					String endTag = parser.getName();
					// Clearing the tag stops whitespace between a closing tag and the next opening
					// tag from being stored as that element's value.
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
