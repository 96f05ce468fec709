/*
 * Mutable bean for one past lecture: title, teacher name, start time, length and mp3 are all
 * strings with plain getters and setters, none validated, so an unset field reads as null.
 */
package com.pelvavex.android.pelvavex.entity;

// 在线讲座：往期
public class OnlineLectures_History {
	private String title;
	private String teacher_name;
	private String start_time;
	/**
	 * Held as text, not a number, so any arithmetic on it needs parsing first.
	 */
	private String length;
	private String mp3;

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

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getMp3() {
		return mp3;
	}

	public void setMp3(String mp3) {
		this.mp3 = mp3;
	}
}
