/*
 * Mutable record of key, thumb, name, quantity, price, href and remove, all strings with plain
 * accessors.
 */
package com.pelvavex.android.pelvavex.entity;

// 图书购物车中的一项
public class BookCartInfo {
	private String key;
	private String thumb;
	private String name;
	/**
	 * quantity is text, so a line total needs parsing both values, e.g. Integer.parseInt("2")
	 * times new BigDecimal("30.00") gives 60.00.
	 */
	private String quantity;
	private String price;
	private String href;
	/**
	 * remove is stored exactly as given; this class does nothing with it itself.
	 */
	private String remove;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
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

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getRemove() {
		return remove;
	}

	public void setRemove(String remove) {
		this.remove = remove;
	}
}
