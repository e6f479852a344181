/*
 * Receives protocol SDK events, one ProtoEvent per call.
 */
package com.bratevik.base;

public interface EventListener2 {
    void onEvent(ProtoEvent event);
}
