package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.platform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends cloud search, detail and reverse-geocoding requests, and reports each result to the
 * listener while holding lock a.
 */
public class a_2 implements ICloudCenter {

	String h;

	protected final Lock a = new ReentrantLock();
	private CloudListener c;
	// 是否在请求中附加token
	private boolean d = true;
	// 是否在请求中附加签名
	private boolean e = true;
	// 当前请求类型：10001 检索，10002 详情，10003 逆地理编码
	private int b;
	private AsyncHttpClient f = new AsyncHttpClient();

	/**
	 * 主线程中的handler
	 */
	Handler g = new Handler(Looper.getMainLooper());

	/**
	 * Reports a failure with an empty result of the kind matching b. A value of b outside the
	 * three request types reports nothing.
	 */
	void a(int errorCode) {
		switch (b) {
			case 10001:
				CloudSearchResult result = new CloudSearchResult();
				a.lock();
				try {
					c.onGetSearchResult(result, errorCode);
				} finally {
					a.unlock();
				}
				break;
			case 10002:
				DetailSearchResult result1 = new DetailSearchResult();
				a.lock();
				try {
					c.onGetDetailSearchResult(result1, errorCode);
				} finally {
					a.unlock();
				}
				break;
			case 10003:
				CloudRgcResult result2 = new CloudRgcResult();
				a.lock();
				try {
					c.onGetCloudRgcResult(result2, errorCode);
				} finally {
					a.unlock();
				}
				break;
		}
	}

	/**
	 * True only on the main thread.
	 */
	final boolean a() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * A null path, which e returns on bad input, sends nothing and returns false.
	 */
	private boolean d(String uriPath) {
		if (uriPath == null)
			return false;

		f.get(uriPath, new b_2(this));

		return true;
	}

	/**
	 * Returns null for empty params. It also returns null, after reporting -4, when no auth token
	 * is available.
	 */
	private String e(String request_params) {

		if (request_params == null || request_params.equals("")) {
			return null;
		}

		String ak = HttpClient.getAuthToken();
		if (ak == null) {
			// 没有取到token，报错
			a(-4);
			return null;
		}

		if (d) {
			request_params += ("&token=" + AppMD5.encodeUrlParamsValue(ak));
		}

		//拼接公共参数
        request_params += HttpClient.getPhoneInfo();

		// The sign covers the whole query built so far, token and phone info included, so it must
		// be appended last.
		if (e) {
			Uri uri = Uri.parse(request_params);
			Uri.Builder ub = uri.buildUpon();
			String param = ub.build().getEncodedQuery();

			String MD5str = AppMD5.getSignMD5String(param);
			request_params += ("&sign=" + MD5str);
		}

		return request_params;
	}

	/**
	 * 解析请求结果，并通过监听器回调
	 * 线程：主线程
	 */
	final void f(String response) {

		// 验证解析
		JSONObject parser;
		// Malformed JSON is reported as a failure (1), as b_2 reports other failures.
		try {
			parser = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
			a(1);
			return;
		}
		switch (b) {
			case 10001:
				CloudSearchResult searchResult = new CloudSearchResult();
				// A parse failure still delivers the partly filled result with its status.
				try {
					searchResult.parseFromJSON(parser);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				a.lock();
				try {
					c.onGetSearchResult(searchResult, searchResult.status);
				} finally {
					a.unlock();
				}
				break;
			case 10002:
				DetailSearchResult result = new DetailSearchResult();
				try {
					result.parseFromJSON(parser);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				a.lock();
				try {
					c.onGetDetailSearchResult(result, result.status);
				} finally {
					a.unlock();
				}
				break;
			case 10003:
				CloudRgcResult rgc = new CloudRgcResult();
				try {
					rgc.parseFromJSON(parser);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				a.lock();
				try {
					c.onGetCloudRgcResult(rgc, rgc.status);
				} finally {
					a.unlock();
				}
				break;
		}
	}

	@Override
	public boolean a(String uriPath) {
		// b is set before calling e, because e's -4 report dispatches on it. Only reverse
		// geocoding appends the token.
		b = 10001;
		d = false;
		uriPath = e(uriPath);
		return d(uriPath);
	}

	@Override
	public boolean b(String uriPath) {
		b = 10002;
		d = false;
		uriPath = e(uriPath);
		return d(uriPath);
	}

	@Override
	public boolean c(String uriPath) {
		b = 10003;
		d = true;
		uriPath = e(uriPath);
		return d(uriPath);
	}

	@Override
	public void a(CloudListener listener) {
		// Taken under the same lock as the callbacks, so the listener never changes during a
		// callback.
		a.lock();
		c = listener;
		a.unlock();
	}

}
