/*
 * Mutable, Serializable record of thirteen strings, set and read through plain accessors with no
 * validation.
 */
package com.pelvavex.android.pelvavex.entity;

import java.io.Serializable;

// 图书商城收货地址
public class BsAddressInfo implements Serializable {
	/**
	 * address_id stays null until setAddress_id; with equals not overridden, an address and its
	 * deserialized copy compare unequal.
	 */
	private String address_id;
	private String firstname;
	private String address_1;
	private String postcode;
	/**
	 * telephone and mobile_phone are separate fields, either may stay null, and neither is checked
	 * for format.
	 */
	private String telephone;
	private String mobile_phone;
	/**
	 * country_id, zone_id and city_id sit beside the zone and city names, and district beside
	 * district_cod; pairs are kept only by convention, so setting an id does not update its name.
	 */
	private String country_id;
	private String zone_id;
	private String zone;
	private String city_id;
	private String city;
	private String district;
	private String district_cod;

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getAddress_1() {
		return address_1;
	}

	public void setAddress_1(String address_1) {
		this.address_1 = address_1;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getCountry_id() {
		return country_id;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public String getZone_id() {
		return zone_id;
	}

	public void setZone_id(String zone_id) {
		this.zone_id = zone_id;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistrict_cod() {
		return district_cod;
	}

	public void setDistrict_cod(String district_cod) {
		this.district_cod = district_cod;
	}
}
