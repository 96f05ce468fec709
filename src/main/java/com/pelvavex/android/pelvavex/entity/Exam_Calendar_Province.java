/*
 * Mutable entry holding a name and an ArrayList of Exam_Calendar_Province_Type entries; getType
 * returns the stored list itself, so edits through it change this entry.
 */
package com.pelvavex.android.pelvavex.entity;

import java.util.ArrayList;

// 考试日历：省份及其下的考试类别
public class Exam_Calendar_Province {
	private String name;
	private ArrayList<Exam_Calendar_Province_Type> type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Exam_Calendar_Province_Type> getType() {
		return type;
	}

	public void setType(ArrayList<Exam_Calendar_Province_Type> type) {
		this.type = type;
	}
}
