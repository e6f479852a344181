/*
 * Converts a response value of one type into a result of another.
 */
package com.yy.mobile.http;

/**
 * <p>HTTP响应的解析器，负责解析及转换HTTP响应
 */

public interface ResponseParser<RESPONSE, RESULT> {
    RESULT parse(RESPONSE data);
}
