/*
 * Holds one class offering from the network: its category, areas, names, texts, prices, products
 * and many descriptive fields. The object is Serializable, so it can be passed whole, for example
 * in an Intent or Bundle. Every scalar value is kept as a String exactly as received, and no
 * getter parses or converts it. setProducts is the only setter with logic: it sorts the given
 * product list by name before storing it.
 */
package com.pelvavex.android.pelvavex.adapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 从网上获取的班次信息
 * <p>
 * 区域和课程班次
 */
public class ClassInfo implements Serializable {
	/**
	 * Fixed so that serialized copies stay readable while the field set is compatible.
	 */
	private static final long serialVersionUID = -5666856637892303809L;
	/**
	 * Kept as text, as received, not as a number.
	 */
	private String category_id;
	private ArrayList<AreaCode> areaCodes;
	private String name;
	private String text1;
	private String text2;
	private String text3;
	/**
	 * Price and realprice are strings; any arithmetic must parse them first and handle non-numeric
	 * text.
	 */
	private String price;
	private String realprice;
	/**
	 * Holds products in ascending name order when set through setProducts.
	 */
	private ArrayList<Product> products;
	private String quantity;
	
	//钱数
	private String pay_money;
	
	//学习时长 文本     电子班 面授班
	private String stay;
	//管理费  文本    电子班 面授班
	private String foodprice;
	
	//彩色码
	private String code;
	//学习时长 文本 是上面文本的细分比上面更详细  电子班 面授班
	private String hour;
	//面授时间 在线学习时长
	private String bktime;
	
	//上课地点
	private String class_area;
	//学习人数
	private String people_num;
	//考试科目名称
	private String exam_km_name;
	//考试类型
	private String exam_type;
	//考试等级
	private String exam_gradation;
	//享受优惠形式
	private String give_type;
	
	

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public ArrayList<AreaCode> getAreaCodes() {
		return areaCodes;
	}

	public void setAreaCodes(ArrayList<AreaCode> areaCodes) {
		this.areaCodes = areaCodes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText1() {
		return text1;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	public String getText2() {
		return text2;
	}

	public void setText2(String text2) {
		this.text2 = text2;
	}

	public String getText3() {
		return text3;
	}

	public void setText3(String text3) {
		this.text3 = text3;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRealprice() {
		return realprice;
	}

	public void setRealprice(String realprice) {
		this.realprice = realprice;
	}

	public ArrayList<Product> getProducts() {
		return products;
	}

	/**
	 * Sorts the caller's list in place, so the caller sees the new order too. A null list, or a
	 * product with a null name, makes the sort throw NullPointerException. Because names are
	 * compared as strings, "10" sorts before "9", and "A" before "a".
	 */
	public void setProducts(ArrayList<Product> products) {
		//排序
		Collections.sort(products, new Comparator<Product>() {

			@Override
			public int compare(Product lhs, Product rhs) {
				try {
					String ls = lhs.getName();
					String rs = rhs.getName();
					return ls.compareTo(rs);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					// The original exception is printed but not attached as the cause of the new
					// RuntimeException.
					throw new RuntimeException("product  解析异常    位置  Category Entity");
				}
			}
		});
		
		this.products = products;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getPay_money() {
		return pay_money;
	}

	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}

	public String getStay() {
		return stay;
	}

	public void setStay(String stay) {
		this.stay = stay;
	}

	public String getFoodprice() {
		return foodprice;
	}

	public void setFoodprice(String foodprice) {
		this.foodprice = foodprice;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getBktime() {
		return bktime;
	}

	public void setBktime(String bktime) {
		this.bktime = bktime;
	}

	public String getClass_area() {
		return class_area;
	}

	public void setClass_area(String class_area) {
		this.class_area = class_area;
	}

	public String getPeople_num() {
		return people_num;
	}

	public void setPeople_num(String people_num) {
		this.people_num = people_num;
	}

	public String getExam_km_name() {
		return exam_km_name;
	}

	public void setExam_km_name(String exam_km_name) {
		this.exam_km_name = exam_km_name;
	}

	public String getExam_type() {
		return exam_type;
	}

	public void setExam_type(String exam_type) {
		this.exam_type = exam_type;
	}

	public String getExam_gradation() {
		return exam_gradation;
	}

	public void setExam_gradation(String exam_gradation) {
		this.exam_gradation = exam_gradation;
	}

	public String getGive_type() {
		return give_type;
	}

	public void setGive_type(String give_type) {
		this.give_type = give_type;
	}

	
	@Override
	public String toString() {
		// Lists every field, and areaCodes and products print through their own toString.
		return "ClassInfo [category_id=" + category_id + ", areaCodes="
				+ areaCodes + ", name=" + name + ", text1=" + text1
				+ ", text2=" + text2 + ", text3=" + text3 + ", price=" + price
				+ ", realprice=" + realprice + ", products=" + products
				+ ", quantity=" + quantity + ", pay_money=" + pay_money
				+ ", stay=" + stay + ", foodprice=" + foodprice + ", code="
				+ code + ", hour=" + hour + ", bktime=" + bktime
				+ ", class_area=" + class_area + ", people_num=" + people_num
				+ ", exam_km_name=" + exam_km_name + ", exam_type=" + exam_type
				+ ", exam_gradation=" + exam_gradation + ", give_type="
				+ give_type + "]";
	}

	
}
