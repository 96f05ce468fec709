package com.pelvavex.android.pelvavex.adapter;

import java.io.Serializable;
import java.util.ArrayList;

// 套餐中的一门课程及其班次
public class Category implements Serializable {
	private String category_id;
	private String name;
	private String price;
	private ArrayList<Product> products;

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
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

	public ArrayList<Product> getProducts() {
		return products;
	}

	public void setProducts(ArrayList<Product> products) {
		this.products = products;
	}

	// 班次名称列表
	public ArrayList<String> getBanci() {
		ArrayList<String> banci = new ArrayList<String>();
		if (products != null) {
			for (Product product : products) {
				banci.add(product.getName());
			}
		}
		return banci;
	}
}
