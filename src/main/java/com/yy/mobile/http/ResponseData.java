package com.yy.mobile.http;

import java.util.Map;

/**
 * <p> HttpStack调用执行后返回的数据
 * <p> The same data as NetworkResponse, which holds the fields: a ResponseData is handed on
 * wherever a NetworkResponse is taken (parseNetworkResponse, ServerError, RequestError).
 */

public class ResponseData extends NetworkResponse {

    public ResponseData(int statusCode, byte[] data, Map<String, String> headers,
                        boolean notModified) {
        super(statusCode, data, headers, notModified);
    }

    /**
     * Defaults to status 200, an empty immutable header map and notModified false.
     */
    public ResponseData(byte[] data) {
        super(data);
    }

    /**
     * Same defaults as the one-argument form, but keeps the caller's headers.
     */
    public ResponseData(byte[] data, Map<String, String> headers) {
        super(data, headers);
    }

}
