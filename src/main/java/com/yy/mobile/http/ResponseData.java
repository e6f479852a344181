package com.yy.mobile.http;

import org.apache.http.HttpStatus;

import java.util.Collections;
import java.util.Map;

/**
 * <p> HttpStack调用执行后返回的数据
 */

public class ResponseData {

    //HTTP状态码
    public final int statusCode;

    //HTTP返回数据
    public byte[] data;

    //Response的Header
    public final Map<String, String> headers;

    //HTTP304
    public final boolean notModified;


    public ResponseData(int statusCode, byte[] data, Map<String, String> headers,
                        boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }

    /**
     * Defaults to status 200, an empty immutable header map and notModified false.
     */
    public ResponseData(byte[] data) {
        this(HttpStatus.SC_OK, data, Collections.<String, String>emptyMap(), false);
    }

    /**
     * Same defaults as the one-argument form, but keeps the caller's headers.
     */
    public ResponseData(byte[] data, Map<String, String> headers) {
        this(HttpStatus.SC_OK, data, headers, false);
    }

    @Override
    public String toString() {
        return "ResponseData{" +
                "statusCode=" + statusCode +
                ", headers=" + headers +
                ", notModified=" + notModified +
                ", dataSize=" + (data == null ? "null" : data.length) +
                '}';
    }

}
