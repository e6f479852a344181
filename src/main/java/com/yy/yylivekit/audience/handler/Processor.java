/*
 * A two-step contract in which preCheck decides whether process runs on an object.
 */
package com.yy.yylivekit.audience.handler;

public interface Processor <T> {
    boolean preCheck(T object);
    void process(T object);
}
