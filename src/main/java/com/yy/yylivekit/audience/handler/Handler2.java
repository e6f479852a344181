/*
 * A single-method callback that takes one object of type T.
 */
package com.yy.yylivekit.audience.handler;

public interface Handler2 <T> {
    void handle(T object);
}
