/*
 * Sends a card-unbinding request through the BaseXmlOaBrokerService base and returns a
 * BankUnBindResponse. getResponse stores the request and calls sendRequest. convertToXml builds
 * and signs the outgoing body, and extractResult parses the reply with BankUnBindPuller. A
 * CommException raised on this path becomes a response holding the exception's code and message.
 */
package com.brilavia.interfaceVo.bankunbind;

import android.util.Log;

import com.brilavia.base.BaseXmlOaBrokerService;
import com.brilavia.base.CommException;
import com.brilavia.tools.orgss.PCIKeyTool;

public class BankUnBindService extends BaseXmlOaBrokerService<BankUnBindRequest, BankUnBindResponse> {
    /**
     * Written by getResponse and read by extractResult, so it reflects the most recent call.
     */
    private BankUnBindRequest request;

    /**
     * 解绑卡请求入口
     */
    public BankUnBindResponse getResponse(BankUnBindRequest request, String urlStr) {
        BankUnBindResponse response = null;
        try {
            this.request = request;
            response = super.sendRequest(request, urlStr);
        } catch (CommException e) {
            response = new BankUnBindResponse();
            response.setResponseCode(e.getCode());
            response.setResponseMsg(e.getMessage());
        }
        return response;
    }

    @Override
    protected String convertToXml(BankUnBindRequest request) {
        // Every element is optional, so with all four fields null the signed content is just
        // <msgContent></msgContent>. Single-card fields (shortPan, bankId) and list fields
        // (shortPans, bankIds) can both be sent in one message.
        String xmlStr;
        StringBuilder sign = new StringBuilder();

        sign.append("<msgContent>");
        if (request.getShortPan() != null) {
            sign.append("<shortPan>");
            sign.append(request.getShortPan());
            sign.append("</shortPan>");
        }
        if (request.getBankId() != null) {
            sign.append("<bankId>");
            sign.append(request.getBankId());
            sign.append("</bankId>");
        }
        if (request.getShortPans() != null) {
            sign.append("<shortPans>");
            sign.append(request.getShortPans());
            sign.append("</shortPans>");
        }
        if (request.getBankIds() != null) {
            sign.append("<bankIds>");
            sign.append(request.getBankIds());
            sign.append("</bankIds>");
        }

        sign.append("</msgContent>");

        // 电子签名
        String sn = PCIKeyTool.signWithUserPrivateKey(sign.toString());
        request.setSign(sn);
        StringBuilder xmlStr1 = new StringBuilder();
        xmlStr1.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xmlStr1.append("<message  xmlns=\"https://mobile.99bill.com/payment\">");

        xmlStr1.append(request.getPublicMsg());
        xmlStr1.append(sign);

        xmlStr1.append("</message>");
        xmlStr = xmlStr1.toString();
        Log.i("aaa", "xmlStr length==" + xmlStr.length());
        return xmlStr;
    }

    @Override
    protected BankUnBindResponse extractResult(String result) throws CommException {
        BankUnBindResponse response = null;

        // Parsing runs before the reply is logged, so an unparseable reply throws CommException
        // and is never logged.
        response = BankUnBindPuller.xml2Object(request, result);
        Log.i("aaa", "result==" + result);
        return response;
    }

}
