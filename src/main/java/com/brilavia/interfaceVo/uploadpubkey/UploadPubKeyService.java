/*
 * Sends the M056 order check, which also obtains a user key. getResponse keeps the request in a
 * field for extractResult, delegates to the inherited sendRequest, and converts a CommException
 * into a response with its code and message. convertToXml lays out the non-null order fields
 * inside msgContent and signs that block with PCIKeyTool.sign, not the user-key signer that the
 * bank-name and card BIN services call. It then appends the block after the public header.
 */
package com.brilavia.interfaceVo.uploadpubkey;

import com.brilavia.BaseRequest;
import com.brilavia.base.BaseXmlOaBrokerService;
import com.brilavia.base.CommException;
import com.brilavia.tools.orgss.PCIKeyTool;

/*******************************************************************************
 * 订单校验及获取用户密钥（M056）服务类。
 * 此时用户还没有密钥，报文用商户密钥（PCIKeyTool.sign）签名。
 */
public class UploadPubKeyService extends
		BaseXmlOaBrokerService<UploadPubKeyRequest, UploadPubKeyResponse> {
	/**
	 * Stored by getResponse; extractResult passes it to UploadPubKeyPuller together with the raw
	 * reply.
	 */
	protected UploadPubKeyRequest request;

	public UploadPubKeyResponse getResponse(UploadPubKeyRequest request,
			String url) {
		UploadPubKeyResponse response = null;
		try {
			this.request = request;
			response = super.sendRequest(request, url);
		} catch (CommException e) {
			// Any CommException is returned as a response carrying its code and message, so the
			// caller's success check handles it like a server error.
			response = new UploadPubKeyResponse();
			response.setResponseCode(e.getCode());
			response.setResponseMsg(e.getMessage());
		}
		return response;
	}

	@Override
	protected String convertToXml(UploadPubKeyRequest request) {
		// Tags are appended in this fixed order and absent fields are skipped entirely; reordering
		// them changes the signed text.
		StringBuilder signTmp = new StringBuilder();
		signTmp.append("<msgContent>");
		if (request.getBizSignType() != null) {
			BaseRequest.appendTag(signTmp, "bizSignType", request.getBizSignType());
		}
		if (request.getOrderId() != null) {
			BaseRequest.appendTag(signTmp, "orderId", request.getOrderId());
		}
		if (request.getAmt() != null) {
			BaseRequest.appendTag(signTmp, "amt", request.getAmt());
		}
		if (request.getMerchantDisplayName() != null) {
			BaseRequest.appendTag(signTmp, "merchantDisplayName", request.getMerchantDisplayName());
		}
		if (request.getProductName() != null) {
			BaseRequest.appendTag(signTmp, "productName", request.getProductName());
		}
		if (request.getUnitPrice() != null) {
			BaseRequest.appendTag(signTmp, "unitPrice", request.getUnitPrice());
		}
		if (request.getTotal() != null) {
			BaseRequest.appendTag(signTmp, "total", request.getTotal());
		}
		if (request.getMerchantOrderTime() != null) {
			BaseRequest.appendTag(signTmp, "merchantOrderTime", request.getMerchantOrderTime());
		}
		if (request.getOrderSign() != null) {
			BaseRequest.appendTag(signTmp, "orderSign", request.getOrderSign());
		}
		if (request.getQuerySign() != null) {
			BaseRequest.appendTag(signTmp, "querySign", request.getQuerySign());
		}
		signTmp.append("</msgContent>");
		// The signature covers only msgContent and is set on the request before getPublicMsg is
		// appended, so the header can include it.
		request.setSign(PCIKeyTool.sign(signTmp.toString()));

		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<message  xmlns=\"https://mobile.99bill.com/payment\">");
		xml.append(request.getPublicMsg());
		xml.append(signTmp);
		xml.append("</message>");
		return xml.toString();
	}

	@Override
	protected UploadPubKeyResponse extractResult(String result)
			throws CommException {
		return UploadPubKeyPuller.xml2Object(request, result);
	}
}
