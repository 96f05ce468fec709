/*
 * Asks the server whether a user and platform pair has a phone number bound, and passes the parsed
 * reply to a VertifyPhoneIF. Creating the object sends the request at once, and showDialog is
 * called before the constructor returns. Every reply path ends in hideDialog, so the dialog opened
 * at the start is closed on success, bad JSON, network error, server error or a not-logged-in
 * reply.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.bean.VertifyBindPhoneBean;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.interfaces.VertifyPhoneIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import okhttp3.FormBody;

public class GetVertifyBindControl {
	private Activity activity;
	private VertifyPhoneIF vertifyPhoneIF;
	private String username;
	private String platUsername;
	private VertifyBindPhoneBean bindBean;
	public GetVertifyBindControl(Activity activity, VertifyPhoneIF vertifyPhoneIF,
								 String username,String platUsername) {
		super();
		this.activity = activity;
		this.vertifyPhoneIF = vertifyPhoneIF;
		this.username=username;
		this.platUsername=platUsername;
		
		// The request is sent only after every field is set, because the form reads username and
		// platUsername.
		getIsBindData();
		
	}
	/**
	 * 获取是否绑定手机号信息
	 */
	private void getIsBindData() {
		vertifyPhoneIF.showDialog();
		FormBody.Builder builder=new FormBody.Builder();
		builder.add("app_id", "1");
		builder.add("username",username);
		builder.add("platform",platUsername);
		// Joins the form fields as name=value pairs with "&" between them, only for the log line;
		// the request itself sends the builder. For example, username "a" and platform "b" give
		// "app_id=1&username=a&platform=b".
		StringBuilder sb=new StringBuilder();
		for (int i=0;i<builder.build().size();i++){
			sb.append(builder.build().name(i)+"="+builder.build().value(i));
			if (i!=builder.build().size()-1){
				sb.append("&");
			}
		}
		LogUtil.e("THIRDURL","http://login.eduapp.example/app_thirdparty/verify_phone/?"+sb.toString());
		OkHttputil.postUserHttp1(builder,"http://login.eduapp.example/app_thirdparty/verify_phone/", activity, new ResponseIF() {
			@Override
			public void requestErrorNet() {
				vertifyPhoneIF.hideDialog();
			}

			@Override
			public void requestError() {
				vertifyPhoneIF.hideDialog();
			}

			@Override
			public void getHttpData(String result) {
				try {
					Gson gson=new Gson();
					// If the JSON is malformed, the catch skips setIsBindData, so the callback
					// gets no data and only hideDialog.
					bindBean = gson.fromJson(result, VertifyBindPhoneBean.class);
					vertifyPhoneIF.setIsBindData(bindBean);

				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}finally{
					vertifyPhoneIF.hideDialog();
				}
			}

			@Override
			public void nologin(String Message) {
				vertifyPhoneIF.hideDialog();
			}
		});

	}

}
