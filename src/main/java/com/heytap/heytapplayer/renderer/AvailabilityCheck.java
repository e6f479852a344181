/*
 * Declares a single check for whether an implementation is available.
 */
package com.heytap.heytapplayer.renderer;

public interface AvailabilityCheck {
    public boolean isAvailable();
}
