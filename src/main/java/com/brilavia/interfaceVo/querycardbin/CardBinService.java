/*
 * Sends the M057 card BIN lookup. getResponse keeps the request in a field, delegates to the
 * inherited sendRequest, and converts a CommException into a response carrying its code and
 * message. convertToXml wraps the card number in msgContent, signs that block with the user's
 * private key, and appends it after the public header. extractResult hands the raw reply and the
 * stored request to CardBinPuller.
 */
package com.brilavia.interfaceVo.querycardbin;

import com.brilavia.BaseRequest;
import com.brilavia.base.BaseXmlOaBrokerService;
import com.brilavia.base.CommException;
import com.brilavia.tools.orgss.PCIKeyTool;

/*******************************************************************************
 * 查询卡BIN（M057）服务类：根据卡号得到发卡银行和卡类型
 */
public class CardBinService extends BaseXmlOaBrokerService<CardBinRequest, CardBinResponse> {
    /**
     * Written by getResponse and read back by extractResult, so the parser sees the request that
     * produced the reply.
     */
    private CardBinRequest request;

    public CardBinResponse getResponse(CardBinRequest request, String urlStr) {
        CardBinResponse response = null;
        try {
            this.request = request;
            response = super.sendRequest(request, urlStr);
        } catch (CommException e) {
            // Communication failures never surface as exceptions; the caller always receives a
            // response whose code reports the error.
            response = new CardBinResponse();
            response.setResponseCode(e.getCode());
            response.setResponseMsg(e.getMessage());
        }
        return response;
    }

    @Override
    protected String convertToXml(CardBinRequest request) {
        StringBuilder sign = new StringBuilder();
        sign.append("<msgContent>");
        // A null card number leaves msgContent without a pan tag.
        if (request.getPan() != null) {
            BaseRequest.appendTag(sign, "pan", request.getPan());
        }
        sign.append("</msgContent>");
        // Only the msgContent block is signed, before the envelope exists; the same builder is
        // then appended, so the signed bytes match the sent bytes.
        request.setSign(PCIKeyTool.signWithUserPrivateKey(sign.toString()));

        StringBuilder xmlStr = new StringBuilder();
        xmlStr.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xmlStr.append("<message  xmlns=\"https://mobile.99bill.com/payment\">");
        xmlStr.append(request.getPublicMsg());
        xmlStr.append(sign);
        xmlStr.append("</message>");
        return xmlStr.toString();
    }

    @Override
    protected CardBinResponse extractResult(String result) throws CommException {
        return CardBinPuller.xml2Object(request, result);
    }
}
