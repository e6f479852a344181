package com.yy.mobile.http;

/**
 * <p> Http Response的回调处理
 */

public interface ResponseListener<T> {
    /**
     * @param response HTTP响应
     */
    public void onResponse(T response);
}
