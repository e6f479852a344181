package com.teldafen.ipcapi;

/**
 * Told when the connection to the other process's HermesService comes up or goes down.
 */
public abstract class HermesListener {

    public void onHermesConnected(Class<? extends HermesService> service) {
    }

    public void onHermesDisconnected(Class<? extends HermesService> service) {
    }
}
