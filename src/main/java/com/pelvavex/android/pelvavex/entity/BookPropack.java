/*
 * Mutable, Serializable record with pricing, package fields, image, paper, num and href, all
 * strings with plain accessors.
 */
package com.pelvavex.android.pelvavex.entity;

import java.io.Serializable;

// 套餐中的图书
public class BookPropack implements Serializable {
	/**
	 * No equals or hashCode override, so finding an item in a list by product_id means comparing
	 * that field directly.
	 */
	private String product_id;
	private String name;
	private String market_price;
	private String shop_price;
	private String discount;
	/**
	 * is_package and package_ids appear here too, so an item carries the same package fields as
	 * BookInfo, both as text.
	 */
	private String is_package;
	private String package_ids;
	private String image;
	private String paper;
	/**
	 * num is text; a per-item total needs parsing, e.g. "2" times shop_price "15.00" gives 30.00,
	 * and a non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	private String num;
	private String href;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getShop_price() {
		return shop_price;
	}

	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getIs_package() {
		return is_package;
	}

	public void setIs_package(String is_package) {
		this.is_package = is_package;
	}

	public String getPackage_ids() {
		return package_ids;
	}

	public void setPackage_ids(String package_ids) {
		this.package_ids = package_ids;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getPaper() {
		return paper;
	}

	public void setPaper(String paper) {
		this.paper = paper;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}
}
