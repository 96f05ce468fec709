/*
 * Serializable holder for the student details attached to an order: address id, customer id,
 * username, tel, ic and note. All are plain strings with getters and setters and no validation.
 */
package com.pelvavex.android.pelvavex.adapter.cart;

import java.io.Serializable;

// 订单的学员信息
public class CustomerInfo implements Serializable {
	private String address_id;
	private String customer_id;
	private String username;
	private String tel;
	private String ic;
	private String note;

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getIc() {
		return ic;
	}

	public void setIc(String ic) {
		this.ic = ic;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
