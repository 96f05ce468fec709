/*
 * Plain bean for one answered question: sort_id, tid, an int ttype, the user's answer and the
 * stored answer, each with a getter and setter and no logic.
 */
package com.pelvavex.android.pelvavex.model;

// 用户作答记录：一道题
public class My_QuestionInfo {
	private String sort_id;
	private String tid;
	private int ttype;
	private String user_answer;
	private String answer;

	public String getSort_id() {
		return sort_id;
	}

	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public int getTtype() {
		return ttype;
	}

	public void setTtype(int ttype) {
		this.ttype = ttype;
	}

	public String getUser_answer() {
		return user_answer;
	}

	public void setUser_answer(String user_answer) {
		this.user_answer = user_answer;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
