package com.yy.mobile.stuckminor.base;

/**
 * Receives the stack captured when an ANR is detected.
 */
public interface AnrStackListener {
    /**
     * Receives the stack text captured when an ANR is detected.
     */
    void anrStack(String stack);
}
