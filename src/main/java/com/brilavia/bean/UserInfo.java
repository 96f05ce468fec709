/*
 * Plain holder for the current user's identity and signing credentials. Setters store values
 * exactly as given, and nothing here validates, decodes or derives them.
 */
package com.brilavia.bean;

/**
 * 当前用户信息：商户号、合作方用户标识，以及网关下发的证书编号和用户私钥
 */
public class UserInfo {

	// 商户号
	private String merchantId;
	// 合作商户系统中的用户标识
	private String partnerUserId;
	// 证书编号
	private String certNo;
	// 用户私钥（Base64 编码的 PKCS#8）
	private String userPrivateKeyPrivateKey;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getPartnerUserId() {
		return partnerUserId;
	}

	public void setPartnerUserId(String partnerUserId) {
		this.partnerUserId = partnerUserId;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getUserPrivateKeyPrivateKey() {
		return userPrivateKeyPrivateKey;
	}

	public void setUserPrivateKeyPrivateKey(String userPrivateKeyPrivateKey) {
		this.userPrivateKeyPrivateKey = userPrivateKeyPrivateKey;
	}
}
