package com.yy.mobile.perf.monitor2;

import com.yy.mobile.perf.monitor.MonitorConstants;

/**
 * The controller for a perf type; null for a type that has no monitor.
 */
public class ControllerFactory {

    public static PerfMonitorController createController(String perfType, PerfMonitorController.MonitorListener listener) {
        if (MonitorConstants.PerfType.memory.equals(perfType)) {
            return new MemoryMonitor(listener);
        }
        if (MonitorConstants.PerfType.threads.equals(perfType)) {
            return new ThreadMonitor(listener);
        }
        return null;
    }
}
