/*
 * Bean for an upcoming lecture that holds just a title and a start time, both strings that stay
 * null until set.
 */
package com.pelvavex.android.pelvavex.entity;

// 在线讲座：预告
public class OnlineLectures_Preview {
	private String title;
	private String start_time;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
}
