/*
 * Defines the collector transport contract: report a pending batch, reconnect, and shut down.
 */
package com.tortemex.tracer.shared;

abstract class CollectorClient {

    abstract void shutdown();

    abstract com.tortemex.tracer.a.i_2 report(com.tortemex.tracer.a.h_2 pending);

    abstract void reconnect();
}
