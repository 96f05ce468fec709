/*
 * Bundles the four filter option lists — zones, exam types, gradations and teaching types — with a
 * bbh string. It stores references only: getters return the same lists that were set, so changes
 * made through them affect this object. Any list never set stays null.
 */
package com.pelvavex.android.pelvavex.adapter.zone_type;

import java.util.ArrayList;

// 课程筛选条件：地区、考试类型、考试阶段、授课类型，bbh为版本号
public class Zone_ExamType {
	private ArrayList<Zone> zones;
	private ArrayList<ExamType> examTypes;
	private ArrayList<ExamGradation> grads;
	private ArrayList<GiveType> givetypes;
	private String bbh;

	public ArrayList<Zone> getZones() {
		return zones;
	}

	public void setZones(ArrayList<Zone> zones) {
		this.zones = zones;
	}

	public ArrayList<ExamType> getExamTypes() {
		return examTypes;
	}

	public void setExamTypes(ArrayList<ExamType> examTypes) {
		this.examTypes = examTypes;
	}

	public ArrayList<ExamGradation> getGrads() {
		return grads;
	}

	public void setGrads(ArrayList<ExamGradation> grads) {
		this.grads = grads;
	}

	public ArrayList<GiveType> getGivetypes() {
		return givetypes;
	}

	public void setGivetypes(ArrayList<GiveType> givetypes) {
		this.givetypes = givetypes;
	}

	public String getBbh() {
		return bbh;
	}

	public void setBbh(String bbh) {
		this.bbh = bbh;
	}
}
