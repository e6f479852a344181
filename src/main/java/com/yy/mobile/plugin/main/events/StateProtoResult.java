/*
 * Immutable wrapper around one string, set once by the constructor and returned unchanged by its
 * getter.
 */
package com.yy.mobile.plugin.main.events;

public final class StateProtoResult {
    private final String stateProtoInfo;

    public StateProtoResult(final String stateProtoInfo) {
        this.stateProtoInfo = stateProtoInfo;
    }

    public String getStateProtoInfo() {
        return stateProtoInfo;
    }
}
