/*
 * Stores one calendar entry as six package-private strings (id, title, entry_time, entry_endtime,
 * exam_time and person_num), all null until set and each exposed through a getter and a setter.
 */
package com.pelvavex.android.pelvavex.entity;

/**
 * 考试省份下每个考试
 * */
public class  Exam_Calendar_Item{
	 String id=null;
	 String title=null;
	 /**
	  * The times and person_num are kept as raw strings with no parsing or format check, so
	  * callers must convert them before comparing or counting.
	  */
	 String entry_time=null;
     String entry_endtime=null;
     String exam_time=null;
     String person_num=null;
     	 
	 public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	 public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	 
	public String getEntry_time() {
		return entry_time;
	}
	public void setEntry_time(String entry_time) {
		this.entry_time = entry_time;
	}
	
	public String getEntry_endtime() {
		return entry_endtime;
	}
	public void setEntry_endtime(String entry_endtime) {
		this.entry_endtime = entry_endtime;
	}
	public String getExam_time() {
		return exam_time;
	}
	public void setExam_time(String exam_time) {
		this.exam_time = exam_time;
	}
	public String getPerson_num() {
		return person_num;
	}
	public void setPerson_num(String person_num) {
		this.person_num = person_num;
	}
	 
	
}
