package com.yy.mobile.sdkwrapper.flowmanagement.rxbus.holder;

import com.yy.mobile.EventCenter;

/**
 * 流管理rxBus事件承载器
 */
public class FlowRxBusHolder {
    /**
     * Name handed to EventCenter.create for this bus.
     */
    public static final String RX_BUS_NAME = "FlowRxBus";

    private static EventCenter bus;

    public static EventCenter getBus() {
        // Created on first call; later calls return the same bus.
        if (bus == null) {
            bus = EventCenter.create(128, RX_BUS_NAME);
        }
        return bus;
    }


}
