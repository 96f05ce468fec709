/*
 * Plain bean linking a tid to a place in the answer record; bodys_id and list_id are ints, unlike
 * the string ids in the other beans.
 */
package com.pelvavex.android.pelvavex.model;

// 题号到作答记录位置的对应
public class My_Question_Number {
	private int bodys_id;
	private int list_id;
	private String tid;

	public int getBodys_id() {
		return bodys_id;
	}

	public void setBodys_id(int bodys_id) {
		this.bodys_id = bodys_id;
	}

	public int getList_id() {
		return list_id;
	}

	public void setList_id(int list_id) {
		this.list_id = list_id;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
