package com.garvato.core.live.gson;

/**
 * Live data read from a live-service reply and handed on in an InfoEvent; the kinds of reply
 * extend it. No caller reads a field of it.
 */
public class LiveInfo {
}
