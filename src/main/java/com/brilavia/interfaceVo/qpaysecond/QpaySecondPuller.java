/*
 * Reads the XML reply to a QpaySecondRequest into a QpaySecondResponse by stepping through
 * pull-parser events once. A response is created at start-document, and the name of the latest
 * start tag decides where the following text goes. Only responseCode and responseMsg are stored,
 * and any failure is rethrown as a CommException with a fixed message.
 */
package com.brilavia.interfaceVo.qpaysecond;

import com.brilavia.base.CommException;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class QpaySecondPuller {
	public static QpaySecondResponse xml2Object(QpaySecondRequest request,
			String xmlStr) throws CommException {
		QpaySecondResponse response = null;
		String fieldName = null;
		XmlPullParser parser = null;
		StringReader strReader = null;
		try {
			parser = XmlPullParserFactory.newInstance().newPullParser();
			strReader = new StringReader(xmlStr);
			parser.setInput(strReader);
			int eventType = parser.getEventType();
	        while(XmlPullParser.END_DOCUMENT != eventType){      //解析直到文档的最后
	            switch(eventType){
	                case  XmlPullParser.START_DOCUMENT:
	                	response = new QpaySecondResponse();
	                	break;
	                case XmlPullParser.START_TAG:
	                	fieldName = parser.getName();
	                	break;
	                case XmlPullParser.END_TAG:
	                	// The name is cleared on every end tag, so whitespace between elements is
	                	// never taken as a value.
	                	fieldName = null;
	                	if("message".equals(parser.getName())){
	                	}
	                	break;
	                case XmlPullParser.TEXT:
	                        String nodeText = parser.getText();
	                        if("responseCode".equals(fieldName)){
	                        	response.setResponseCode(nodeText);
	                        	// For code 96 a fixed retry notice is set. A later responseMsg
	                        	// element replaces it, while an earlier one is overwritten by it.
	                        	if(nodeText.equals("96")){
	                        		response.setResponseMsg("对不起，系统故障请重试！");
	                        	}
	                        }
	                        else if("responseMsg".equals(fieldName)){
	                        	response.setResponseMsg(nodeText);
	                        }
                        break;
	                }
	            eventType = parser.next();
	           }
		}
		catch(Exception e){
			// A null xmlStr also ends here, because the StringReader constructor throws for null.
			throw new CommException("Response invalid xml String");
		}
		finally{
			if(strReader != null)
				strReader.close();
		}
        return response;
	}
}
