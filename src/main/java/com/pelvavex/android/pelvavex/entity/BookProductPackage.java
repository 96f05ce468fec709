/*
 * Mutable, Serializable record of id, name, prices, discount, image, href, lisheng and a list of
 * BookPropack entries that it bundles.
 */
package com.pelvavex.android.pelvavex.entity;

import java.io.Serializable;
import java.util.ArrayList;

// 图书套餐
public class BookProductPackage implements Serializable {
	private String product_id;
	private String name;
	private String market_price;
	/**
	 * Package prices are stored apart from the items' prices, so summing the propacks, e.g. 30.00
	 * plus 25.00, need not equal shop_price here.
	 */
	private String shop_price;
	private String discount;
	private String image;
	private String href;
	/**
	 * lisheng is another plain string; nothing here derives or checks it.
	 */
	private String lisheng;
	/**
	 * Typed as an ArrayList of Serializable BookPropack, so the package serializes together with
	 * its items; getPropacks returns the stored list itself, so edits through it change this
	 * package.
	 */
	private ArrayList<BookPropack> propacks;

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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getLisheng() {
		return lisheng;
	}

	public void setLisheng(String lisheng) {
		this.lisheng = lisheng;
	}

	public ArrayList<BookPropack> getPropacks() {
		return propacks;
	}

	public void setPropacks(ArrayList<BookPropack> propacks) {
		this.propacks = propacks;
	}
}
