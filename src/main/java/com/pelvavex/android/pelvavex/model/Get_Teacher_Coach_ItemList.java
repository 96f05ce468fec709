/*
 * Builds a fixed list of four items, ids "1" to "4" with unpadded names, anew on every call.
 */
package com.pelvavex.android.pelvavex.model;

import com.pelvavex.android.pelvavex.entity.Subscription_Item_Info;

import java.util.ArrayList;

/**
 * 获取老师、辅导标签内容数据
 */
public class Get_Teacher_Coach_ItemList {

	private Subscription_Item_Info s_i = null;
	private ArrayList<Subscription_Item_Info> s_i_list = null;

	public Get_Teacher_Coach_ItemList() {
	}

	/**
	 * There is no "0" entry, so index i holds id i+1; index 0 is id "1".
	 */
	public ArrayList<Subscription_Item_Info> get_S_List() {
		s_i_list = new ArrayList<Subscription_Item_Info>();


		s_i = new Subscription_Item_Info();
		s_i.setId("1");
		s_i.setName("行政能力测验");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("2");
		s_i.setName("申论");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("3");
		s_i.setName("面试");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("4");
		s_i.setName("公共基础");
		s_i_list.add(s_i);

		return s_i_list;
	}

}
