/*
 * Describes one exam paper with four string fields and two lists of Daily_Exams_Paper_Item, and
 * defines value equality over all six fields. The strings are public, so they can be changed
 * without the setters. Because hashCode reads every field, changing one after the object goes into
 * a HashSet or serves as a HashMap key leaves it filed under the old hash, where lookups no longer
 * find it.
 */
package com.pelvavex.android.pelvavex.entity;

import java.util.ArrayList;

//练习详情
public class Daily_Exams_Paper {
	public  String paper_id=null;
	public  String paper_type=null;
	public  String  paper_name=null;
	public  String paper_time=null;
	/**
	 * These two lists are package-private, unlike the four strings, so only the accessors or
	 * same-package code can reach them.
	 */
	ArrayList<Daily_Exams_Paper_Item> qeustions=null;
	ArrayList<Daily_Exams_Paper_Item> questions_ass=null;
	 



	public String getPaper_id() {
		return paper_id;
	}

	public void setPaper_id(String paper_id) {
		this.paper_id = paper_id;
	}

	public String getPaper_type() {
		return paper_type;
	}

	public void setPaper_type(String paper_type) {
		this.paper_type = paper_type;
	}

	public String getPaper_name() {
		return paper_name;
	}

	public void setPaper_name(String paper_name) {
		this.paper_name = paper_name;
	}

	public String getPaper_time() {
		return paper_time;
	}

	public void setPaper_time(String paper_time) {
		this.paper_time = paper_time;
	}

	public ArrayList<Daily_Exams_Paper_Item> getQeustions() {
		return qeustions;
	}

	public void setQeustions(ArrayList<Daily_Exams_Paper_Item> qeustions) {
		this.qeustions = qeustions;
	}

	public ArrayList<Daily_Exams_Paper_Item> getQuestions_ass() {
		return questions_ass;
	}

	public void setQuestions_ass(ArrayList<Daily_Exams_Paper_Item> questions_ass) {
		this.questions_ass = questions_ass;
	}

	/**
	 * Starts from 1 and folds each field in as 31 * result plus that field's hash, with null
	 * counting as 0. A paper whose six fields are all null hashes to 31 to the sixth power,
	 * 887503681, which still fits in an int.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((paper_id == null) ? 0 : paper_id.hashCode());
		result = prime * result + ((paper_name == null) ? 0 : paper_name.hashCode());
		result = prime * result + ((paper_time == null) ? 0 : paper_time.hashCode());
		result = prime * result + ((paper_type == null) ? 0 : paper_type.hashCode());
		result = prime * result + ((qeustions == null) ? 0 : qeustions.hashCode());
		result = prime * result + ((questions_ass == null) ? 0 : questions_ass.hashCode());
		return result;
	}

	/**
	 * Two papers are equal only when their classes match exactly and all six fields are equal. The
	 * lists compare element by element, and since Daily_Exams_Paper_Item keeps Object's equals,
	 * two items match only when they are the same instance.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Daily_Exams_Paper other = (Daily_Exams_Paper) obj;
		if (paper_id == null) {
			if (other.paper_id != null)
				return false;
		} else if (!paper_id.equals(other.paper_id))
			return false;
		if (paper_name == null) {
			if (other.paper_name != null)
				return false;
		} else if (!paper_name.equals(other.paper_name))
			return false;
		if (paper_time == null) {
			if (other.paper_time != null)
				return false;
		} else if (!paper_time.equals(other.paper_time))
			return false;
		if (paper_type == null) {
			if (other.paper_type != null)
				return false;
		} else if (!paper_type.equals(other.paper_type))
			return false;
		if (qeustions == null) {
			if (other.qeustions != null)
				return false;
		} else if (!qeustions.equals(other.qeustions))
			return false;
		if (questions_ass == null) {
			if (other.questions_ass != null)
				return false;
		} else if (!questions_ass.equals(other.questions_ass))
			return false;
		return true;
	}

}
