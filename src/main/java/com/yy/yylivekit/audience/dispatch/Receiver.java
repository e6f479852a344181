/*
 * Single-method sink that takes one message of type T.
 */
package com.yy.yylivekit.audience.dispatch;

/**
 * 泛型接收者
 *
 */
public interface Receiver<T> {
    void accept(T t);
}
