/*
 * Receives tracking events as an int code with string key-value parameters.
 */
package com.heytap.browser.player.common;

import java.util.Map;

public interface PlayerTracker {

    void track(int event, Map<String, String> params);
}
