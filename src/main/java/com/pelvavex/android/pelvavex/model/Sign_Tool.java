/*
 * Builds a request signature: it joins the non-null values in the order given, appends
 * Consts.MD5_KEY and returns the MD5 of the result, so callers must pass values already sorted.
 */
package com.pelvavex.android.pelvavex.model;

import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.MD5Util;

import java.util.List;

/**
 * 接口签名：调用方按参数名排好序的参数值依次拼接，再加签名密钥，取 MD5
 */
public class Sign_Tool {

	public String getSign(List<String> vallist) {
		StringBuilder sb = new StringBuilder();
		for (String val : vallist) {
			if (val != null) {
				sb.append(val);
			}
		}
		sb.append(Consts.MD5_KEY);
		return MD5Util.md5(sb.toString());
	}
}
