package com.yy.mobile.http

/**
 * Headers that every request sent through OkHttpStack carries, unless the request sets its own
 * value for the same name.
 */
fun setCommonHeaders(headers: Map<String, String>) {
    OkHttpStack.setCommonHeaders(headers)
}
