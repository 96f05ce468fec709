/*
 * Bundles a flag, a ctype string and four lists (Exampaper records, PartBean entries, collected
 * strings and ExampaperImgBean items), each set and read as a whole list by reference.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.ArrayList;

public class SpecialExamDetails  {

	private String flag;
	private String ctype;
	private ArrayList<Exampaper> data;
	private ArrayList<PartBean> part;
	/**
	 * The collected entries are bare strings, and nothing here links them to the Exampaper items
	 * in data.
	 */
	private ArrayList<String> collected;
	private ArrayList<ExampaperImgBean> exampaper_img;

	public SpecialExamDetails() {
	}

	/**
	 * This constructor takes every field except ctype, so ctype stays null until setCtype is
	 * called.
	 */
	public SpecialExamDetails(String flag, ArrayList<Exampaper> data, ArrayList<PartBean> part, ArrayList<String> collected, ArrayList<ExampaperImgBean> exampaper_img) {
		this.flag = flag;
		this.data = data;
		this.part = part;
		this.collected = collected;
		this.exampaper_img = exampaper_img;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public ArrayList<Exampaper> getData() {
		return data;
	}

	public void setData(ArrayList<Exampaper> data) {
		this.data = data;
	}

	public ArrayList<PartBean> getPart() {
		return part;
	}

	public void setPart(ArrayList<PartBean> part) {
		this.part = part;
	}

	public ArrayList<String> getCollected() {
		return collected;
	}

	public void setCollected(ArrayList<String> collected) {
		this.collected = collected;
	}


	public ArrayList<ExampaperImgBean> getExampaper_img() {
		return exampaper_img;
	}

	public void setExampaper_img(ArrayList<ExampaperImgBean> exampaper_img) {
		this.exampaper_img = exampaper_img;
	}

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	@Override
	public String toString() {
		// Prints all six fields, with each list going through ArrayList's toString, which brackets
		// its elements, for example [a, b].
		return "SpecialExamDetails{" +
				"flag='" + flag + '\'' +
				", ctype='" + ctype + '\'' +
				", data=" + data +
				", part=" + part +
				", collected=" + collected +
				", exampaper_img=" + exampaper_img +
				'}';
	}
}
