/*
 * Serializable holder for an id, title and href, all Strings with plain accessors; unset values
 * stay null.
 */
package com.pelvavex.android.pelvavex.adapter;

import java.io.Serializable;

// 班次的分校区域
public class AreaCode implements Serializable {
	private String id;
	private String title;
	private String href;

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

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}
}
