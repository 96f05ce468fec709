/*
 * Sends the M060 bank-name query. getResponse stores the request, hands it to the inherited
 * sendRequest, and turns a CommException into a response that carries its code and message.
 * convertToXml signs the msgContent block with the user's private key and places it after the
 * public header. extractResult then parses the reply through BankNamePuller, using the stored
 * request.
 */
package com.brilavia.interfaceVo.querybankname;

import com.brilavia.BaseRequest;
import com.brilavia.base.BaseXmlOaBrokerService;
import com.brilavia.base.CommException;
import com.brilavia.tools.orgss.PCIKeyTool;

/*******************************************************************************
 * 查询银行名称（M060）服务类
 */
public class BankNameService extends BaseXmlOaBrokerService<BankNameRequest, BankNameResponse> {
    /**
     * Set by getResponse before sending, and read later by extractResult when the reply is parsed.
     */
    private BankNameRequest request;

    public BankNameResponse getResponse(BankNameRequest request, String urlStr) {
        BankNameResponse response = null;
        try {
            this.request = request;
            response = super.sendRequest(request, urlStr);
        } catch (CommException e) {
            // A CommException becomes a normal response object, so callers check the response code
            // instead of catching.
            response = new BankNameResponse();
            response.setResponseCode(e.getCode());
            response.setResponseMsg(e.getMessage());
        }
        return response;
    }

    @Override
    protected String convertToXml(BankNameRequest request) {
        StringBuilder sign = new StringBuilder();
        sign.append("<msgContent>");
        // A null ID list leaves msgContent empty rather than sending an empty bankIds tag.
        if (request.getBankIds() != null) {
            BaseRequest.appendTag(sign, "bankIds", request.getBankIds());
        }
        sign.append("</msgContent>");
        // The signature covers exactly the msgContent text built above, and that same builder is
        // appended below, so the signed text and the sent text are identical.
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
    protected BankNameResponse extractResult(String result) throws CommException {
        return BankNamePuller.xml2Object(request, result);
    }
}
