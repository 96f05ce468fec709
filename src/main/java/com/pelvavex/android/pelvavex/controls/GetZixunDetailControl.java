/*
 * Fetches one zixun detail record by model id and item id with a GET request and passes the parsed
 * ZixunDetailBean to a ZixunDetailDataIF. The constructor sends the request, so each instance
 * serves one lookup. Network and server errors are passed on to the interface, and a not-logged-in
 * reply is dropped.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.bean.ZixunDetailBean;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.interfaces.ZixunDetailDataIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

public class GetZixunDetailControl {
	private Activity activity;
	private ZixunDetailDataIF zixunDetailDataIF;
	private String op,path,newsModelid,newsId;
	private ZixunDetailBean zixunDetailBean;
	public GetZixunDetailControl(Activity activity, ZixunDetailDataIF zixunDetailDataIF,
								 String path,String op,String newsModelid,String newsId) {
		super();
		this.activity = activity;
		this.path=path;
		this.op=op;
		this.zixunDetailDataIF = zixunDetailDataIF;
		this.newsModelid=newsModelid;
		this.newsId=newsId;
		getZixunDetailData();
		
	}

	/**
	 * 获取新闻详情数据
	 */
	private void getZixunDetailData() {
		// The path must supply the "?" or "&" itself. For example, op "d", modelid "1" and id "5"
		// add "op=d&modelid=1&id=5" to the path.
		String zixunDetailUrl=path+"op="+op+"&modelid="+newsModelid+"&id="+newsId;
		LogUtil.e("zixunDetailUrl", "==="+zixunDetailUrl);
		OkHttputil.getNoParamHttp1(zixunDetailUrl, activity, new ResponseIF() {
			@Override
			public void requestErrorNet() {
				zixunDetailDataIF.requestErrorNet();
			}

			@Override
			public void requestError() {
				zixunDetailDataIF.requestError();
			}

			@Override
			public void getHttpData(String result) {
				try {
					// A null or empty body gives setZixunDetailData(null). Malformed JSON is only
					// printed, so the caller gets no callback in that case.
					if (!TextUtils.isEmpty(result)) {
						Gson gson=new Gson();
						zixunDetailBean = gson.fromJson(result, ZixunDetailBean.class);
						zixunDetailDataIF.setZixunDetailData(zixunDetailBean);
					}else{
						zixunDetailDataIF.setZixunDetailData(null);
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void nologin(String Message) {
				
			}
		});
	}

}
