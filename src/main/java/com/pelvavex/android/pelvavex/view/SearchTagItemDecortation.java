/*
 * A subclass of TagItemDecortation that passes the context and the list through unchanged, with an
 * empty String array as the third argument.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;

import com.pelvavex.android.pelvavex.bean.JsonBean;

import java.util.List;

/**
 * 搜索分校城市列表的分组标题：整张列表都按拼音首字母分组，没有固定的标题行
 */
public class SearchTagItemDecortation extends TagItemDecortation {

    public SearchTagItemDecortation(Context context, List<JsonBean> datas) {
        super(context, datas, new String[0]);
    }
}
