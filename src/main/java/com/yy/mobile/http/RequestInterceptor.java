/*
 * Hook registered through HttpManager that inspects a request and returns a boolean.
 */
package com.yy.mobile.http;

public interface RequestInterceptor {
    boolean onIntercept(Request2 request);
}
