/*
 * Mutable, Serializable record of title, quote, sort_order, desc and code, all strings with plain
 * accessors.
 */
package com.pelvavex.android.pelvavex.entity;

import java.io.Serializable;

// 图书商城配送方式
public class BsShippingMethod implements Serializable {
	private String title;
	private String quote;
	/**
	 * sort_order is text, so sorting it as a string puts "10" before "9"; parse to int first for
	 * numeric order.
	 */
	private String sort_order;
	private String desc;
	/**
	 * code is kept exactly as given; nothing here checks or interprets it.
	 */
	private String code;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getQuote() {
		return quote;
	}

	public void setQuote(String quote) {
		this.quote = quote;
	}

	public String getSort_order() {
		return sort_order;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
