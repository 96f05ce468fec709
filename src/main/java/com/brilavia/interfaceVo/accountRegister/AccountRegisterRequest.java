/*
 * Request bean for the registration steps: real-name check, verification code and account
 * creation. It extends BaseRequest with card, identity, contact, credential and linkage fields.
 * All of them are plain storage, and nothing here validates, compares or serializes them, so
 * checks such as matching the password against its confirmation fall to callers.
 */
package com.brilavia.interfaceVo.accountRegister;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 注册请求（M003 实名验证 / M004 获取验证码 / M002 注册）
 */
public class AccountRegisterRequest extends BaseRequest {
	// 令牌
	private String token;
	// 卡号
	private String pan;
	// 持卡人姓名
	private String holderName;
	// 证件类型
	private int idType;
	// 证件号码
	private String id;
	// 银行ID
	private String bankId;
	// 手机号
	private String phoneNo;
	// 实名验证返回的校验信息
	private String checkMsg;
	// 用户名
	private String userName;
	// 密码
	private String password;
	// 确认密码
	private String confirmPass;
	// 短信验证码
	private String validateCode;
	// 用户名类型 1:邮箱 2:手机
	private int nameType;
	// 商户用户标识
	private String merchantUserId;
	// 用户的客户号
	private String userMebCode;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	/**
	 * idType and nameType are primitives that read 0 when unset, a value outside the 1 and 2
	 * listed for nameType.
	 */
	public int getIdType() {
		return idType;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	/**
	 * id holds the ID document number, not an identifier of this object.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getCheckMsg() {
		return checkMsg;
	}

	public void setCheckMsg(String checkMsg) {
		this.checkMsg = checkMsg;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Stored separately from password; no code here checks that the two are equal.
	 */
	public String getConfirmPass() {
		return confirmPass;
	}

	public void setConfirmPass(String confirmPass) {
		this.confirmPass = confirmPass;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public int getNameType() {
		return nameType;
	}

	public void setNameType(int nameType) {
		this.nameType = nameType;
	}

	public String getMerchantUserId() {
		return merchantUserId;
	}

	public void setMerchantUserId(String merchantUserId) {
		this.merchantUserId = merchantUserId;
	}

	public String getUserMebCode() {
		return userMebCode;
	}

	public void setUserMebCode(String userMebCode) {
		this.userMebCode = userMebCode;
	}
}
