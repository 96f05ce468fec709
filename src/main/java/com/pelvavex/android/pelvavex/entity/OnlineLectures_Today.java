/*
 * Mutable bean for one of today's lectures with seven string fields: title, teacher name and
 * picture, type, web URL, yy_channel and start time. Each has a plain getter and setter with no
 * checks, so any field never set reads as null.
 */
package com.pelvavex.android.pelvavex.entity;

// 在线讲座：今日
public class OnlineLectures_Today {
	private String title;
	private String teacher_name;
	private String teacher_pic;
	/**
	 * Any string is accepted; nothing here restricts it to a fixed set of values.
	 */
	private String type;
	private String weburl;
	private String yy_channel;
	private String start_time;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getTeacher_pic() {
		return teacher_pic;
	}

	public void setTeacher_pic(String teacher_pic) {
		this.teacher_pic = teacher_pic;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWeburl() {
		return weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	public String getYy_channel() {
		return yy_channel;
	}

	public void setYy_channel(String yy_channel) {
		this.yy_channel = yy_channel;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
}
