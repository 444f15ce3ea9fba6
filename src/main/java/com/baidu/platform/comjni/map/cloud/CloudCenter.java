/*
 * Builds signed request URLs for three kinds of cloud query and sends them asynchronously, handing
 * each one to a CloudResponseCallback along with its request type. a, b and c record the type in
 * the shared requestType field and choose whether a token is added; buildRequest then appends the
 * token, phone info and a signature, and send starts the request. parseResponse turns a JSON
 * response into the matching result object and passes it to the listener with the status it
 * parsed. reportError instead delivers an empty result with a fixed error code.
 */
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
 * listener while holding listenerLock.
 */
public class CloudCenter implements ICloudCenter {

	String lastResponse;

	protected final Lock listenerLock = new ReentrantLock();
	private CloudListener cloudListener;
	// 是否在请求中附加token
	private boolean appendToken = true;
	// 是否在请求中附加签名
	private boolean appendSign = true;
	// 当前请求类型：10001 检索，10002 详情，10003 逆地理编码
	private int requestType;
	private AsyncHttpClient httpClient = new AsyncHttpClient();

	/**
	 * 主线程中的handler
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Reports a failure with an empty result of the kind matching requestType. A value outside the
	 * three request types reports nothing.
	 */
	void reportError(int errorCode, int requestType) {
		switch (requestType) {
			case 10001:
				CloudSearchResult searchResult = new CloudSearchResult();
				listenerLock.lock();
				try {
					cloudListener.onGetSearchResult(searchResult, errorCode);
				} finally {
					listenerLock.unlock();
				}
				break;
			case 10002:
				DetailSearchResult detailResult = new DetailSearchResult();
				listenerLock.lock();
				try {
					cloudListener.onGetDetailSearchResult(detailResult, errorCode);
				} finally {
					listenerLock.unlock();
				}
				break;
			case 10003:
				CloudRgcResult rgcResult = new CloudRgcResult();
				listenerLock.lock();
				try {
					cloudListener.onGetCloudRgcResult(rgcResult, errorCode);
				} finally {
					listenerLock.unlock();
				}
				break;
		}
	}

	/**
	 * True only when called on the thread that runs the main looper.
	 */
	final boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * A null path, which buildRequest returns on bad input, sends nothing and returns false.
	 */
	private boolean send(String uriPath) {
		if (uriPath == null)
			return false;

		// requestType is passed by value, so a later call to a, b or c cannot change the type this
		// request is handled as.
		httpClient.get(uriPath, new CloudResponseCallback(this, requestType));

		return true;
	}

	private String buildRequest(String request_params) {

		// Null or empty params return null without telling the listener; a missing auth token also
		// returns null but first reports -4.
		if (request_params == null || request_params.equals("")) {
			return null;
		}

		String ak = HttpClient.getAuthToken();
		if (ak == null) {
			// 没有取到token，报错
			reportError(-4, requestType);
			return null;
		}

		if (appendToken) {
			request_params += ("&token=" + AppMD5.encodeUrlParamsValue(ak));
		}

		//拼接公共参数
        request_params += HttpClient.getPhoneInfo();

		// The signature is computed over the encoded query of everything built so far, so it
		// covers the caller's params, the token and the phone info. For "...?q=a&token=T" the
		// signed text is "q=a&token=T". The sign parameter is appended last, so it is not part of
		// its own signed text.
		if (appendSign) {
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
	final void parseResponse(String response, int requestType) {

		// 验证解析
		JSONObject parser;
		// Malformed JSON is reported as a failure (1), as CloudResponseCallback reports other
		// failures.
		try {
			parser = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
			reportError(1, requestType);
			return;
		}
		// A failure to fill a result from valid JSON is only logged. The listener still receives
		// the partly filled result, together with whatever status it holds.
		switch (requestType) {
			case 10001:
				CloudSearchResult searchResult = new CloudSearchResult();
				try {
					searchResult.parseFromJSON(parser);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listenerLock.lock();
				try {
					// The status read from the response is passed as the error code.
					cloudListener.onGetSearchResult(searchResult, searchResult.status);
				} finally {
					listenerLock.unlock();
				}
				break;
			case 10002:
				DetailSearchResult result = new DetailSearchResult();
				try {
					result.parseFromJSON(parser);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listenerLock.lock();
				try {
					cloudListener.onGetDetailSearchResult(result, result.status);
				} finally {
					listenerLock.unlock();
				}
				break;
			case 10003:
				CloudRgcResult rgc = new CloudRgcResult();
				try {
					rgc.parseFromJSON(parser);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listenerLock.lock();
				try {
					cloudListener.onGetCloudRgcResult(rgc, rgc.status);
				} finally {
					listenerLock.unlock();
				}
				break;
		}
	}

	@Override
	public boolean a(String uriPath) {
		// requestType is set before calling buildRequest, because its -4 report dispatches on it.
		// Only reverse geocoding appends the token.
		requestType = 10001;
		appendToken = false;
		uriPath = buildRequest(uriPath);
		return send(uriPath);
	}

	@Override
	public boolean b(String uriPath) {
		requestType = 10002;
		appendToken = false;
		uriPath = buildRequest(uriPath);
		return send(uriPath);
	}

	@Override
	public boolean c(String uriPath) {
		requestType = 10003;
		appendToken = true;
		uriPath = buildRequest(uriPath);
		return send(uriPath);
	}

	@Override
	public void a(CloudListener listener) {
		// Callbacks call the listener without a null check, so one must be set before any result
		// is reported. The lock keeps a swap from overlapping a callback that is in progress.
		listenerLock.lock();
		cloudListener = listener;
		listenerLock.unlock();
	}

}
