package com.yy.mobile.http;

/**
 * The name part of the callers use for RequestParamsImpl; it adds nothing.
 */
public class BasicRequestParams extends RequestParamsImpl {
}
