/*
 * Immutable wrapper around one boolean combineAuth flag, fixed at construction and read through
 * getCombineAuth.
 */
package com.yy.mobile.plugin.main.events;

public final class CombineAuthResult {
    private final boolean combineAuth;

    public CombineAuthResult(boolean combineAuth) {
        this.combineAuth = combineAuth;
    }

    public boolean getCombineAuth() {
        return combineAuth;
    }
}
