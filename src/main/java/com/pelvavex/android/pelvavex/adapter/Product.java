/*
 * Serializable holder for a class offering's id, school id, name, state and link. Equality and
 * hashing use only the name, so two instances with the same name but different ids count as one
 * item in sets and as one key in maps.
 */
package com.pelvavex.android.pelvavex.adapter;

import java.io.Serializable;

// 课程班次
public class Product implements Serializable {
	private String product_id;
	private String school_id;
	private String name;
	private String class_state;
	private String href;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getSchool_id() {
		return school_id;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClass_state() {
		return class_state;
	}

	public void setClass_state(String class_state) {
		this.class_state = class_state;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	// 同名班次视为同一项
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Product))
			return false;
		String other = ((Product) obj).name;
		// Null-safe comparison: two null names are equal, and one null with one non-null is not.
		return name == null ? other == null : name.equals(other);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: a null name hashes to 0, otherwise to the name's hash, so equal
		// objects share a hash.
		return name == null ? 0 : name.hashCode();
	}
}
