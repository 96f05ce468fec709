/*
 * Plain bean for a paper's header: testpaperid, title, areaid, sortid, date and timelimit. Every
 * field, date and timelimit included, is kept as a String, and nothing here converts them into
 * numbers or dates.
 */
package com.pelvavex.android.pelvavex.model;

// 行测试题：试卷信息
public class XingCe_Question_Info {
	private String testpaperid;
	private String title;
	private String areaid;
	private String sortid;
	private String date;
	private String timelimit;

	public String getTestpaperid() {
		return testpaperid;
	}

	public void setTestpaperid(String testpaperid) {
		this.testpaperid = testpaperid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getSortid() {
		return sortid;
	}

	public void setSortid(String sortid) {
		this.sortid = sortid;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTimelimit() {
		return timelimit;
	}

	public void setTimelimit(String timelimit) {
		this.timelimit = timelimit;
	}
}
