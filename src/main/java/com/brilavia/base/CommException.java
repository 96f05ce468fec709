/*
 * Exception for gateway calls that carries a response code along with its message, so services can
 * copy both into a failed response. The one-argument constructor defaults the code to
 * SYSTEM_ERROR.
 */
package com.brilavia.base;

import com.brilavia.tools.FusionCode;

/*******************************************************************************
 * 与网关通讯时的异常：带有响应码，服务类把它转为失败的响应
 */
public class CommException extends Exception {

	private static final long serialVersionUID = 1L;

	/** 系统故障（与网关的 96 响应码相同） */
	public static final String SYSTEM_ERROR = "96";
	/** 网络连接错误 */
	public static final String NET_ERROR = String.valueOf(FusionCode.NET_ERROE_ID);

	private String code;

	public CommException(String message) {
		this(SYSTEM_ERROR, message);
	}

	public CommException(String code, String message) {
		super(message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
