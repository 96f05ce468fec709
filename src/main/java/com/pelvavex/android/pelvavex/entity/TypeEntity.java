/*
 * Id and name pair: the no-argument constructor leaves both null so setters can fill them, and the
 * two-argument one sets both at once.
 */
package com.pelvavex.android.pelvavex.entity;

// 练习列表的分类或年份
public class TypeEntity {
	private String id;
	private String name;

	public TypeEntity() {
	}

	public TypeEntity(String id, String name) {
		this.id = id;
		this.name = name;
	}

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
