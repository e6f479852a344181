/*
 * Immutable holder of one int op code, returned unchanged by getOp.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 禁麦解麦
 *
 */
public final class OperationEvent {

    private final int op;

    public OperationEvent(int op) {
        this.op = op;
    }

    public int getOp() {
        return op;
    }
}
