/*
 * Serializable bean holding one advertisement's text fields, such as name, images, link, zone code
 * and sort order, with plain getters and setters and no validation. Every field is a String and
 * starts as null until a setter runs.
 */
package com.pelvavex.android.pelvavex.adapter;

import java.io.Serializable;

// 广告
public class Advert implements Serializable {
	private String manufacturer_id;
	private String name;
	private String subtitle;
	private String image;
	private String describes;
	private String zone_code;
	/**
	 * sort_order is text, so comparing it directly orders "10" before "9"; numeric ordering needs
	 * parsing.
	 */
	private String sort_order;
	private String link;
	private String image_bg;
	private String type;

	public String getManufacturer_id() {
		return manufacturer_id;
	}

	public void setManufacturer_id(String manufacturer_id) {
		this.manufacturer_id = manufacturer_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDescribes() {
		return describes;
	}

	public void setDescribes(String describes) {
		this.describes = describes;
	}

	public String getZone_code() {
		return zone_code;
	}

	public void setZone_code(String zone_code) {
		this.zone_code = zone_code;
	}

	public String getSort_order() {
		return sort_order;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImage_bg() {
		return image_bg;
	}

	public void setImage_bg(String image_bg) {
		this.image_bg = image_bg;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
