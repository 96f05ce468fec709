/*
 * Builds a fixed, hard-coded list of items, each an id string paired with a name string.
 * get_S_List creates a new list, then for each entry allocates an item into the shared scratch
 * field, sets its id and name, and appends it, so list order is exactly source order. Nothing is
 * read from input or storage, and every call rebuilds an equal list.
 */
package com.pelvavex.android.pelvavex.model;

import com.pelvavex.android.pelvavex.entity.Subscription_Item_Info;

import java.util.ArrayList;

/**
 * 获取订阅列表数据
 *
 */
public class Get_Subscription_List {

	/**
	 * Scratch reference reused for every item; after a call it still points at the last item added
	 * (id "2366"), which is also inside the returned list.
	 */
	private Subscription_Item_Info s_i = null;
	/**
	 * Each call assigns a new ArrayList here, so lists returned by earlier calls keep their
	 * contents.
	 */
	private ArrayList<Subscription_Item_Info> s_i_list = null;

	public Get_Subscription_List() {
	}

	/**
	 * Returns 46 items whose position equals their id only for indexes 0 to 37; index 38 holds id
	 * "2232", so callers should look items up by id, not by position.
	 */
	public ArrayList<Subscription_Item_Info> get_S_List() {
		s_i_list = new ArrayList<Subscription_Item_Info>();

		s_i = new Subscription_Item_Info();
		// The first element has "0" as both id and name, and callers receive it along with the
		// rest.
		s_i.setId("0");
		s_i.setName("0");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("1");
		// Names keep the spaces written around them, in differing widths (two on each side here,
		// one for most, none for id "9"), so equals against an unpadded string fails unless the
		// name is trimmed first.
		s_i.setName("  国家公务员  ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("2");
		s_i.setName(" 北京公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("3");
		s_i.setName(" 山东公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("4");
		s_i.setName(" 浙江公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("5");
		s_i.setName(" 江苏公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("6");
		s_i.setName(" 湖南公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("7");
		s_i.setName(" 辽宁公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("8");
		s_i.setName(" 吉林公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("9");
		s_i.setName("黑龙江公务员");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		// Ids are strings, so sorting them as text would put "10" before "2"; the list itself
		// keeps insertion order.
		s_i.setId("10");
		s_i.setName(" 上海公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("11");
		s_i.setName(" 四川公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("12");
		s_i.setName(" 广东公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("13");
		s_i.setName(" 天津公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("14");
		s_i.setName(" 云南公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("15");
		s_i.setName(" 湖北公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("16");
		s_i.setName(" 河南公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("17");
		s_i.setName(" 福建公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("18");
		s_i.setName(" 安徽公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("19");
		s_i.setName(" 河北公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("20");
		s_i.setName(" 重庆公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("21");
		s_i.setName(" 江西公务员 ");
		s_i_list.add(s_i);
		s_i = new Subscription_Item_Info();
		s_i.setId("22");
		s_i.setName(" 陕西公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("23");
		s_i.setName(" 贵州公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("24");
		s_i.setName(" 青海公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("25");
		s_i.setName(" 内蒙公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("26");
		s_i.setName(" 宁夏公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("27");
		s_i.setName(" 新疆公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("28");
		s_i.setName(" 广西公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("29");
		s_i.setName(" 甘肃公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("30");
		s_i.setName(" 山西公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("31");
		s_i.setName(" 海南公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("32");
		s_i.setName(" 西藏公务员 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("33");
		s_i.setName(" 事业单位 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("34");
		s_i.setName("  公选  ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("35");
		s_i.setName(" 政法干警 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("36");
		s_i.setName("  村官  ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("37");
		s_i.setName("  军转干  ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		// The ids leave the 0–37 run here, and "2232" and "2233" come before "39", so the list is
		// not in numeric id order.
		s_i.setId("2232");
		s_i.setName(" 教师招聘  ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("2233");
		s_i.setName(" 教师资格 ");
		s_i_list.add(s_i);


		s_i = new Subscription_Item_Info();
		s_i.setId("39");
		s_i.setName("  招警  ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("40");
		s_i.setName("  选调生  ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("41");
		s_i.setName(" 三支一扶 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("42");
		s_i.setName(" 信用社 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("2362");
		s_i.setName(" 银行考试 ");
		s_i_list.add(s_i);

		s_i = new Subscription_Item_Info();
		s_i.setId("2366");
		s_i.setName(" 会计取证 ");
		s_i_list.add(s_i);


		// The returned list is the object held in the field, so a caller's edits show through that
		// field until the next call replaces it.
		return s_i_list;
	}

}
