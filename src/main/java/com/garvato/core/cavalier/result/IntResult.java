/*
 * Mutable holder that carries a single int result between callers.
 */
package com.garvato.core.cavalier.result;

public class IntResult {
    public int result;

    public IntResult(int result) {
        this.result = result;
    }
}
