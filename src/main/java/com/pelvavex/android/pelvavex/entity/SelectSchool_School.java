/*
 * Bean for one branch school, made of ten strings: name, code, map_xy, address, line, phone, www,
 * qq, weixin and weibo. Each has a plain getter and setter without validation, so a field never
 * set reads as null.
 */
package com.pelvavex.android.pelvavex.entity;

// 选择分校：分校信息
public class SelectSchool_School {
	private String name;
	private String code;
	/**
	 * Held as one string; nothing here splits or parses it.
	 */
	private String map_xy;
	private String address;
	private String line;
	/**
	 * A string rather than a number, so leading zeros and separators are kept as given.
	 */
	private String phone;
	private String www;
	private String qq;
	private String weixin;
	private String weibo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMap_xy() {
		return map_xy;
	}

	public void setMap_xy(String map_xy) {
		this.map_xy = map_xy;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWww() {
		return www;
	}

	public void setWww(String www) {
		this.www = www;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getWeibo() {
		return weibo;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}
}
