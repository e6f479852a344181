package com.yy.mobile.sdkwrapper.servicespi;

/**
 * The signalling data callbacks of ServiceDataListener, under the name that ServiceProtocol's
 * listeners implement.
 */
public interface DataReceiveListener extends ServiceDataListener {
}
