/*
 * Callback receiving a message id and its arguments, used by CallbackDispatcher.
 */
package com.duowan.mobile.service;

public interface MessageListener {
    void onMessage(int messageId, Object... values);
}
