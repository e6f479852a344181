/*
 * Immutable holder for a single action name, fixed at construction and read back unchanged.
 */
package com.yy.mobile.plugin.main.events;

public final class ActionRequest {
    private final String actName;

    public ActionRequest(String actName) {
        this.actName = actName;
    }

    public String getActName() {
        return actName;
    }
}
