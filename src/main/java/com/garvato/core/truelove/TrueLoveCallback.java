/*
 * Single callback receiving subSid, two boolean flags and an extra string map.
 */
package com.garvato.core.truelove;

import java.util.Map;

public interface TrueLoveCallback {
    public void onCall(long subSid, boolean openTrueLove, boolean isOpen, Map<String, String> extendInfo);
}
