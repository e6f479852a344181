/*
 * Lazily creates and caches one EventBus for flow management, named by RX_BUS_NAME.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.rxbus.holder;

import com.yy.mobile.EventBus;

/**
 * 流管理rxBus事件承载器
 */
public class FlowRxBusHolder {
    /**
     * Name handed to EventBus.create for this bus.
     */
    public static final String RX_BUS_NAME = "FlowRxBus";

    private static EventBus bus;

    public static EventBus getBus() {
        // Only the first call creates the bus, passing 128 and the name; later calls return it.
        if (bus == null) {
            bus = EventBus.create(128, RX_BUS_NAME);
        }
        return bus;
    }


}
