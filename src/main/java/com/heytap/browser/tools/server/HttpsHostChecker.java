/*
 * Declares the callback through which ServerHostConfig registers HTTPS hosts and asks whether each
 * is reachable.
 */
package com.heytap.browser.tools.server;

public interface HttpsHostChecker {
    void onRegisterHttpsHostCheck(String httpsHost);
    boolean isHttpsAlive(String httpsHost);
}
