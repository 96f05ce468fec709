/*
 * Maps each character of a string to an uppercase initial letter. ASCII is uppercased, and
 * characters in the first GB2312 level are looked up by code range. Other Han characters are
 * compared by Chinese collation against the first character of each letter's range, and anything
 * else passes through unchanged.
 */
package com.pelvavex.android.pelvavex.utils;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.Locale;

/**
 * 汉字转拼音首字母（大写），用于城市、省份按字母排序和索引。
 * 一级汉字在 GB2312 中按拼音排列，按区位码所在区段得到首字母；
 * 其他汉字用中文排序规则与各字母的第一个汉字比较。
 */
public class PinYinUtil {
    // 一级汉字中各首字母的起始区位码，最后一项为一级汉字的结束
    private static final int[] SECTIONS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * There are 23 letters against 24 boundaries; the string has no I, U or V, and the last
     * boundary only closes the range.
     */
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    /**
     * 每个汉字换成拼音首字母，字母转大写，其他字符不变
     */
    public static String getPinYin(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(firstLetter(text.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * 拼音简拼（各字的首字母）
     */
    public static String getPinYinHeadChar(String text) {
        return getPinYin(text);
    }

    private static char firstLetter(char c) {
        if (c < 0x80) {
            return Character.toUpperCase(c);
        }
        int code = gbCode(c);
        // For example, code 1700 is at least 1637 but below 1833, so the loop stops at index 1 and
        // returns B.
        if (code >= SECTIONS[0] && code < SECTIONS[SECTIONS.length - 1]) {
            for (int i = LETTERS.length - 1; i >= 0; i--) {
                if (code >= SECTIONS[i]) {
                    return LETTERS[i];
                }
            }
        }
        if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
            Collator collator = Collator.getInstance(Locale.CHINA);
            for (int i = LETTERS.length - 1; i >= 0; i--) {
                // Walks the letters from the end down and takes the first one whose starting
                // character sorts at or before c.
                if (collator.compare(sectionChar(i), String.valueOf(c)) <= 0) {
                    return LETTERS[i];
                }
            }
        }
        return c;
    }

    // 区位码：区号 * 100 + 位号，不在 GB2312 中时为 0
    private static int gbCode(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length != 2) {
                return 0;
            }
            // Each GB2312 byte minus 160 gives the area and position, so bytes 0xB1 0xA5 give
            // 17*100+5 = 1705.
            return ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
    }

    // 第 i 个字母区段的第一个汉字
    private static String sectionChar(int i) {
        // Reverses gbCode by splitting the code into area and position and adding 160 to each.
        byte[] bytes = {(byte) (SECTIONS[i] / 100 + 160), (byte) (SECTIONS[i] % 100 + 160)};
        try {
            return new String(bytes, "GB2312");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
