/*
 * Holds a string v and a list of Exam_Calendar_Province, both null until their setters run, and
 * getList returns that list itself.
 */
package com.pelvavex.android.pelvavex.entity;

import java.util.ArrayList;

/**
 * 考试日历
 * */
public class Exam_Calendar {

	
	String v=null;
	ArrayList<Exam_Calendar_Province> list=null;
	
	public String getV() {
		return v;
	}
	public void setV(String v) {
		this.v = v;
	}
	public ArrayList<Exam_Calendar_Province> getList() {
		return list;
	}
	public void setList(ArrayList<Exam_Calendar_Province> list) {
		this.list = list;
	}
	
	
	
	
}
