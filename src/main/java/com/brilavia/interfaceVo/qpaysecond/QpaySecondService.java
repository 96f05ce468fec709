/*
 * Builds, signs and sends the XML for a QpaySecondRequest, then parses the reply with
 * QpaySecondPuller. convertToXml fills msgContent with the fields that are set, signs that text
 * and wraps it with the request's public part. getResponse saves the request for extractResult
 * before calling the inherited sendRequest, and it turns a CommException into a response.
 */
package com.brilavia.interfaceVo.qpaysecond;

import android.text.TextUtils;

import com.brilavia.base.BaseXmlOaBrokerService;
import com.brilavia.base.CommException;
import com.brilavia.tools.FusionField;
import com.brilavia.tools.orgss.PCIKeyTool;

public class QpaySecondService extends BaseXmlOaBrokerService<QpaySecondRequest, QpaySecondResponse> {
	
	protected QpaySecondRequest request;

	@Override
	protected String convertToXml(QpaySecondRequest request) {

		// A field whose getter returns null is omitted. An empty string still produces an empty
		// element, except for cvv2.
		StringBuilder signMsg = new StringBuilder();
		signMsg.append("<msgContent>");
		if(request.getShortPan()!=null)
		{
			signMsg.append("<shortPan>");
			signMsg.append(request.getShortPan());
			signMsg.append("</shortPan>");
		}
		// cvv2 is sent only when it is non-empty and the static FusionField.isCreditCardPay flag
		// is true. With the flag false, a supplied cvv2 is silently left out.
		if(!TextUtils.isEmpty(request.getCvv2()) && FusionField.isCreditCardPay)
		{
			signMsg.append("<cvv2>");
			signMsg.append(request.getCvv2());
			signMsg.append("</cvv2>");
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
		if(request.getToken()!=null)
		{
			signMsg.append("<token>");
			signMsg.append(request.getToken());
			signMsg.append("</token>");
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
	protected QpaySecondResponse extractResult(String result)
			throws CommException {
		return QpaySecondPuller.xml2Object(request, result);
	}

	public QpaySecondResponse getResponse(QpaySecondRequest request, String url)
	{
		QpaySecondResponse response = null;
		try {
			// Stored first, because extractResult has no request parameter and reads this field
			// instead.
			this.request = request;
			response = this.sendRequest(request, url);
		} catch (CommException e) {
			response = new QpaySecondResponse();
			response.setResponseCode(e.getCode());
			response.setResponseMsg(e.getMessage());
		}	
		return response;
	}
}
