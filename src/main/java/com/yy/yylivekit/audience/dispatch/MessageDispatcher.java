/*
 * Pairs a test for whether a message applies with the handling of that message.
 */
package com.yy.yylivekit.audience.dispatch;

/**
 * 泛型消息调度器
 *
 */
public interface MessageDispatcher<T> {
    boolean matches(T obj);
    void dispatch(T obj);
}
