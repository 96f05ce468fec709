/*
 * Holds one question set: an info object, a list of bodies, two string-keyed maps of proinfo and
 * baseinfo entries, and a list of image strings. Setters store and getters return the same
 * collection objects, so changes made through a returned list or map are seen by the holder.
 * Fields stay null until their setter is called.
 */
package com.pelvavex.android.pelvavex.model;

import java.util.ArrayList;
import java.util.HashMap;

public class XingCe_Question {

	XingCe_Question_Info info;
	ArrayList<XingCe_Question_Body> bodys;
	HashMap<String, XingCe_Question_Proinfo> proinfos;
	HashMap<String, XingCe_Question_Baseinfo> baseinfo;
	ArrayList<String> image;

	public XingCe_Question_Info getInfo() {
		return info;
	}

	public void setInfo(XingCe_Question_Info info) {
		this.info = info;
	}

	public ArrayList<XingCe_Question_Body> getBodys() {
		return bodys;
	}

	public void setBodys(ArrayList<XingCe_Question_Body> bodys) {
		this.bodys = bodys;
	}

	public HashMap<String, XingCe_Question_Proinfo> getProinfos() {
		return proinfos;
	}

	public void setProinfos(
			HashMap<String, XingCe_Question_Proinfo> proinfos) {
		this.proinfos = proinfos;
	}

	public HashMap<String, XingCe_Question_Baseinfo> getBaseinfo() {
		return baseinfo;
	}

	public void setBaseinfo(HashMap<String, XingCe_Question_Baseinfo> baseinfo) {
		this.baseinfo = baseinfo;
	}

	public ArrayList<String> getImage() {
		return image;
	}

	public void setImage(ArrayList<String> image) {
		this.image = image;
	}

}
