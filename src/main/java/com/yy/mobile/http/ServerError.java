/*
 * RequestError subtype with three of its constructors; the NetworkResponse one keeps the failed
 * response.
 */
package com.yy.mobile.http;

public class ServerError extends RequestError {
    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
        super();
    }

    public ServerError(String exceptionMessage) {
        super(exceptionMessage);
    }
}
