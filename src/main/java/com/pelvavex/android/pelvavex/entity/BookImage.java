/*
 * Serializable pair of popup and thumb links as strings, so it can be passed whole between
 * components.
 */
package com.pelvavex.android.pelvavex.entity;

import java.io.Serializable;

// 图书图片：缩略图与大图
public class BookImage implements Serializable {
	private String popup;
	private String thumb;

	public String getPopup() {
		return popup;
	}

	public void setPopup(String popup) {
		this.popup = popup;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
