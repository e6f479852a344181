/*
 * Declares a single query that reports whether the current state is muted.
 */
package com.yy.mobile.liveapi.state;

public interface StateChecker {
    boolean isMuted();
}
