/*
 * Sends a PayMmsRequest as signed XML and returns a PayMmsResponse even when the call fails with a
 * CommException. convertToXml builds the msgContent block, signs it and wraps it with the
 * request's public part in a message element. extractResult passes the reply text to PayMmsPuller.
 * getResponse stores the request in a field before calling sendRequest, because extractResult
 * receives only the reply and reads the request from that field.
 */
package com.brilavia.interfaceVo.paymms;

import com.brilavia.base.BaseXmlOaBrokerService;
import com.brilavia.base.CommException;
import com.brilavia.tools.orgss.PCIKeyTool;

public class PayMmsService extends BaseXmlOaBrokerService<PayMmsRequest, PayMmsResponse>{

	protected PayMmsRequest request;
	
	@Override
	protected String convertToXml(PayMmsRequest request) {
		
		// An element is left out when its getter returns null, so the signed text holds only the
		// fields that were set, always in this order.
		StringBuilder signMsg = new StringBuilder();
		signMsg.append("<msgContent>");
		if(request.getPhoneNo()!= null)
		{
			signMsg.append("<phoneNo>");
			signMsg.append(request.getPhoneNo());
			signMsg.append("</phoneNo>");
		}
		if(request.getCustomerId()!=null)
		{
			signMsg.append("<customerId>");
			signMsg.append(request.getCustomerId());
			signMsg.append("</customerId>");
		}
		if(request.getPan()!=null)
		{
			signMsg.append("<pan>");
			signMsg.append(request.getPan());
			signMsg.append("</pan>");
		}
		if(request.getShortPan()!=null)
		{
			signMsg.append("<shortPan>");
			signMsg.append(request.getShortPan());
			signMsg.append("</shortPan>");
		}
		if(request.getAmt()!=null)
		{
			signMsg.append("<amt>");
			signMsg.append(request.getAmt());
			signMsg.append("</amt>");
		}
		if(request.getOrderId()!=null)
		{
			signMsg.append("<orderId>");
			signMsg.append(request.getOrderId());
			signMsg.append("</orderId>");
		}

		signMsg.append("<vaType>");
		signMsg.append(request.getVaType());
		signMsg.append("</vaType>");
		

		if(request.getToken()!=null)
		{
			signMsg.append("<token>");
			signMsg.append(request.getToken());
			signMsg.append("</token>");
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
	protected PayMmsResponse extractResult(String result)
			throws CommException {
		
		return PayMmsPuller.xml2Object(request, result);
	}
	
	public PayMmsResponse getResponse(PayMmsRequest request, String url)
	{
		PayMmsResponse response = null;
		try {
			this.request = request;
			response = this.sendRequest(request, url);
		} catch (CommException e) {
			// Only CommException is caught. Its code and message go into a new response, so the
			// caller receives an object rather than the exception.
			response = new PayMmsResponse();
			response.setResponseCode(e.getCode());
			response.setResponseMsg(e.getMessage());
		}	
		return response;
	}

}
