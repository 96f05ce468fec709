/*
 * Mutable record of category_id, name and href strings, each with a getter and setter, null until
 * set, and no checks made on the values.
 */
package com.pelvavex.android.pelvavex.entity;

// 图书分类
public class BookCategory {
	private String category_id;
	private String name;
	private String href;

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}
}
