/*
 * Plain bean for one section of a test: a bodyid, a title and the ordered list of tid strings for
 * the questions it holds.
 */
package com.pelvavex.android.pelvavex.model;

import java.util.ArrayList;

// 行测试题：大题及其下的题目id
public class XingCe_Question_Body {
	private String bodyid;
	private String title;
	private ArrayList<String> tid;

	public String getBodyid() {
		return bodyid;
	}

	public void setBodyid(String bodyid) {
		this.bodyid = bodyid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<String> getTid() {
		return tid;
	}

	public void setTid(ArrayList<String> tid) {
		this.tid = tid;
	}
}
