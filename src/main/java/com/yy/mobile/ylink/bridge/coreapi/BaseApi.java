package com.yy.mobile.ylink.bridge.coreapi;

/**
 * Base of the bridge APIs that CoreApiManager registers and hands out.
 */
public abstract class BaseApi {
}
