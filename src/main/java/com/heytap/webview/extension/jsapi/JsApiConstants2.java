/*
 * Shared string constants; COMMON is the JsApi annotation's default namespace.
 */
package com.heytap.webview.extension.jsapi;

public interface JsApiConstants2 {

    // 命名空间与方法名之间的分隔符
    String SEPARATOR = ".";
    // 通用的命名空间
    String COMMON = "common";
}
