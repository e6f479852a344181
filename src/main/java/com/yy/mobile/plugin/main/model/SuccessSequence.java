/*
 * Carries a success boolean, an int code and a Uint32 sequence, all fixed by the constructor.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Success flag with sequence number
 */
public final class SuccessSequence {
    private final boolean success;
    private final int code;
    /**
     * Held as the protocol Uint32 type rather than a Java int, and stored as the reference passed
     * in.
     */
    private final Uint32 sequence;

    public SuccessSequence(boolean success, int code, Uint32 sequence) {
        this.success = success;
        this.code = code;
        this.sequence = sequence;
    }

    public boolean getSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public Uint32 getSequence() {
        return sequence;
    }
}
