/*
 * Request bean for the login steps. It extends BaseRequest with credentials, level values and
 * second-factor inputs: a token passcode and three password-card coordinates with their values.
 * The fields are plain storage; no setter validates, and nothing here renders them to XML, so each
 * service chooses which to send.
 */
package com.brilavia.interfaceVo.accountLogin;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 登录请求（M011 获取用户等级 / M001 登录）
 */
public class AccountLoginRequest extends BaseRequest {
	// 用户名
	private String userName;
	// 密码
	private String password;
	// 登录级别，由网关返回
	private int loginLevel;
	// 服务级别，由网关返回
	private int serviceLevel;
	// 用户的客户号
	private String userMebCode;
	// U盾口令
	private String tokenPassword;
	// 口令卡坐标1
	private String area1;
	// 口令卡坐标2
	private String area2;
	// 口令卡坐标3
	private String area3;
	// 口令卡坐标1的值
	private String area1Value;
	// 口令卡坐标2的值
	private String area2Value;
	// 口令卡坐标3的值
	private String area3Value;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * A primitive int, so it reads 0 until set, and an unset level cannot be told apart from an
	 * explicit 0; serviceLevel behaves the same way.
	 */
	public int getLoginLevel() {
		return loginLevel;
	}

	public void setLoginLevel(int loginLevel) {
		this.loginLevel = loginLevel;
	}

	public int getServiceLevel() {
		return serviceLevel;
	}

	public void setServiceLevel(int serviceLevel) {
		this.serviceLevel = serviceLevel;
	}

	public String getUserMebCode() {
		return userMebCode;
	}

	public void setUserMebCode(String userMebCode) {
		this.userMebCode = userMebCode;
	}

	public String getTokenPassword() {
		return tokenPassword;
	}

	public void setTokenPassword(String tokenPassword) {
		this.tokenPassword = tokenPassword;
	}

	/**
	 * The three coordinate and value pairs are separate fields; nothing links area1 to area1Value
	 * except the names, so callers must set them in matching pairs.
	 */
	public String getArea1() {
		return area1;
	}

	public void setArea1(String area1) {
		this.area1 = area1;
	}

	public String getArea2() {
		return area2;
	}

	public void setArea2(String area2) {
		this.area2 = area2;
	}

	public String getArea3() {
		return area3;
	}

	public void setArea3(String area3) {
		this.area3 = area3;
	}

	public String getArea1Value() {
		return area1Value;
	}

	public void setArea1Value(String area1Value) {
		this.area1Value = area1Value;
	}

	public String getArea2Value() {
		return area2Value;
	}

	public void setArea2Value(String area2Value) {
		this.area2Value = area2Value;
	}

	public String getArea3Value() {
		return area3Value;
	}

	public void setArea3Value(String area3Value) {
		this.area3Value = area3Value;
	}
}
