/*
 * Unchecked exception for a BS2 request that was not sent or got no usable response.
 */
package com.yy.yycloud.bs2;

/**
 * 客户端异常：请求没有发出或者没有拿到可用的响应（参数、DNS、网络、IO）
 */
public class BS2ClientException extends RuntimeException {

    public BS2ClientException(String message) {
        super(message);
    }

    public BS2ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
