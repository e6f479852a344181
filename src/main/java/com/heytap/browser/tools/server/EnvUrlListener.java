/*
 * Hook EnvUrls calls to approve an https URL and to record one.
 */
package com.heytap.browser.tools.server;

public interface EnvUrlListener {
    boolean accept(String url);

    void recordUrl(String url);
}
