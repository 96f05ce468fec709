/*
 * Plain bean for one test question: id, ttype, two title fields, option with optionnum, answer,
 * analysis, askpic, baseid, kd, content and panswers. It has getters and setters only.
 */
package com.pelvavex.android.pelvavex.model;

// 行测试题：题目
public class XingCe_Question_Proinfo {
	private String id;
	/**
	 * The only non-String field, so when unset it reads as 0 rather than null.
	 */
	private int ttype;
	private String title;
	private String titles;
	private String option;
	/**
	 * Kept as a String even though the name suggests a count, so any numeric use needs parsing.
	 */
	private String optionnum;
	private String answer;
	private String analysis;
	private String askpic;
	private String baseid;
	private String kd;
	private String content;
	private String panswers;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getTtype() {
		return ttype;
	}

	public void setTtype(int ttype) {
		this.ttype = ttype;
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

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public String getOptionnum() {
		return optionnum;
	}

	public void setOptionnum(String optionnum) {
		this.optionnum = optionnum;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getAskpic() {
		return askpic;
	}

	public void setAskpic(String askpic) {
		this.askpic = askpic;
	}

	public String getBaseid() {
		return baseid;
	}

	public void setBaseid(String baseid) {
		this.baseid = baseid;
	}

	public String getKd() {
		return kd;
	}

	public void setKd(String kd) {
		this.kd = kd;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPanswers() {
		return panswers;
	}

	public void setPanswers(String panswers) {
		this.panswers = panswers;
	}
}
