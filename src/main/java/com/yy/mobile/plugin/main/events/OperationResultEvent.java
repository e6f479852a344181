/*
 * Holds a single int op value set in the constructor and read back by getOp.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 禁麦解麦结果
 *
 */
public final class OperationResultEvent {

    private final int op;

    public OperationResultEvent(int op) {
        this.op = op;
    }

    public int getOp() {
        return op;
    }
}
