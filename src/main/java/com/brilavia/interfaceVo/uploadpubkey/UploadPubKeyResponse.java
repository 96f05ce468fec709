/*
 * Returns the certificate number and the private key issued to a new user. MyMainActivity stores
 * both in the shared user info and then saves them to SharedPreferences, so later payments can
 * reuse them.
 */
package com.brilavia.interfaceVo.uploadpubkey;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 订单校验及获取用户密钥响应
 */
public class UploadPubKeyResponse extends BaseResponse {
	// 证书编号
	private String certNo;
	// 用户私钥（Base64 编码的 PKCS#8）
	private String privateKey;

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}
}
