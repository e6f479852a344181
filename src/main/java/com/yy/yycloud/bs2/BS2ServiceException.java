/*
 * Describes an error response from the BS2 service, with type, HTTP-style status, error code and
 * raw body set after construction. It extends BS2ClientException, so a catch of the client type
 * also receives it.
 */
package com.yy.yycloud.bs2;

/**
 * 服务端异常：BS2 服务返回了错误的响应。继承 BS2ClientException，所以按客户端异常捕获的地方也能收到它
 */
public class BS2ServiceException extends BS2ClientException {

    public enum ErrorType {
        Client, Service, Unknown
    }

    /**
     * Unknown until setErrorType is called.
     */
    private ErrorType errorType = ErrorType.Unknown;
    /**
     * Stays 0 until setStatusCode is called, so 0 means no status was recorded.
     */
    private int statusCode;
    private String errorCode;
    private String rawResponseContent;

    public BS2ServiceException(String message) {
        super(message);
    }

    public BS2ServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setRawResponseContent(String rawResponseContent) {
        this.rawResponseContent = rawResponseContent;
    }
}
