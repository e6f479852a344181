/*
 * Watcher type that ImCallback and ReportService add and remove.
 */
package com.bratevik.base;

public interface EventListener3 {
    void onEvent(ProtoEvent event);
}
