/*
 * Defines the fixed set of immediate results a JS API call can report, each pairing a numeric code
 * with a message. toString serializes that pair as JSON under the keys code and msg.
 */
package com.heytap.webview.extension.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API的直接回调结果
 */
public enum JsApiResponse {
    SUCCESS(0, "success!"),
    UNSUPPORTED_OPERATION(1, "unsupported operation!"),
    ILLEGAL_ARGUMENT(2, "illegal argument!"),
    PERMISSION_DENIED(3, "permission denied!");

    private int mCode;
    private String mMessage;

    JsApiResponse(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    /**
     * 本次响应的代码，0代表成功
     */
    public int code() {
        return mCode;
    }

    /**
     * 本次响应的消息
     * PERMISSION_DENIED  权限不对
     * UNSUPPORTED_OPERATION 不支持的操作
     * ILLEGAL_ARGUMENT 非法的参数
     */
    public String message() {
        return mMessage;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    /**
     * Builds a new JSONObject on every call, so callers can change the result without touching the
     * constant.
     */
    public Object toJSONObject() {
        JSONObject result = new JSONObject();
        try {
            result.put("code", mCode);
            result.put("msg", mMessage);
        } catch (JSONException e) {
            //ignore
        }
        return result;
    }

}
