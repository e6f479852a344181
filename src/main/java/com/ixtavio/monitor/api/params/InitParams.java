package com.ixtavio.monitor.api.params;

/**
 * Options of AdMonitorManager.init; the monitor needs none beyond brand and region so far.
 */
public class InitParams {
}
