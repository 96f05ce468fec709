/*
 * Builds and signs the XML for a QpayFirstRequest and parses the reply with QpayFirstPuller.
 * convertToXml writes card, holder, order and verification fields into msgContent in a fixed
 * order, signs that text and wraps it with the request's public part. getResponse first saves the
 * request in a field, because extractResult reads it from there. It then calls the inherited
 * sendRequest and turns a CommException into a response.
 */
package com.brilavia.interfaceVo.qpayfirst;

import android.text.TextUtils;

import com.brilavia.base.BaseXmlOaBrokerService;
import com.brilavia.base.CommException;
import com.brilavia.tools.FusionField;
import com.brilavia.tools.orgss.PCIKeyTool;

public class QpayFirstService extends BaseXmlOaBrokerService<QpayFirstRequest, QpayFirstResponse> {
	
	protected QpayFirstRequest request;

	@Override
	protected String convertToXml(QpayFirstRequest request) {
		
		// A field checked with != null is included even when it is an empty string, which gives an
		// empty element such as <id></id>. Only cvv2 and expireDate are also dropped when empty.
		StringBuilder signMsg = new StringBuilder();
		signMsg.append("<msgContent>");
		if(request.getPan()!=null)
		{
			signMsg.append("<pan>");
			signMsg.append(request.getPan());
			signMsg.append("</pan>");
		}
		if(request.getPhoneNo()!=null)
		{
			signMsg.append("<phoneNo>");
			signMsg.append(request.getPhoneNo());
			signMsg.append("</phoneNo>");
		}
		if(request.getToken()!=null)
		{
			signMsg.append("<token>");
			signMsg.append(request.getToken());
			signMsg.append("</token>");
		}

		// idType has no check, so it always appears, between token and id.
		signMsg.append("<idType>");
		signMsg.append(request.getIdType());
		signMsg.append("</idType>");

		if(request.getId()!=null)
		{
			signMsg.append("<id>");
			signMsg.append(request.getId());
			signMsg.append("</id>");
		}
		if(request.getHolderName()!=null)
		{
			signMsg.append("<holderName>");
			signMsg.append(request.getHolderName());
			signMsg.append("</holderName>");
		}
		
		// cvv2 and expireDate need two things: a non-empty value (TextUtils.isEmpty treats null
		// and "" the same) and the static FusionField.isCreditCardPay flag set to true. When the
		// flag is false, they are left out even if supplied.
		if(!TextUtils.isEmpty(request.getCvv2()) && FusionField.isCreditCardPay)
		{
			signMsg.append("<cvv2>");
			signMsg.append(request.getCvv2());
			signMsg.append("</cvv2>");
		}
		if(!TextUtils.isEmpty(request.getExpireDate()) && FusionField.isCreditCardPay){
			signMsg.append("<expireDate>");
			signMsg.append(request.getExpireDate());
			signMsg.append("</expireDate>");
		}
		
		if(request.getOrderId()!=null)
		{
			signMsg.append("<orderId>");
			signMsg.append(request.getOrderId());
			signMsg.append("</orderId>");
		}
		if(request.getAmt()!=null)
		{
			signMsg.append("<amt>");
			signMsg.append(request.getAmt());
			signMsg.append("</amt>");
		}
		if(request.getValidateCode()!=null)
		{
			signMsg.append("<validateCode>");
			signMsg.append(request.getValidateCode());
			signMsg.append("</validateCode>");
		}
		if(request.getProductName()!=null)
		{
			signMsg.append("<productName>");
			signMsg.append(request.getProductName());
			signMsg.append("</productName>");
		}
		if(request.getTotal()!=null)
		{
			signMsg.append("<total>");
			signMsg.append(request.getTotal());
			signMsg.append("</total>");
		}
		if(request.getTermTxnTime()!=null)
		{
			signMsg.append("<termTxnTime>");
			signMsg.append(request.getTermTxnTime());
			signMsg.append("</termTxnTime>");
		}
		
		signMsg.append("</msgContent>");
		/**加签**/
		String sign = PCIKeyTool.signWithUserPrivateKey(signMsg.toString());
		request.setSign(sign);
		
		StringBuilder xmlStr = new StringBuilder();
		xmlStr.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xmlStr.append("<message  xmlns=\"https://mobile.paygate.example/payment\">");
		xmlStr.append(request.getPublicMsg());
		xmlStr.append(signMsg);
		xmlStr.append("</message>");
		
		return xmlStr.toString();
	}

	@Override
	protected QpayFirstResponse extractResult(String result)
			throws CommException {
		return QpayFirstPuller.xml2Object(request, result);
	}
	
	public QpayFirstResponse getResponse(QpayFirstRequest request, String url)
	{
		QpayFirstResponse response = null;
		try {
			// extractResult reads the request from this field, so it is set before sendRequest
			// runs.
			this.request = request;
			response = this.sendRequest(request, url);
		} catch (CommException e) {
			// Only CommException is caught. Its code and message are copied into a new response,
			// so the caller gets an object instead of the exception.
			response = new QpayFirstResponse();
			response.setResponseCode(e.getCode());
			response.setResponseMsg(e.getMessage());
		}	
		return response;
	}
}
