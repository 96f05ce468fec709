/*
 * Makes sure a session id exists for later requests. getSid first reads the stored value through
 * UserDataUtil. When that value is empty, it posts an empty form to the session endpoint with an
 * OCC-USER-AGENT header; in the asynchronous callback it parses the JSON with Gson and stores a
 * non-empty sid back through UserDataUtil. The method returns before the request finishes, so the
 * new value is only stored once the callback has run.
 */
package com.pelvavex.android.pelvavex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvavex.android.pelvavex.bean.GetsidBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GetSidUtil {

	/**
	 * Holds the context from the first getInstance call; contexts passed later are ignored.
	 */
	private Context mContext;
	private static GetSidUtil getSid = null;

	private GetSidUtil(Context context) {
		this.mContext = context;
	}

	/**
	 * 单例模式
	 */
	public static GetSidUtil getInstance(Context context) {
		// 双重校验原则
		if (getSid == null) {
			// 确保多线程的情况下只有一个线程生成实例
			synchronized (GetSidUtil.class) {
				if (getSid == null) {
					getSid = new GetSidUtil (context);
				}
			}
		}
		return getSid;
	}
	
	private String sid="";
	public void getSid() {
		// 从本地获取SID
		sid = UserDataUtil.getSid(mContext);
		LogUtil.e("sid","==="+(TextUtils.isEmpty(sid) ? "" : "***"));
		if (TextUtils.isEmpty(sid)) {
			//获取请求时需要的sid
			FormBody.Builder sidBuild = new FormBody.Builder();
			OkHttpClient mOkHttpClient = new OkHttpClient();
			RequestBody formBody = sidBuild.build();
			// The header joins the app version name and the OS release, with no space before
			// APPID:1.
			Request request = new Request.Builder()
					.addHeader("OCC-USER-AGENT", "APPVersion:" + getVersionName(mContext) + " AndroidVersion:" +
							Build.VERSION.RELEASE + "APPID:1")
					.url("https://login.exam-portal.example/app_user/get_session_id/")
					.post(formBody)
					.build();
			Call call = mOkHttpClient.newCall(request);
			// Failures are ignored and nothing is stored, so the next getSid call sends the
			// request again.
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {}
							
				@Override
				public void onResponse(Call call, Response response) throws IOException {
				final String result = response.body().string();
				LogUtil.e("response","==="+result.length());
					try {
						Gson gson = new Gson();
						GetsidBean getsidBean = gson.fromJson(result, GetsidBean.class);
						// A body that does not parse, or that lacks data, throws here and is only
						// printed; the stored sid then stays empty.
						sid = getsidBean.getData().getSid();
						if (!TextUtils.isEmpty(sid)) {
							UserDataUtil.setSid(mContext, sid);
						
						}
						} catch (Exception e) {
						e.printStackTrace();          
				}}
				});
		}
	}

	public String getVersionName(Context mContext) {
		// 获取包管理者
		PackageManager packageManager = mContext.getPackageManager();
		// 包的常量及信息
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionName;

	}

}
