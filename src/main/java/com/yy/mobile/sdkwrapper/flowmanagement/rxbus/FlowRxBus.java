/*
 * Lazily creates a single shared EventBus named by busName, passing 128 to EventBus.create, and
 * returns it on every later call.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.rxbus;

import com.yy.mobile.EventBus;

public class FlowRxBus {
    public static final String busName = "FlowRxBus";
    private static EventBus instance;

    public static EventBus getInstance() {
        if (instance == null){
            instance = EventBus.create(128,busName);
        }
        return instance;
    }
}
