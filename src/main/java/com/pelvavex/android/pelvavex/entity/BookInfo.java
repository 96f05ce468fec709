/*
 * Mutable, Serializable record of thirty-one string fields covering prices, exam filters, package
 * data, long text sections and publishing facts; each has a plain getter and setter with no
 * checks.
 */
package com.pelvavex.android.pelvavex.entity;

import java.io.Serializable;

// 图书详情
public class BookInfo implements Serializable {
	/**
	 * equals and hashCode are not overridden, so two BookInfo objects with the same product_id
	 * still compare unequal.
	 */
	private String product_id;
	/**
	 * quantity is text like every field here; integer use needs Integer.parseInt, e.g. "3" gives
	 * 3, and a non-numeric value throws NumberFormatException.
	 */
	private String quantity;
	private String image;
	/**
	 * market_price, shop_price and discount are stored exactly as received, so no relation among
	 * them is enforced; a 50.00 market price with a 40.00 shop price leaves discount at whatever
	 * was set.
	 */
	private String market_price;
	private String shop_price;
	private String discount;
	/**
	 * province, exam_stage and exam_course are plain strings with no link to BookCourseStage
	 * objects; matching a chosen filter means comparing ids or names as text.
	 */
	private String province;
	private String exam_stage;
	private String exam_course;
	/**
	 * is_package is a string flag, so tests compare text, and package_ids is one string holding
	 * all ids in whatever format the source gives.
	 */
	private String is_package;
	private String package_ids;
	private String name;
	/**
	 * description through abstracts are long text fields; serialized copies carry them whole, so
	 * passing a BookInfo through an Intent grows with their length.
	 */
	private String description;
	private String edit_recommend;
	private String directory;
	private String author_desc;
	private String preface;
	private String abstracts;
	/**
	 * author through packaging are plain strings; book_pages and word_number are counts kept as
	 * text, and print_time is raw text with no date parsing.
	 */
	private String author;
	private String press;
	private String press_data;
	private String edition;
	private String book_pages;
	private String word_number;
	private String print_time;
	private String format;
	private String paper;
	private String impression;
	private String isbn;
	private String packaging;
	/**
	 * category_id is a bare string; nothing here ties it to a BookCategory instance.
	 */
	private String category_id;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getExam_stage() {
		return exam_stage;
	}

	public void setExam_stage(String exam_stage) {
		this.exam_stage = exam_stage;
	}

	public String getExam_course() {
		return exam_course;
	}

	public void setExam_course(String exam_course) {
		this.exam_course = exam_course;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEdit_recommend() {
		return edit_recommend;
	}

	public void setEdit_recommend(String edit_recommend) {
		this.edit_recommend = edit_recommend;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String getAuthor_desc() {
		return author_desc;
	}

	public void setAuthor_desc(String author_desc) {
		this.author_desc = author_desc;
	}

	public String getPreface() {
		return preface;
	}

	public void setPreface(String preface) {
		this.preface = preface;
	}

	public String getAbstracts() {
		return abstracts;
	}

	public void setAbstracts(String abstracts) {
		this.abstracts = abstracts;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPress() {
		return press;
	}

	public void setPress(String press) {
		this.press = press;
	}

	public String getPress_data() {
		return press_data;
	}

	public void setPress_data(String press_data) {
		this.press_data = press_data;
	}

	public String getEdition() {
		return edition;
	}

	public void setEdition(String edition) {
		this.edition = edition;
	}

	public String getBook_pages() {
		return book_pages;
	}

	public void setBook_pages(String book_pages) {
		this.book_pages = book_pages;
	}

	public String getWord_number() {
		return word_number;
	}

	public void setWord_number(String word_number) {
		this.word_number = word_number;
	}

	public String getPrint_time() {
		return print_time;
	}

	public void setPrint_time(String print_time) {
		this.print_time = print_time;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getPaper() {
		return paper;
	}

	public void setPaper(String paper) {
		this.paper = paper;
	}

	public String getImpression() {
		return impression;
	}

	public void setImpression(String impression) {
		this.impression = impression;
	}

	public String getIsbn() {
		return isbn;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public String getPackaging() {
		return packaging;
	}

	public void setPackaging(String packaging) {
		this.packaging = packaging;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
}
