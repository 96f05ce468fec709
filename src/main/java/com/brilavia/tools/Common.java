/*
 * Holds the two small-screen image directory names that CommonUtils.initCommonData chooses
 * between, plus regex checks that return false for null input instead of throwing.
 */
package com.brilavia.tools;

import java.util.regex.Pattern;

/**
 * 公用常量（小屏资源目录）及输入校验
 */
public class Common {
	// 240*320 屏幕的图片目录（assets/images240_320）
	public static final String dir240_320 = "images240_320/";
	// 320*480 屏幕的图片目录（assets/images320_480）
	public static final String dir320_480 = "images320_480/";

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
	// 8位及以上，只由英文字母、数字和字符组成
	private static final Pattern NO_EN_OR_CHAR = Pattern
			.compile("^[0-9A-Za-z\\p{Punct}]{8,}$");

	/** 是否是邮箱地址 */
	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	/** 是否为8位及以上、仅由英文字母、数字和字符组成的字符串 */
	public static boolean hasNoEnOrChar(String str) {
		return str != null && NO_EN_OR_CHAR.matcher(str).matches();
	}

	/** 是否全为数字 */
	public static boolean isNo(String str) {
		// String.matches compiles this pattern on every call, unlike the precompiled ones above;
		// an empty string fails because of the + quantifier.
		return str != null && str.matches("^[0-9]+$");
	}

	/** 是否全为英文字母 */
	public static boolean isEn(String str) {
		return str != null && str.matches("^[A-Za-z]+$");
	}
}
