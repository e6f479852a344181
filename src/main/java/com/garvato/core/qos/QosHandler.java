package com.garvato.core.qos;

/**
 * A handler that a caller adds to the QoS core through addQosHandler.
 */
public interface QosHandler {
}
