/*
 * Empty marker interface, extended by ILog, that declares no methods.
 */
package com.heytap.browser.yoli.log;

public interface LogBase {
}
