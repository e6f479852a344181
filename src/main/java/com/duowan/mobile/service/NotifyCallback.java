/*
 * Callback contract that receives an integer tag plus optional arguments.
 */
package com.duowan.mobile.service;

public interface NotifyCallback {

    void callback(int tag, Object... objects);
}
