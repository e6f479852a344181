package com.bratevik.base;

/**
 * A service of the protocol SDK: sends requests and hands its events to the watchers.
 */
public interface ImCallback {

    int sendRequest(ProtoRequest req);

    void watch(EventListener3 urWatcher);

    void revoke(EventListener3 urWatcher);
}
