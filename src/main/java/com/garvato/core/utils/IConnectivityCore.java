/*
 * Declares a core service reporting network connectivity as one of four states, from unavailable
 * to Wi-Fi.
 */
package com.garvato.core.utils;

import com.garvato.core.CoreService;

public interface IConnectivityCore extends CoreService {
    enum ConnectivityState {
        NetworkUnavailable,
        ConnectedViaMobile,
        ConnectedViaWifi,
        ConnectedViaOther;
    }
    ConnectivityState getConnectivityState();
}
