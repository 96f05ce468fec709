/*
 * Sends a card-binding request through the BaseXmlOaBrokerService base and hands back a
 * BankBindResponse. getResponse keeps the request in a field and calls sendRequest. The two
 * overrides supply the signed XML body built from the request, and parse the reply with
 * BankBindPuller using that stored request. A CommException raised on this path is turned into a
 * response carrying the exception's code and message, so callers receive an object rather than an
 * exception.
 */
package com.brilavia.interfaceVo.bankbind;

import com.brilavia.base.BaseXmlOaBrokerService;
import com.brilavia.base.CommException;
import com.brilavia.tools.FusionField;
import com.brilavia.tools.orgss.PCIKeyTool;

public class BankBindService extends BaseXmlOaBrokerService<BankBindRequest, BankBindResponse> {
    /**
     * Set on each getResponse call and read by extractResult, so it holds the request of the
     * latest call.
     */
    private BankBindRequest request;

    /**
     * 绑卡请求入口
     */
    public BankBindResponse getResponse(BankBindRequest request, String urlStr) {
        BankBindResponse response = null;
        try {
            this.request = request;
            response = super.sendRequest(request, urlStr);
        } catch (CommException e) {
            response = new BankBindResponse();
            response.setResponseCode(e.getCode());
            response.setResponseMsg(e.getMessage());
        }
        return response;
    }

    @Override
    protected String convertToXml(BankBindRequest request) {
        String xmlStr;
        StringBuilder sign = new StringBuilder();

        sign.append("<msgContent>");
        if (request.getPan() != null) {
            sign.append("<pan>");
            sign.append(request.getPan());
            sign.append("</pan>");
        }
        if (request.getBankId() != null) {
            sign.append("<bankId>");
            sign.append(request.getBankId());
            sign.append("</bankId>");
        }
        if (request.getPhoneNo() != null) {
            sign.append("<phoneNo>");
            sign.append(request.getPhoneNo());
            sign.append("</phoneNo>");
        }
        sign.append("<idType>");
        sign.append(request.getIdType());
        sign.append("</idType>");
        if (request.getId() != null) {
            sign.append("<id>");
            sign.append(request.getId());
            sign.append("</id>");
        }
        if (request.getHolderName() != null) {
            sign.append("<holderName>");
            sign.append(request.getHolderName());
            sign.append("</holderName>");
        }
        // expireDate and cvv2 need FusionField.isCreditCardPay as well as a value, so a set expiry
        // date is still left out while that flag is false.
        if (request.getExpireDate() != null && FusionField.isCreditCardPay) {
            sign.append("<expireDate>");
            sign.append(request.getExpireDate());
            sign.append("</expireDate>");
        }
        if (request.getCvv2() != null && FusionField.isCreditCardPay) {
            sign.append("<cvv2>");
            sign.append(request.getCvv2());
            sign.append("</cvv2>");
        }

        sign.append("<isBind>");
        sign.append(request.getIsBind());
        sign.append("</isBind>");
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

        return xmlStr;
    }

    @Override
    protected BankBindResponse extractResult(String result) throws CommException {
        BankBindResponse response = null;

        response = BankBindPuller.xml2Object(request, result);

        return response;
    }

}
