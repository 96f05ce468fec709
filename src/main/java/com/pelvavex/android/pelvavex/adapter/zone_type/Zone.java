/*
 * Region filter option holding a category id and keyword. With only the default constructor, both
 * fields stay null until their setters run.
 */
package com.pelvavex.android.pelvavex.adapter.zone_type;

// 课程筛选：地区
public class Zone {
	private String category_id;
	private String meta_keyword;

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getMeta_keyword() {
		return meta_keyword;
	}

	public void setMeta_keyword(String meta_keyword) {
		this.meta_keyword = meta_keyword;
	}
}
