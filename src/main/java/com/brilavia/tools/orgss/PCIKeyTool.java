package com.brilavia.tools.orgss;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.brilavia.tools.FusionField;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 报文签名工具：SHA256withRSA，结果为 Base64（无换行）。
 * <ul>
 * <li>sign：用 init 载入的商户私钥签名（订单签名、卡查询签名、登录/注册/获取用户密钥报文）；</li>
 * <li>signWithUserPrivateKey：用网关在获取用户密钥交易（M056）中下发的用户私钥签名其余交易报文。</li>
 * </ul>
 * 没有可用的私钥时返回空串，由网关拒绝该请求。
 */
public class PCIKeyTool {

	private static final String TAG = "PCIKeyTool";
	private static final String SIGN_ALGORITHM = "SHA256withRSA";

	// 商户私钥
	private static PrivateKey mMerchantKey;
	// 已解析的用户私钥及其原文
	private static PrivateKey mUserKey;
	private static String mUserKeyText;

	/**
	 * 载入商户私钥：PEM 格式（-----BEGIN PRIVATE KEY-----，PKCS#8）
	 */
	public static void init(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int n;
			while ((n = is.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			mMerchantKey = parsePrivateKey(buf.toString("UTF-8"));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new IOException("invalid private key", e);
		} finally {
			is.close();
		}
	}

	/**
	 * 用商户私钥签名
	 */
	public static String sign(String src) {
		return sign(mMerchantKey, src);
	}

	/**
	 * 用用户私钥（FusionField.mUserInfo）签名
	 */
	public static String signWithUserPrivateKey(String src) {
		String keyText = FusionField.mUserInfo.getUserPrivateKeyPrivateKey();
		if (TextUtils.isEmpty(keyText)) {
			return sign(null, src);
		}
		synchronized (PCIKeyTool.class) {
			if (!keyText.equals(mUserKeyText)) {
				try {
					mUserKey = parsePrivateKey(keyText);
					mUserKeyText = keyText;
				} catch (GeneralSecurityException | IllegalArgumentException e) {
					Log.e(TAG, "invalid user private key", e);
					mUserKey = null;
					mUserKeyText = null;
				}
			}
			return sign(mUserKey, src);
		}
	}

	private static String sign(PrivateKey key, String src) {
		if (key == null || src == null) {
			Log.w(TAG, "no private key, message not signed");
			return "";
		}
		try {
			Signature signature = Signature.getInstance(SIGN_ALGORITHM);
			signature.initSign(key);
			signature.update(src.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (GeneralSecurityException | IOException e) {
			Log.e(TAG, "sign failed", e);
			return "";
		}
	}

	/** PEM 或纯 Base64 的 PKCS#8 私钥 */
	private static PrivateKey parsePrivateKey(String text) throws GeneralSecurityException {
		String base64 = text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
		byte[] der = Base64.decode(base64, Base64.DEFAULT);
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
	}
}
