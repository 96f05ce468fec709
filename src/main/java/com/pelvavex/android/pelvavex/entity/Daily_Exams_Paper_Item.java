/*
 * Holds one question's data as thirteen public string fields, all null until set, each with a
 * getter and setter that only store or return the value. Because the fields are public, code can
 * bypass the accessors. The class overrides neither equals nor hashCode, so two items with the
 * same text count as different in lists and in the list comparison that Daily_Exams_Paper does.
 */
package com.pelvavex.android.pelvavex.entity;

//试题详情
public class Daily_Exams_Paper_Item {
	/**
	 * This is kept as a string, so ordering by t_order without parsing it compares text, which
	 * puts 10 before 2.
	 */
	public  String t_order=null;
	public  String t_id=null;
	public  String t_linked=null;
	public  String t_type=null;
	public  String t_data=null;
	public  String t_title=null;
	public  String t_title_img=null;
	public String t_a=null;
	public String t_b=null;
	public String t_c=null;
	public String t_d=null;
	public String t_answer=null;
	public String t_analysis=null;
	public String getT_order() {
		return t_order;
	}
	public void setT_order(String t_order) {
		this.t_order = t_order;
	}
	public String getT_id() {
		return t_id;
	}
	public void setT_id(String t_id) {
		this.t_id = t_id;
	}
	public String getT_linked() {
		return t_linked;
	}
	public void setT_linked(String t_linked) {
		this.t_linked = t_linked;
	}
	public String getT_type() {
		return t_type;
	}
	public void setT_type(String t_type) {
		this.t_type = t_type;
	}
	public String getT_data() {
		return t_data;
	}
	public void setT_data(String t_data) {
		this.t_data = t_data;
	}
	public String getT_title() {
		return t_title;
	}
	public void setT_title(String t_title) {
		this.t_title = t_title;
	}
	public String getT_title_img() {
		return t_title_img;
	}
	public void setT_title_img(String t_title_img) {
		this.t_title_img = t_title_img;
	}
	public String getT_a() {
		return t_a;
	}
	public void setT_a(String t_a) {
		this.t_a = t_a;
	}
	public String getT_b() {
		return t_b;
	}
	public void setT_b(String t_b) {
		this.t_b = t_b;
	}
	public String getT_c() {
		return t_c;
	}
	public void setT_c(String t_c) {
		this.t_c = t_c;
	}
	public String getT_d() {
		return t_d;
	}
	public void setT_d(String t_d) {
		this.t_d = t_d;
	}
	public String getT_answer() {
		return t_answer;
	}
	public void setT_answer(String t_answer) {
		this.t_answer = t_answer;
	}
	public String getT_analysis() {
		return t_analysis;
	}
	public void setT_analysis(String t_analysis) {
		this.t_analysis = t_analysis;
	}
}
