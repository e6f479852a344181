/*
 * Mutable holder for a discovery flag and a position.
 */
package com.garvato.core.community;

public class DiscoveryState {
    /**
     * New instances start enabled, and position starts at zero.
     */
    public boolean enabled = true;
    public int position;
}
