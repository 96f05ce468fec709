/*
 * Sends a pay-result query through the base broker service and returns a QueryPayResultResponse.
 * convertToXml signs the msgContent block with the user private key and stores that signature on
 * the request. It then wraps the request's public message and the block in a message envelope.
 * extractResult hands the raw reply to QueryPayResultPuller. getResponse stores the request in a
 * field before sending and turns a CommException into a response instead of throwing it.
 */
package com.brilavia.interfaceVo.querypayresult;

import android.util.Log;

import com.brilavia.base.BaseXmlOaBrokerService;
import com.brilavia.base.CommException;
import com.brilavia.tools.orgss.PCIKeyTool;

public class QueryPayResultService extends
        BaseXmlOaBrokerService<QueryPayResultRequest, QueryPayResultResponse> {
	/**
	 * Assigned by getResponse before sendRequest, so extractResult can pass the same request to
	 * the puller.
	 */
	protected QueryPayResultRequest request;

	/**
	 * <br>功能简述: 发送请求并返回响应,出错时返回带错误码的响应</br>
	 * 
	 * @param request
	 * @param url
	 * @return response
	 */
	public QueryPayResultResponse getResponse(QueryPayResultRequest request,
			String url) {

		QueryPayResultResponse response = null;
		try {
			this.request = request;
			response = super.sendRequest(request, url);

		} catch (CommException e) {
			// On failure the caller still gets a non-null response, whose responseCode and
			// responseMsg come from the exception.
			response = new QueryPayResultResponse();

			response.setResponseCode(e.getCode());
			response.setResponseMsg(e.getMessage());
		}
		return response;
	}

	/**
	 * <br>功能详细描述: 把对象变成xml</br>
	 * 
	 * @param request
	 * @return
	 */
	@Override
	protected String convertToXml(QueryPayResultRequest request) {
		String tempKey = null;
		StringBuilder signTmp = new StringBuilder();
		signTmp.append("<msgContent>");
			// A null field is left out entirely. For example, orderId A1 with no termTxnTime
			// produces <msgContent><orderId>A1</orderId></msgContent>, and that is the exact
			// string signed.
			if(null != request.getOrderId()){
				signTmp.append("<orderId>")
				.append(request.getOrderId())
				.append("</orderId>");
			}
			if(null != request.getTermTxnTime()){
				signTmp.append("<termTxnTime>")
				.append(request.getTermTxnTime())
				.append("</termTxnTime>");
			}
		signTmp.append("</msgContent>");
		tempKey = PCIKeyTool.signWithUserPrivateKey(signTmp.toString());
		request.setSign(tempKey);
		
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<message  xmlns=\"https://mobile.99bill.com/payment\">");
		xml.append(request.getPublicMsg());
		xml.append(signTmp);
		xml.append("</message>");
	
		return xml.toString();
	}

	@Override
	protected QueryPayResultResponse extractResult(String result)
			throws CommException {
		QueryPayResultResponse response = QueryPayResultPuller
				.xml2Object(request,result);
		// The raw reply is logged only after parsing succeeds; if xml2Object throws, nothing is
		// logged.
		Log.i("bbb", "result==------------>" + result);
		return response;
	}
}
