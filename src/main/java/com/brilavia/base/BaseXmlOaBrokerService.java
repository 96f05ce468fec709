/*
 * Sends one request to the payment gateway as a blocking XML POST and turns the reply into a typed
 * response. sendRequest() picks the URL, gets XML from convertToXml(), posts it, and passes the
 * body to extractResult(). Every failure reaches the caller as a CommException. The call blocks on
 * network I/O, so it belongs on a background thread, such as the one BaseActivity.request()
 * starts.
 */
package com.brilavia.base;

import android.text.TextUtils;
import android.util.Log;

import com.brilavia.tools.FusionField;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*******************************************************************************
 * xml 报文服务基类：把请求对象转成 xml，以 HTTP POST 发送到支付网关，
 * 再把网关返回的 xml 交给子类（Puller）解析成响应对象。
 */
public abstract class BaseXmlOaBrokerService<Req, Resp> {

	private static final String TAG = "BaseXmlOaBrokerService";
	private static final int CONNECT_TIMEOUT = 30 * 1000;
	private static final int READ_TIMEOUT = 60 * 1000;

	/** 请求对象转为请求 xml */
	protected abstract String convertToXml(Req request);

	/** 响应 xml 转为响应对象 */
	protected abstract Resp extractResult(String result) throws CommException;

	/**
	 * 发送请求
	 * @param request 请求对象
	 * @param url 网关地址，为空时使用 FusionField.mServerUrl
	 */
	protected Resp sendRequest(Req request, String url) throws CommException {
		// An empty url falls back to the global gateway address; if that is empty too, no
		// connection is attempted.
		String serverUrl = TextUtils.isEmpty(url) ? FusionField.mServerUrl : url;
		if (TextUtils.isEmpty(serverUrl)) {
			throw new CommException(CommException.NET_ERROR, "网络地址为空");
		}
		String xml = convertToXml(request);
		String result = post(serverUrl, xml);
		// An empty body gets the system-error code, unlike transport failures, which carry
		// NET_ERROR.
		if (TextUtils.isEmpty(result)) {
			throw new CommException("Response is empty");
		}
		return extractResult(result);
	}

	private String post(String serverUrl, String xml) throws CommException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(serverUrl).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			// The body is encoded first so its exact byte count is known for fixed-length
			// streaming, which sends a Content-Length and avoids buffering the body.
			byte[] body = xml.getBytes("UTF-8");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				// This is thrown inside the try but is not an IOException, so it passes the catch
				// below unchanged and keeps the status in its message.
				throw new CommException(CommException.NET_ERROR, "网络连接错误(" + status + ")，请稍候重新尝试");
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1) {
					buf.write(b, 0, n);
				}
				// The body is decoded as UTF-8 whatever charset the server declares.
				return buf.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Every I/O failure, timeouts included, becomes the same NET_ERROR message; the
			// details go only to the log.
			Log.e(TAG, "post " + serverUrl + " failed", e);
			throw new CommException(CommException.NET_ERROR, "网络连接错误，请稍候重新尝试");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
