/*
 * Plain bean for a question's shared material: basedprobid, two title fields, content, option and
 * ustatus. All are strings with getters and setters and no conversion, so each value stays exactly
 * as it was set.
 */
package com.pelvavex.android.pelvavex.model;

// 行测试题：材料
public class XingCe_Question_Baseinfo {
	private String basedprobid;
	private String title;
	private String titles;
	private String content;
	private String option;
	private String ustatus;

	public String getBasedprobid() {
		return basedprobid;
	}

	public void setBasedprobid(String basedprobid) {
		this.basedprobid = basedprobid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitles() {
		return titles;
	}

	public void setTitles(String titles) {
		this.titles = titles;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public String getUstatus() {
		return ustatus;
	}

	public void setUstatus(String ustatus) {
		this.ustatus = ustatus;
	}
}
