/*
 * Stores and reads the user's profile and login settings as key-value pairs through SpUtil, with
 * one fixed key per value. Getters return a default when a key is absent: false for flags and an
 * empty string for text. saveUserPartData first calls clearUserPartData, so a save replaces the
 * profile group as a whole.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;

public class UserDataUtil {
	/**
	 * 设置是否登录
	 * 
	 * @param isLogin
	 */
	public static void setIsLogin(Context context, boolean isLogin) {
		SpUtil.put(context, "isLogin", isLogin);
	}

	/**
	 * 获取 游客 未登录状态
	 * 
	 * @param context
	 */
	public static int getTourists(Context context) {
		// Maps the stored login flag to 1 when logged in and 0 otherwise; with nothing stored it
		// returns 0.
		return getIsLogin(context) == true ? 1 : 0;
	}

	/**
	 * 获取是否登录
	 */
	public static boolean getIsLogin(Context context) {
		// The cast relies on the key holding a boolean; the default false covers a key that was
		// never written.
		return (boolean) SpUtil.get(context, "isLogin", false);
	}

	/**
	 * 保存用户sid
	 */
	public static void setSid(Context context, String sid) {
		SpUtil.put(context, "sid", sid);
	}

	/**
	 * 获取用户sid
	 */
	public static String getSid(Context context) {
		return (String) SpUtil.get(context, "sid", "");
	}

	/**
	 * 保存用户ucuid
	 */
	public static void setUcuid(Context context, String ucuid) {
		SpUtil.put(context, "ucuid", ucuid);
	}

	/**
	 * 获取用户ucuid
	 */
	public static String getUcuid(Context context) {
		return (String) SpUtil.get(context, "ucuid", "");
	}

	/**
	 * 保存用户nickname
	 */
	public static void setNickName(Context context, String nickname) {
		SpUtil.put(context, "nickname", nickname);
	}

	/**
	 * 获取用户nickname
	 */
	public static String getNickName(Context context) {
		return (String) SpUtil.get(context, "nickname", "");
	}

	/**
	 * 设置手机号码
	 */
	public static void setPhone(Context context, String phone) {
		SpUtil.put(context, "phone", phone);
	}

	/**
	 * 获取手机号码
	 */
	public static String getPhone(Context context) {
		return (String) SpUtil.get(context, "phone", "");
	}

	/**
	 * 设置邮箱
	 */
	public static void setEmail(Context context, String email) {
		SpUtil.put(context, "email", email);
	}

	/**
	 * 获取邮箱
	 */
	public static String getEmail(Context context) {
		return (String) SpUtil.get(context, "email", "");
	}

	/**
	 * 设置用户头像
	 */
	public static void setUserImg(Context context, String img) {
		SpUtil.put(context, "userImg", img);
	}

	/**
	 * 获取用户头像
	 */
	public static String getUserImg(Context context) {
		return (String) SpUtil.get(context, "userImg", "");
	}

	/**
	 * 设置是否记住密码
	 */
	public static void setIsRemember(Context context, boolean isRemember) {
		SpUtil.put(context, "isRemember", isRemember);
	}

	/**
	 * 获取是否记住密码
	 */
	public static boolean getIsRemember(Context context) {
		return (boolean) SpUtil.get(context, "isRemember", false);
	}

	/**
	 * 保存部分用户信息
	 */
	public static void saveUserPartData(Context context, String email,
			String userImg, String nickname, String phone, boolean isLogin) {
		// Clearing first also removes uid and ucuid, which this method does not write back, so
		// getUcuid returns an empty string after a save until setUcuid is called.
		clearUserPartData(context);
		SpUtil.put(context, "email", email);
		SpUtil.put(context, "userImg", userImg);
		SpUtil.put(context, "nickname", nickname);
		SpUtil.put(context, "phone", phone);
		SpUtil.put(context, "isLogin", isLogin);
	}

	/**
	 * 清除部分用户信息
	 */
	public static void clearUserPartData(Context context) {
		// Removes seven keys; sid, username, password and isRemember are left in place, so a
		// remembered login survives this call.
		SpUtil.removeValueByKey(context, "isLogin");
		SpUtil.removeValueByKey(context, "uid");
		SpUtil.removeValueByKey(context, "nickname");
		SpUtil.removeValueByKey(context, "phone");
		SpUtil.removeValueByKey(context, "email");
		SpUtil.removeValueByKey(context, "userImg");
		SpUtil.removeValueByKey(context, "ucuid");
	}

	/**
	 * 保存用户校验登录的username
	 */
	public static void setUserName(Context context, String username) {
		// username and password live under their own keys, outside the profile group that
		// clearUserPartData removes.
		SpUtil.put(context, "username", username);
	}

	/**
	 * 获取用户校验登录的userName
	 */
	public static String getUserName(Context context) {
		return (String) SpUtil.get(context, "username", "");
	}

	/**
	 * 保存用户校验登录的password
	 */
	public static void setPassword(Context context, String password) {
		SpUtil.put(context, "password", password);
	}

	/**
	 * 获取用户校验登录的password
	 */
	public static String getPassword(Context context) {
		return (String) SpUtil.get(context, "password", "");
	}
}
