/*
 * Provides helpers that send HTTP GET requests with the Apache HttpClient and return the response
 * as a trimmed string, a decoded Bitmap or an InputStream. Two static checks also compare the
 * network state that NetUtil reports against its constants. Each request builds its own
 * DefaultHttpClient, so calls share no client state. Failures are printed instead of thrown, and
 * callers see an empty string or null.
 */
package com.pelvavex.android.pelvavex.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import com.pelvavex.android.pelvavex.utils.NetUtil;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HTTP_Tool {

	public static String getData(final String address) {
		// Stays null when the request or the body read throws; the check below turns that into an
		// empty string, so getData never returns null.
		String result = null;
		try {
			HttpGet httpget = new HttpGet(address);
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httpget);
			result = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result == null) {
			return "";
		} else {
			return result.trim();
		}
	}

	public InputStream readInputStreamFromInternet(final String Url, final String markpath) {

		HttpGet httpget = new HttpGet(Url);
		try {

			HttpParams httpParams = new BasicHttpParams();
			// The connect timeout and the socket read timeout are both 15000 ms, set only here;
			// the other requests in this class build clients without params.
			HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
			HttpConnectionParams.setSoTimeout(httpParams, 15000);
			HttpClient httpClient = new DefaultHttpClient(httpParams);

			HttpResponse httpResponse = httpClient.execute(httpget);
			// Any status other than 200 falls through to return null, and so does an exception,
			// which also aborts the request first.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				File_Tool file = new File_Tool();
				InputStream inputStream = httpResponse.getEntity().getContent();
				// The body stream is handed to File_Tool with markpath before the same stream
				// object is returned.
				file.savaInputStreamImage(inputStream, markpath);
				return inputStream;
			}
		} catch (Exception e) {
			httpget.abort();
			e.printStackTrace();
		}
		return null;
	}

	public Bitmap getBitmapData(final String imgUrl) {

		Bitmap bmp = null;
		InputStream inpStream = null;

		try {
			HttpGet http = new HttpGet(imgUrl);
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(http);
			HttpEntity httpEntity = response.getEntity();
			// BufferedHttpEntity reads the whole body into memory, so the decoder works from a
			// complete copy; decodeStream gives null if the bytes are not a decodable image.
			BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(httpEntity);
			inpStream = bufferedHttpEntity.getContent();
			bmp = BitmapFactory.decodeStream(inpStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inpStream != null) {
					inpStream.close();
				}
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
		// Null when the request throws or decoding fails; the finally block has already closed the
		// stream.
		return bmp;
	}

	public InputStream getInputStream(final String urlStr) {

		InputStream inpStream = null;
		try {
			HttpGet http = new HttpGet(urlStr);
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(http);
			HttpEntity httpEntity = response.getEntity();
			BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(httpEntity);
			inpStream = bufferedHttpEntity.getContent();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inpStream != null) {
					inpStream.close();
				}
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
		return inpStream;
	}

	// 是否有可用网络
	public static boolean isNetworkConnected(Context context) {
		// Any state NetUtil reports other than NETWORK_NONE counts as connected, so mobile and
		// other connection types all return true.
		return NetUtil.getNetworkState(context) != NetUtil.NETWORK_NONE;
	}

	// 当前是否在用移动网络（流量）
	public static boolean isMobileNet(Context context) {
		return NetUtil.getNetworkState(context) == NetUtil.NETWORK_MOBILE;
	}
}
