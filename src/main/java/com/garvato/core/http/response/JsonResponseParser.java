/*
 * Reads a JSON envelope with code, message and data fields. A code of 0 means data is turned into
 * the callback's responseType by Gson and passed to onSuccess. Any other code sends message to
 * onError. Both callbacks are posted to the main thread.
 */
package com.garvato.core.http.response;

import com.google.gson.Gson;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.http.ResponseCallback;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class JsonResponseParser implements ResponseParser {
	private static final String TAG = "YYServiceResponseSerial";

	@Override
	public <T> void parse(final ResponseCallback<T> callback, final String mUrl, final String data) {
		try {
			JSONObject json = new JSONObject(data);
			String message = json.optString("message");
			// optInt returns 0 when "code" is absent, so such a body counts as success.
			if (json.optInt("code") == 0) {
				T result = null;
				Gson g = new Gson();
				JSONObject resultJson = json.optJSONObject("data");
				if (callback.responseType instanceof Class<?>) {
					// A missing "data" object makes resultJson null, and its toString throws,
					// which the catch below reports as an error.
					result = (T) g.fromJson(resultJson.toString(), (Class<T>) callback.responseType);
				} else {
					result = (T) g.fromJson(resultJson.toString(), (Type) callback.responseType);
				}
				MLog.info(TAG, "onResponse success, url: %s, response: %s", mUrl, data);
				deliverSuccess(callback, result);
			} else {
				MLog.error(TAG, "onResponse failed, code is not 0, url: %s, json: %s", mUrl, data);
				deliverError(callback, new RequestError(message));
			}
		} catch (Exception e) {
			MLog.error(TAG, "PostRequest response success, parse json failed, json: %s", data);
			// Here the error carries the raw response body rather than the server message.
			deliverError(callback, new RequestError(data));
		}
	}

	/**
	 * success 回调主线程分发
	 */
	private <T> void deliverSuccess(final ResponseCallback<T> callback, final T result) {
		YYTaskExecutor.postToMainThread(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(result);
			}
		});
	}

	/**
	 * error 回调主线程分发
	 */
	private <T> void deliverError(final ResponseCallback<T> callback,final  RequestError error) {
		YYTaskExecutor.postToMainThread(new Runnable() {
			@Override
			public void run() {
				callback.onError(new RequestError(error));
			}
		});
	}

}
