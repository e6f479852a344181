package com.garvato.core.ent;

/**
 * Client side of the ent service connection.
 */
public interface IEntClient {

    /**
     * Connection state of the service channel; the service reports it as 0, 1 or 2.
     */
    enum SvcConnectState {
        STATE_INIT, STATE_CONNECTING, STATE_READY;

        public static SvcConnectState toSvcConnectState(int state) {
            SvcConnectState[] all = values();
            return state >= 0 && state < all.length ? all[state] : STATE_INIT;
        }
    }
}
