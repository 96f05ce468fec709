/*
 * Carries one exam record as strings for id, title, znum, nums, sortid and time, plus an int
 * finish_type, with a plain getter and setter for each.
 */
package com.pelvavex.android.pelvavex.entity;

import java.io.Serializable;

public class ExamEntity implements Serializable {
 private String id;
 /**
  * This is an int, so an instance whose setter was never called reads 0 instead of null like the
  * string fields.
  */
 private int finish_type;
 private String title;
 private String znum;
 private String nums ;
 private String sortid ;
 private String time;
 
	
	public String getId() {
	return id;
}
public void setFinish_type(int finish_type) {
	this.finish_type = finish_type;
}
public int getFinish_type() {
	return finish_type;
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
public String getZnum() {
	return znum;
}
public void setZnum(String znum) {
	this.znum = znum;
}


	public String getNums() {
	return nums;
}
public void setNums(String nums) {
	this.nums = nums;
}
public void setSortid(String sortid) {
	this.sortid = sortid;
}
public String getSortid() {
	return sortid;
}

public String getTime() {
	return time;
}
public void setTime(String time) {
	this.time = time;
}

}
