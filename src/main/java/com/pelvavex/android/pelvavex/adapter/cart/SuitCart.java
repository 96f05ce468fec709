/*
 * Serializable holder for a package line in the cart: id, name, unit price, quantity and total,
 * all as strings. Nothing here computes total from price and quantity or checks them against each
 * other; whatever is set is returned as is.
 */
package com.pelvavex.android.pelvavex.adapter.cart;

import java.io.Serializable;

// 购物车中的套餐
public class SuitCart implements Serializable {
	private String valuebox_id;
	private String name;
	private String price;
	private String quantity;
	private String total;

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

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
