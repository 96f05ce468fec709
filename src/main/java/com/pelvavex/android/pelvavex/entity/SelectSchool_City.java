/*
 * Bean for one selectable city: num is an int that reads 0 until set, while city and code are
 * strings that read null until set.
 */
package com.pelvavex.android.pelvavex.entity;

// 选择分校：城市
public class SelectSchool_City {
	private int num;
	private String city;
	private String code;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
