package com.garvato.core.broadcast;

/**
 * BroadcastImpl is registered under this interface; the broadcast packets reach it through its
 * event binder, so it declares no methods.
 */
public interface BroadcastCore {
}
