/*
 * Mutable record of product_id, thumb, name, two prices and discount, all strings set through
 * plain setters with no checks.
 */
package com.pelvavex.android.pelvavex.entity;

// 图书列表项
public class Book {
	private String product_id;
	private String thumb;
	private String name;
	/**
	 * Both prices are text; comparing them needs parsing, e.g. "59.00" minus "45.00" as BigDecimal
	 * gives 14.00, and a non-numeric value makes BigDecimal throw NumberFormatException.
	 */
	private String market_price;
	private String shop_price;
	private String discount;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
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
}
