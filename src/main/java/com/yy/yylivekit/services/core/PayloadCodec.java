package com.yy.yylivekit.services.core;

/**
 * Converts payload data to and from a PayloadBuffer.
 *
 */

public interface PayloadCodec {

    /**
     * encode the payload into the buffer
     */
    void toString(PayloadBuffer s);

    /**
     * Decodes the payload from the buffer, mirroring toString.
     */
    void unString(PayloadBuffer s);
}
