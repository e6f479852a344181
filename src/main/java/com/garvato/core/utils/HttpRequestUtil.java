/*
 * Sends a string query request that carries the common parameters plus any caller parameters, then
 * turns the response into callback calls. The concrete callback class decides what happens.
 * ListHttpCallback and ObjectHttpCallback parse the body with Gson into a Result, and
 * StringHttpCallback gets the raw body. Other HttpCallback implementations get no call when the
 * response is not empty. Success-path callbacks are posted to the main thread through
 * YYTaskExecutor.
 */
package com.garvato.core.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.lang.reflect.Type;
import java.util.List;

public class HttpRequestUtil {


    private static final String TAG = "HttpRequest";
    public static final int SUCCESS_CODE = 0;

    /**
     * 开启网络请求
     *
     * @param url
     * @param callback
     * @param <T>
     */
    public static <T> void sendRequest(String url, HttpCallback callback) {
        // Same as the three-argument form with no extra parameters, so only the common parameters
        // are sent.
        sendRequest(url, null, callback);
    }

    /**
     * 开启网络请求
     *
     * @param url
     * @param params   请求的参数
     * @param callback callback
     */
    public static void sendRequest(String url, RequestParams params, HttpCallback callback) {

        MLog.info(TAG, "sendRequest url:" + url);

        // Without a callback nothing is sent, though the URL has already been logged.
        if (callback == null) {
            return;
        }

        RequestParams commonParams = CommonParamUtil.fillCommonParam();
        if (params != null) {
            // Caller URL parameters are merged into the newly built common set, and the caller's
            // cache controller is set on it. With null params, only the common set goes out.
            commonParams.getUrlParams().putAll(params.getUrlParams());
            commonParams.setCacheController(params.getCacheController());
        }

        ResponseListener<String> successListener = new ResponseListener<String>() {
            @Override
            public void onResponse(final String response) {
                MLog.info(TAG, "successListener onResponse:" + response);
                // An empty body counts as a failure and only onFailure is called, whatever the
                // callback class.
                if (TextUtils.isEmpty(response)) {
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure();
                        }
                    });
                    return;
                }

                if (callback instanceof ListHttpCallback) {
                    Result result = null;
                    try {
                        result = ((ListHttpCallback) callback).parseJsonArray(response);
                    } catch (JsonSyntaxException e) {
                        MLog.error(TAG, e);
                    }
                    mainThreadExecuteCallback(result, callback);
                } else if (callback instanceof ObjectHttpCallback) {
                    Result result = null;
                    try {
                        result = ((ObjectHttpCallback) callback).parseJson(response);
                    } catch (JsonSyntaxException e) {
                        MLog.error(TAG, e);
                    }
                    mainThreadExecuteCallback(result, callback);
                } else if (callback instanceof StringHttpCallback) {
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ((StringHttpCallback) callback).onSuccess(response);
                        }
                    });
                }

            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(final RequestError error) {
                // Unlike the success paths, both failure calls run directly in the listener
                // without a post to the main thread: onFailure first, then onRequestFailure.
                MLog.info(TAG, "onErrorResponse:" + error.toString());
                callback.onFailure();
                callback.onRequestFailure(error);
            }
        };


        HttpManager.instance().submitStringQueryRequest(
                url, commonParams, successListener, errorListener, false);
    }

    /**
     * Runs on the main thread. A null result calls onFailure. Code SUCCESS_CODE with non-null data
     * calls onSuccess, and with null data calls nothing. Any other code, such as 1, calls
     * onFailure and then onResultFailure with that code and its message.
     */
    private static void mainThreadExecuteCallback(final Result response, final HttpCallback callback) {
        YYTaskExecutor.postToMainThread(new YYTaskExecutor.ArgRunnable() {
            @Override
            public void run() {
                if (null == response) {
                    callback.onFailure();
                    return;
                }
                if (response.code == SUCCESS_CODE) {
                    if (null != response.data) {
                        callback.onSuccess(response.data);
                    }
                } else {
                    callback.onFailure();
                    callback.onResultFailure(response.code, response.message);
                }
            }
        });
    }

    private static <T> Result<T> parseJson(String json, Class<T> clazz) {
        Type type = new ParameterizedTypeImpl(Result.class, new Class[]{clazz});
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    private static <T> Result<List<T>> parseJsonArray(String json, Class<T> clazz) {

        final Type type = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        final Type resultType = new ParameterizedTypeImpl(Result.class, new Type[]{type});
        Gson gson = new Gson();
        return gson.fromJson(json, resultType);
    }
}
