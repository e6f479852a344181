/*
 * Immutable holder for a single integer result code, fixed at construction.
 */
package com.garvato.core.pullperson;

public class PullResultCode {
    public final int code;

    public PullResultCode(int code) {
        this.code = code;
    }
}
