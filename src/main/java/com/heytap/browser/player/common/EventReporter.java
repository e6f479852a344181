/*
 * Receives statistics events as an integer id with string key/value parameters.
 */
package com.heytap.browser.player.common;

import java.util.Map;

public interface EventReporter {
    void onEvent(int eventId, Map<String, String> params);
}
