/*
 * The signature is the MD5 of the token id, the timestamp digits and Consts.MD5_KEY, in that
 * order.
 */
package com.pelvavex.android.pelvavex.utils;

/**
 * 商城接口签名：token_id + 时间戳 + 签名密钥，取 MD5
 */
public class SignToolShop {

    public String getSign(long timestamp, String token_id) {
        return MD5Util.md5(token_id + timestamp + Consts.MD5_KEY);
    }
}
