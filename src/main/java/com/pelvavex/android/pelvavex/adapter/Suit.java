/*
 * Serializable holder for a course package: id, name, price, kcdh and its list of Category
 * entries. Price is stored as a String, so any arithmetic needs parsing by the caller.
 */
package com.pelvavex.android.pelvavex.adapter;

import java.io.Serializable;
import java.util.ArrayList;

// 课程套餐
public class Suit implements Serializable {
	private String valuebox_id;
	private String name;
	private String price;
	private String kcdh;
	/**
	 * Because the class is Serializable, serializing a Suit with a non-null list requires every
	 * Category in it to be serializable.
	 */
	private ArrayList<Category> categories;

	public String getValuebox_id() {
		return valuebox_id;
	}

	public void setValuebox_id(String valuebox_id) {
		this.valuebox_id = valuebox_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getKcdh() {
		return kcdh;
	}

	public void setKcdh(String kcdh) {
		this.kcdh = kcdh;
	}

	public ArrayList<Category> getCategories() {
		return categories;
	}

	public void setCategories(ArrayList<Category> categories) {
		this.categories = categories;
	}
}
