/*
 * Holds the logger that Logger forwards to; null silences logging.
 */
package com.oppo.oppoplayer.core;

public class BaseGlobals {
    public static OppoPlayerLogger LOGGER;
}
