/*
 * Receives upgrade events with a category, a name, a monitor value, an event value and parameters.
 */
package com.heytap.upgrade.c;

import java.util.Map;

/**
 * 供外部监听事件具体信息
 */
public interface EventListener2 {
    boolean onEvent(String category, String eventName, int atomicMonitorValue, long eventValue, Map<String, String> params);
}
