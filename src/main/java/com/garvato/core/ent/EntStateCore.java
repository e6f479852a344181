/*
 * Extends EntCore with one more query for a detailed connection state.
 */
package com.garvato.core.ent;

public interface EntStateCore extends EntCore {


    IEntClient.SvcConnectState getDetailedConnectState();



}
