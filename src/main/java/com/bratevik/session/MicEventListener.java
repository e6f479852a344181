/*
 * Callback taking a mic event body and its dispatcher.
 */
package com.bratevik.session;

public interface MicEventListener {
    void onMicEvent(byte[] data, MicEventDispatcher d);
}
