/*
 * Turns an order-check reply, given as an XML string, into an OrderCheckResponse by stepping
 * through pull-parser events. The response is created on the start-document event, and each start
 * tag records its name. Text events then fill the response code, message or verification result by
 * that name. End tags clear the name, any parsing failure is rethrown as a CommException, and the
 * string reader is closed on every path.
 */
package com.brilavia.interfaceVo.ordercheck;

import com.brilavia.base.CommException;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class OrderCheckPuller {
    public OrderCheckPuller() {

    }

    public static OrderCheckResponse xml2Object(OrderCheckRequest request, String xmlStr) throws CommException {
        StringReader reader = null;

        OrderCheckResponse response = null;

        XmlPullParserFactory factory = null;
        XmlPullParser xmlPullParser = null;

        try {

            factory = XmlPullParserFactory.newInstance();
            xmlPullParser = factory.newPullParser();
            reader = new StringReader(xmlStr);
            xmlPullParser.setInput(reader);

            // Right after setInput the parser reports START_DOCUMENT, so the response exists
            // before the first TEXT event reaches a setter.
            int type = xmlPullParser.getEventType();
            String tagName = null;
            while (XmlPullParser.END_DOCUMENT != type) {
                switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    response = new OrderCheckResponse();
                    break;
                case XmlPullParser.START_TAG:
                    tagName = xmlPullParser.getName();
                    break;
                case XmlPullParser.TEXT:
                    String text = xmlPullParser.getText();

                    // For <responseCode>96</responseCode><responseMsg>x</responseMsg> the result
                    // holds code 96 and message x, because the later element overwrites the fixed
                    // text.
                    if ("responseCode".equals(tagName)) {
                        response.setResponseCode(text);
                        // 96: system failure
                        if (text.equals("96")) {
                            response.setResponseMsg("对不起，系统故障请重试！");
                        }
                    } else if ("responseMsg".equals(tagName)) {
                        response.setResponseMsg(text);
                    } else if ("verifyResult".equals(tagName)) {
                        response.setVerifyResult(text);
                    }

                    break;
                case XmlPullParser.END_TAG:
                    if ("message".equals(xmlPullParser.getName())) {
                    }
                    // Without this reset, whitespace after </verifyResult> would replace the
                    // stored verification result.
                    tagName = null;

                    break;
                default:
                    break;
                }
                type = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Empty or truncated XML ends here, and so does a null xmlStr, which the StringReader
            // constructor rejects before the reader is assigned.
            throw new CommException("Response invalid xml String");
        } finally {
            if (null != reader)
                reader.close();
        }

        return response;
    }

}
