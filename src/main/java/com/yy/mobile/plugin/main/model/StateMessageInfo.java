/*
 * Carries a state string, a message string and a string map of extra values, all set once and
 * returned as given.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class StateMessageInfo {
    private final String state;
    private final String message;
    private final Map<String, String> extendInfo;

    /**
     * state and message are both String, so swapping them still compiles.
     */
    public StateMessageInfo(String state, String message, Map<String, String> extendInfo) {
        this.state = state;
        this.message = message;
        this.extendInfo = extendInfo;
    }

    public String getState() { return state; }
    public String getMessage() { return message; }
    public Map<String, String> getExtendInfo() { return extendInfo; }
}
