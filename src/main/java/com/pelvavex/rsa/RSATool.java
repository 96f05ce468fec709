package com.pelvavex.rsa;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 商户私钥签名：init 读入 PEM 格式（PKCS#8）的 RSA 私钥，sign 以 SHA1withRSA 对原始串签名，返回 Base64。
 */
public class RSATool {

	private static PrivateKey privateKey;

	public static void init(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} finally {
			in.close();
		}
		// 去掉 "-----BEGIN PRIVATE KEY-----" 之类的首尾行
		StringBuilder base64 = new StringBuilder();
		for (String line : out.toString("UTF-8").split("\\r?\\n")) {
			if (!line.startsWith("-----")) {
				base64.append(line.trim());
			}
		}
		try {
			byte[] der = Base64.decode(base64.toString(), Base64.DEFAULT);
			privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new IOException("not a PKCS#8 RSA private key", e);
		}
	}

	/** 未 init 或签名失败时返回 null（签名为空时支付 SDK 自行签名） */
	public static String sign(String src) {
		if (privateKey == null) {
			return null;
		}
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(privateKey);
			signature.update(src.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (GeneralSecurityException | IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
