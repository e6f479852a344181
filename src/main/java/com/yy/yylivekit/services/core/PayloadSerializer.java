package com.yy.yylivekit.services.core;

/**
 * Converts payload data to and from a PayloadBuffer.
 *
 */

public interface PayloadSerializer {

    /**
     * serialize the payload into the buffer
     */
    void toString(PayloadBuffer s);

    /**
     * Reverse of toString: reads the payload back from the buffer.
     */
    void unString(PayloadBuffer s);
}
