package com.yy.mobile.http;

/**
 * Carries a per-request HTTP option; RequestManager2 copies it from the params onto the request.
 * Null means no option.
 */
public interface HttpOptionHolder {

    Object getHttpOption();

    void setHttpOption(Object httpOption);
}
