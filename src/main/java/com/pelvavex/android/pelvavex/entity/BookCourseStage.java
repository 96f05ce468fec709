/*
 * Mutable id and name pair, both null until their setters run.
 */
package com.pelvavex.android.pelvavex.entity;

// 图书筛选项：科目或考试阶段
public class BookCourseStage {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
