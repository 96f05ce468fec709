/*
 * Bean for one selectable province, shaped like the city bean: num reads 0 until set, and province
 * and code read null until set.
 */
package com.pelvavex.android.pelvavex.entity;

// 选择分校：省份
public class SelectSchool_Province {
	private int num;
	private String province;
	private String code;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
