/*
 * Request bean for card authentication and binding. It adds card, holder identity and card
 * security fields to BaseRequest, and stores values as given without validation or formatting.
 */
package com.brilavia.interfaceVo.bankbind;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 银行卡鉴权及绑定请求（M006）
 */
public class BankBindRequest extends BaseRequest {
	// 卡号
	private String pan;
	// 银行ID
	private String bankId;
	// 银行预留手机号
	private String phoneNo;
	// 证件类型
	private int idType;
	// 证件号码
	private String id;
	// 持卡人姓名
	private String holderName;
	// 有效期 MMYY
	private String expireDate;
	// CVV2
	private String cvv2;
	// 是否绑定 1:绑定
	private int isBind;

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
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

	public int getIdType() {
		return idType;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	/**
	 * Kept as a string so a leading zero in the month is preserved; nothing here checks the
	 * four-character format.
	 */
	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getCvv2() {
		return cvv2;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	/**
	 * A primitive int, so an unset value reads 0, which is not the bind value 1; a bind request
	 * has to set it explicitly.
	 */
	public int getIsBind() {
		return isBind;
	}

	public void setIsBind(int isBind) {
		this.isBind = isBind;
	}
}
