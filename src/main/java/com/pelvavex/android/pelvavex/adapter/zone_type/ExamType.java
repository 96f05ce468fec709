/*
 * Exam-type filter option pairing a category id with its display keyword. The two-argument
 * constructor fills both fields; the no-argument one leaves them null for the setters.
 */
package com.pelvavex.android.pelvavex.adapter.zone_type;

// 课程筛选：考试类型
public class ExamType {
	private String category_id;
	private String meta_keyword;

	public ExamType() {
	}

	public ExamType(String category_id, String meta_keyword) {
		this.category_id = category_id;
		this.meta_keyword = meta_keyword;
	}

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
