/*
 * Builds a GET query for a list of zixun items from the caller's base path and filter values, then
 * fetches it and passes the parsed ZixunInfoBean to a ZixunDataIF. The constructor sends the
 * request and there is no public method to send another, so each instance serves one page and one
 * set of filters. Network and server errors are passed on to the interface, and a not-logged-in
 * reply is ignored.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvavex.android.pelvavex.bean.ZixunInfoBean;
import com.pelvavex.android.pelvavex.interfaces.ResponseIF;
import com.pelvavex.android.pelvavex.interfaces.ZixunDataIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

public class GetZixunControl {
	private Activity activity;
	private ZixunDataIF zixunDataIF;
	private String path,op,typeJobPid,regionCode,zzModelid,zzCatid,page;
	private ZixunInfoBean zixunInfoBean;
	public GetZixunControl(Activity activity, ZixunDataIF zixunDataIF,
			String path, String op, String typeJobPid, String regionCode,
			String zzModelid, String zzCatid, String page) {
		super();
		this.activity = activity;
		this.zixunDataIF = zixunDataIF;
		this.path = path;
		this.op = op;
		this.typeJobPid = typeJobPid;
		this.regionCode = regionCode;
		this.zzModelid = zzModelid;
		this.zzCatid = zzCatid;
		this.page = page;
		getZixunData();
		
	}

	/**
	 * 获取资讯数据
	 */
	private void getZixunData() {
		// path is joined straight to "op=", so it must already end in "?" or "&". The values are
		// appended as given and must already be valid query text. For example, a path ending in
		// "?" with op "x" and page "2" gives "?op=x&...&page=2" after the path.
		String zixunUrl=path+"op="+op+"&type_job_pid="+typeJobPid+"&region_code="+regionCode+"&zz_modelid="+zzModelid+"&zz_catid="+zzCatid+"&page="+page;
		LogUtil.e("zixunUrl", "====="+zixunUrl);
		OkHttputil.getNoParamHttp1(zixunUrl, activity, new ResponseIF() {
			@Override
			public void requestErrorNet() {
				zixunDataIF.requestErrorNet();
			}

			@Override
			public void requestError() {
				zixunDataIF.requestError();
			}

			@Override
			public void getHttpData(String result) {
				try {
					// A null or empty body is reported as setZixunData(null), so the callback must
					// accept null. A JsonSyntaxException is only printed and no callback is made.
					if (!TextUtils.isEmpty(result)) {
						Gson gson=new Gson();
						zixunInfoBean = gson.fromJson(result, ZixunInfoBean.class);
						zixunDataIF.setZixunData(zixunInfoBean);
					}else{
						zixunDataIF.setZixunData(null);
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
