/*
 * Service for the bound-card query. getResponse() keeps the request, sends it through the base
 * class, and turns any CommException into a response with its code and message, so callers always
 * get an object, never an exception. convertToXml() signs an empty content block and wraps the
 * header and content in a message element. extractResult() hands the reply and the stored request
 * to the parser.
 */
package com.brilavia.interfaceVo.querybankbind;

import com.brilavia.base.BaseXmlOaBrokerService;
import com.brilavia.base.CommException;
import com.brilavia.tools.orgss.PCIKeyTool;

/*******************************************************************************
 * 查询已绑定银行卡及受理银行（M007）服务类
 */
public class BankBindService extends BaseXmlOaBrokerService<BankBindRequest, BankBindResponse> {
    private BankBindRequest request;

    /**
     * 查询绑定卡请求入口
     */
    public BankBindResponse getResponse(BankBindRequest request, String urlStr) {
        BankBindResponse response = null;
        try {
            // Stored before sending because extractResult() receives only the reply text, yet
            // passes this request on to the parser.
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
        // 查询条件（商户号、用户标识）都在报文头中，交易信息为空
        String sign = "<msgContent></msgContent>";
        // The signature covers exactly the content string appended below, so the two must stay
        // identical. Signing comes before getPublicMsg() so that the sign tag is filled.
        request.setSign(PCIKeyTool.signWithUserPrivateKey(sign));

        StringBuilder xmlStr = new StringBuilder();
        xmlStr.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xmlStr.append("<message  xmlns=\"https://mobile.99bill.com/payment\">");
        xmlStr.append(request.getPublicMsg());
        xmlStr.append(sign);
        xmlStr.append("</message>");
        return xmlStr.toString();
    }

    @Override
    protected BankBindResponse extractResult(String result) throws CommException {
        return BankBindPuller.xml2Object(request, result);
    }
}
