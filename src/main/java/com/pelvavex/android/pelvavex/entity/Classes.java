/*
 * Mutable record of six strings, title, money, time_long, school, category_id and href, with plain
 * accessors.
 */
package com.pelvavex.android.pelvavex.entity;

// 课程列表项
public class Classes {
	private String title;
	/**
	 * money and time_long are text, so totals need parsing; "120" plus "80" as strings
	 * concatenates to "12080" rather than 200.
	 */
	private String money;
	private String time_long;
	private String school;
	private String category_id;
	private String href;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getTime_long() {
		return time_long;
	}

	public void setTime_long(String time_long) {
		this.time_long = time_long;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}
}
