/*
 * Pairs a news entry id with an image name, both plain strings that stay null until their setters
 * run.
 */
package com.pelvavex.android.pelvavex.entity;

// 资讯顶部图片：资讯id与本地图片名
public class Info_Item_Pic {
	private String id;
	private String img;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
