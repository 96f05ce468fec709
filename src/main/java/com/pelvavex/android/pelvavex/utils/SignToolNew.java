/*
 * Signs a list of pre-joined parameter strings by concatenating them, optionally after a natural
 * sort, appending Consts.MD5_KEY and taking the MD5. Sorting works on a copy, so the caller's list
 * is left unchanged.
 */
package com.pelvavex.android.pelvavex.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新接口签名：按参数名排好序的 "参数名+参数值" 依次拼接，再加签名密钥，取 MD5；sort 为 true 时先按字典序排序
 */
public class SignToolNew {

    public String getSign(List<String> list, boolean sort) {
        List<String> values = new ArrayList<>(list);
        if (sort) {
            Collections.sort(values);
        }
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append(value);
        }
        sb.append(Consts.MD5_KEY);
        return MD5Util.md5(sb.toString());
    }
}
