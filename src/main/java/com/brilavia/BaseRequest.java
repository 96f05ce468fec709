/*
 * Holds the header fields and device data shared by every gateway request and renders them as XML
 * fragments. Subclasses add their business fields. A service signs its message content, stores the
 * result with setSign(), and only then calls getPublicMsg(); that output goes before the content
 * inside the message element. appendTag() is static so services can reuse the same escaping for
 * their own tags.
 */
package com.brilavia;

/*******************************************************************************
 * 网关请求的公共部分：报文头（版本、请求时间、交易类型、签名、商户及用户标识）和终端信息。
 * 由 CommonUtils.initCommonRequestData 填写，getPublicMsg() 生成报文头 xml。
 */
public class BaseRequest {
	// 版本号
	private String version;
	// 请求时间 yyyyMMddHHmmss
	private String reqTime;
	// 交易类型，如 M001
	private String bizType;
	// 签名类型
	private String signType;
	// 签名（对 msgContent 的签名）
	private String sign;
	// 企业客户号
	private String mebCode;
	// 商户号
	private String merchantId;
	// 合作商户系统中的用户标识
	private String partnerUserId;
	// 用户证书编号（网关下发私钥时一并下发）
	private String certNo;
	// 终端信息
	private Device device = new Device();

	/**
	 * 终端信息
	 */
	public static class Device {
		/**
		 * A device field left null is still written, as an empty tag.
		 */
		private String mac;
		private String imei;
		private String imsi;

		public String getMac() {
			return mac;
		}

		public void setMac(String mac) {
			this.mac = mac;
		}

		public String getImei() {
			return imei;
		}

		public void setImei(String imei) {
			this.imei = imei;
		}

		public String getImsi() {
			return imsi;
		}

		public void setImsi(String imsi) {
			this.imsi = imsi;
		}
	}

	/**
	 * 报文头部分的xml（放在&lt;message&gt;下、&lt;msgContent&gt;之前），须在签名之后调用
	 */
	public String getPublicMsg() {
		// The first six tags are always written, empty when null. merchantId, partnerUserId and
		// certNo are left out entirely when null, so for those the gateway sees either a tag or
		// nothing. The tag order is fixed by the order of these calls.
		StringBuilder sb = new StringBuilder();
		appendTag(sb, "version", version);
		appendTag(sb, "reqTime", reqTime);
		appendTag(sb, "bizType", bizType);
		appendTag(sb, "signType", signType);
		appendTag(sb, "sign", sign);
		appendTag(sb, "mebCode", mebCode);
		if (merchantId != null) {
			appendTag(sb, "merchantId", merchantId);
		}
		if (partnerUserId != null) {
			appendTag(sb, "partnerUserId", partnerUserId);
		}
		if (certNo != null) {
			appendTag(sb, "certNo", certNo);
		}
		// deviceInfo is always present, even when all three device values are null.
		sb.append("<deviceInfo>");
		appendTag(sb, "mac", device.getMac());
		appendTag(sb, "imei", device.getImei());
		appendTag(sb, "imsi", device.getImsi());
		sb.append("</deviceInfo>");
		return sb.toString();
	}

	/**
	 * 追加 &lt;name&gt;value&lt;/name&gt;，value 做 xml 转义，null 写为空
	 */
	public static void appendTag(StringBuilder sb, String name, Object value) {
		// Escapes the five XML special characters one at a time and copies every other character
		// unchanged. Example: value a<b&c gives <name>a&lt;b&amp;c</name>. The name is not
		// escaped, so it must already be a valid tag name.
		sb.append('<').append(name).append('>');
		if (value != null) {
			// String.valueOf lets non-string values such as ints be written with the same
			// escaping.
			String s = String.valueOf(value);
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
				}
			}
		}
		sb.append("</").append(name).append('>');
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getReqTime() {
		return reqTime;
	}

	public void setReqTime(String reqTime) {
		this.reqTime = reqTime;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getMebCode() {
		return mebCode;
	}

	public void setMebCode(String mebCode) {
		this.mebCode = mebCode;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getPartnerUserId() {
		return partnerUserId;
	}

	public void setPartnerUserId(String partnerUserId) {
		this.partnerUserId = partnerUserId;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	/**
	 * Returns the live Device instance, not a copy; there is no setter, so callers fill device
	 * data through this object.
	 */
	public Device getDevice() {
		return device;
	}
}
