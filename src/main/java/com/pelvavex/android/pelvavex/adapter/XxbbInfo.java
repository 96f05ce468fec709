/*
 * Holds several string fields plus a ClassInfo as a Serializable value object, with plain getters
 * and setters and a toString that prints every field.
 */
package com.pelvavex.android.pelvavex.adapter;

import java.io.Serializable;

public class XxbbInfo implements Serializable {
	private String class_state;
	private String subtract;
	private String is_yhzh;
	private ClassInfo classInfo;
	private String kcdh;
	
	/**
	 * A fixed id keeps previously serialized instances readable after recompiling, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 2171417978584194418L;

	public String getIs_yhzh() {
		return is_yhzh;
	}

	public void setIs_yhzh(String is_yhzh) {
		this.is_yhzh = is_yhzh;
	}

	public String getClass_state() {
		return class_state;
	}

	public void setClass_state(String class_state) {
		this.class_state = class_state;
	}

	public String getSubtract() {
		return subtract;
	}

	public void setSubtract(String subtract) {
		this.subtract = subtract;
	}

	public ClassInfo getClassInfo() {
		return classInfo;
	}

	public void setClassInfo(ClassInfo classInfo) {
		this.classInfo = classInfo;
	}

	public String getKcdh() {
		return kcdh;
	}

	public void setKcdh(String kcdh) {
		this.kcdh = kcdh;
	}

	@Override
	public String toString() {
		// classInfo is printed through its own toString, and null fields appear as the text null.
		return "XxbbInfo [class_state=" + class_state + ", subtract="
				+ subtract + ", is_yhzh=" + is_yhzh + ", classInfo="
				+ classInfo + ", kcdh=" + kcdh + "]";
	}

	
	
}
