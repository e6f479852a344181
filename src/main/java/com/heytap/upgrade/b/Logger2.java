/*
 * Pluggable log sink; each level takes a flag saying whether to log.
 */
package com.heytap.upgrade.b;

/**
 * Interface to log info
 */
public interface Logger2{
    void debug(String tag, String msg, boolean always);
    void info(String tag, String msg, boolean always);
    void warn(String tag, String msg, boolean always);
}
