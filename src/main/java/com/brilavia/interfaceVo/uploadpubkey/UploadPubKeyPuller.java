/*
 * Turns the XML reply to a public-key upload into an UploadPubKeyResponse by walking pull-parser
 * events. A start tag records the element name, and a text event fills responseCode, responseMsg,
 * certNo or privateKey when that name matches. An end tag clears the name. Any parsing failure is
 * rethrown as a CommException with a fixed message.
 */
package com.brilavia.interfaceVo.uploadpubkey;

import com.brilavia.base.CommException;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UploadPubKeyPuller{

	
    /**
     * <br>功能简述:返回xml转成对象</br>
     * @param xml
     * @return
     */
    public static UploadPubKeyResponse xml2Object(
	    UploadPubKeyRequest request,String xml) throws CommException {
    	UploadPubKeyResponse response = null;
        String tagName = null;
        //解析响应结果的xml
        StringReader sr = null ;
        try {
        	XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
        	XmlPullParser pullParser  = pullFactory.newPullParser();
			sr = new StringReader(xml);
			pullParser.setInput(sr);
			int eventType = pullParser.getEventType();
			while(XmlPullParser.END_DOCUMENT != eventType) {

				switch(eventType) {
				
				case XmlPullParser.START_DOCUMENT:
					// Created on the first event, before any text can be copied into it.
					response = new UploadPubKeyResponse();
					break;
				case XmlPullParser.START_TAG:

					tagName = pullParser.getName();

					break;
				case XmlPullParser.END_TAG:
					if ("message".equals(pullParser.getName())){
					}
					// Resetting here keeps text that falls between elements from being written
					// into the last field seen.
					tagName = null;
					break;
				case XmlPullParser.TEXT:
					String text = pullParser.getText();
					if("responseCode".equals(tagName)){
						response.setResponseCode(text);

						// 系统故障
						if(text.equals("96")){
							// Code 96 sets a fixed retry prompt, but a responseMsg element that
							// follows replaces it.
							response.setResponseMsg("对不起，系统故障请重试！");
						}

					}else if("responseMsg".equals(tagName)){

						response.setResponseMsg(text);

					}else if("certNo".equals(tagName)){

						response.setCertNo(text);

					}else if("privateKey".equals(tagName)){

						// The key text is stored on the response exactly as it appears in the
						// reply, with no trimming or decoding.
						response.setPrivateKey(text);

					}
					break;
				}
				//下一个事件类型
				eventType = pullParser.next();
			}

			
        }catch (Exception ex) {
            // The original exception is discarded; callers see only this message.
            throw new CommException("Response invalid xml String");
        }finally { 
        	if(sr != null) {
        		sr.close();
        	}
        }
        return response;
    }
}
