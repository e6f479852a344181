/*
 * Sends a string query request through HttpManager and turns the reply into callbacks chosen by
 * the callback's runtime type. Common parameters from CommonParamUtil are filled first and the
 * caller's parameters are merged in. JsonListCallback and JsonObjectCallback bodies are parsed
 * into a Result whose code dispatchResult checks, while StringCallback gets the raw text; these
 * are posted to the main thread, but transport errors are not.
 */
package com.garvato.core.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 统一进行网络请求
 * <p>
 * 统一码值处理，并且在统一处理主线程执行返回接口
 */
public class HttpRequestUtils {

    private static final String TAG = "HttpRequest";

    /**
     * dispatchResult treats only this code as success; any other code goes to the failure
     * callbacks.
     */
    public static final int RESULT_OK = 0;

    /**
     * 在主线程中返回
     */
    public static <T> void sendRequest(String url, HttpCallback callback) {
        // Delegates with no extra parameters, so only the common parameters are sent.
        sendRequest(url, null, callback);
    }

    /**
     * @param params 后台统一参数在内部不需要再填相关参数
     */
    public static void sendRequest(String url, RequestParams params, final HttpCallback callback) {
        MLog.info(TAG, "sendRequest url:" + url);
        // A null callback means the request is never submitted; only the URL log line is written.
        if (callback == null) {
            return;
        }
        RequestParams reqParams = com.garvato.core.utils.CommonParamUtil.fillCommonParam();
        if (params != null) {
            // The caller's string and list parameters go into the same reqParams object that is
            // submitted, after the common ones are filled.
            reqParams.getStringParams().putAll(params.getStringParams());
            reqParams.getListParams().putAll(params.getListParams());
        }

        ResponseListener successListener = new ResponseListener() {

            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(final String response) {
                MLog.info(TAG, "successListener onResponse:" + response);
                // A null or empty body counts as failure: only onFailure() runs, with no code or
                // message.
                if (TextUtils.isEmpty(response)) {
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure();
                        }
                    });
                } else if (callback instanceof JsonListCallback) {
                    Result result = null;
                    try {
                        JsonListCallback jsonListCallback = (JsonListCallback) callback;
                        result = jsonListCallback.parseList(response);
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON leaves result null, which dispatchResult reports as a
                        // plain onFailure().
                        MLog.error(TAG, e);
                    }
                    dispatchResult(result, callback);
                } else if (callback instanceof JsonObjectCallback) {
                    Result result = null;
                    try {
                        JsonObjectCallback jsonObjectCallback = (JsonObjectCallback) callback;
                        result = jsonObjectCallback.parseResult(response);
                    } catch (JsonSyntaxException e) {
                        MLog.error(TAG, e);
                    }
                    dispatchResult(result, callback);
                } else if (callback instanceof StringCallback) {
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ((StringCallback) callback).onSuccess(response);
                        }
                    });
                }
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError e) {
                MLog.info(TAG, "onErrorResponse:" + e.toString());
                // These calls run directly on the listener's thread, not posted to the main
                // thread; onFailure() comes first, so the callback classes see onEmpty() before
                // onRequestError(e).
                callback.onFailure();
                callback.onRequestFailure(e);
            }
        };

        HttpManager.instance().submitStringQueryRequest(url, reqParams, false, successListener, errorListener);
    }

    /**
     * Maps a parsed Result to callbacks on the main thread: for the body
     * {"code":5,"message":"busy"}, onFailure() then onResultFailure(5, "busy") run; code 0 with
     * non-null data gives onSuccess(data); code 0 with null data calls nothing.
     */
    private static void dispatchResult(final Result result, final HttpCallback callback) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    callback.onFailure();
                } else if (result.code == RESULT_OK) {
                    if (result.data != null) {
                        callback.onSuccess(result.data);
                    }
                } else {
                    callback.onFailure();
                    callback.onResultFailure(result.code, result.message);
                }
            }
        });
    }

    //解析/throw
    private static <T> Result<T> parseResult(String json, Class<T> clazz) {
        // The type handed to Gson names Result with clazz as its argument, so data is filled as
        // clazz.
        Type type = new ParameterizedTypeImpl(Result.class, new Class[]{clazz});
        return new Gson().fromJson(json, type);
    }

    //解析json数组/throw
    private static <T> Result<List<T>> parseResultList(String json, Class<T> clazz) {
        // Nests Result around a List of clazz, so each element of data is parsed as clazz.
        Type type = new ParameterizedTypeImpl(Result.class, new Type[]{new ParameterizedTypeImpl(List.class, new Class[]{clazz})});
        return new Gson().fromJson(json, type);
    }
}
