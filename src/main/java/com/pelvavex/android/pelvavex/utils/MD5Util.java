/*
 * Computes lowercase hex MD5 digests of UTF-8 text, and a signature formed from the stored session
 * id plus Consts.MD5_KEY.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要与题库接口的签名
 */
public class MD5Util {

    // 32 位小写 MD5
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff and formatting with %02x keeps each byte as exactly two hex
                // digits, so the 16-byte digest always becomes 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 题库接口的签名：MD5(会话 sid + 签名密钥)
     */
    public static String getSign(Context context) {
        return md5(UserDataUtil.getSid(context) + Consts.MD5_KEY);
    }
}
