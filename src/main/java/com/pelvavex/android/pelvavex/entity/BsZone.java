/*
 * Mutable node that nests child nodes of its own type, so a whole region hierarchy forms one
 * object graph reached from the top list.
 */
package com.pelvavex.android.pelvavex.entity;

import java.util.ArrayList;

// 省、市、区，sublist为下一级
public class BsZone {
	private String region_id;
	/**
	 * parent_id is a separate string, not a reference, so it matches the real parent only if kept
	 * in step with the node whose sublist holds this one.
	 */
	private String parent_id;
	private String region_name;
	private String region_type;
	private String agency_id;
	private ArrayList<BsZone> sublist;

	public String getRegion_id() {
		return region_id;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public String getRegion_type() {
		return region_type;
	}

	public void setRegion_type(String region_type) {
		this.region_type = region_type;
	}

	public String getAgency_id() {
		return agency_id;
	}

	public void setAgency_id(String agency_id) {
		this.agency_id = agency_id;
	}

	/**
	 * Returns the stored list itself; a leaf may have a null sublist, so code walking the tree
	 * checks before iterating.
	 */
	public ArrayList<BsZone> getSublist() {
		return sublist;
	}

	public void setSublist(ArrayList<BsZone> sublist) {
		this.sublist = sublist;
	}
}
