/*
 * Mutable pair of type_id and type_name strings, both null until set, kept in an
 * Exam_Calendar_Province's type list.
 */
package com.pelvavex.android.pelvavex.entity;

// 考试日历：省份下的考试类别
public class Exam_Calendar_Province_Type {
	private String type_id;
	private String type_name;

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
}
