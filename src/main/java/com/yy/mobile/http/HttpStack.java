/*
 * Contract that turns a request into ResponseData or a RequestError, plus abort.
 */
package com.yy.mobile.http;

/**
 * 实际发送http请求的类。
 *
 */
public interface HttpStack {
    ResponseData performRequest(Request2<?> request) throws RequestError;

    void abort();
}
