/*
 * Plain mutable holder for one news list entry: id, title, content, time and writer are all
 * strings, each with an unchecked getter and setter, so a field never set reads back as null.
 */
package com.pelvavex.android.pelvavex.entity;

// 资讯列表项
public class Info_Item_List {
	private String id;
	private String title;
	private String content;
	private String time;
	private String writer;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getWriter() {
		return writer;
	}

	public void setWriter(String writer) {
		this.writer = writer;
	}
}
