/*
 * Mutable pair of selected index and enabled flag; enabled by default.
 */
package com.garvato.core.community;

public class DiscoveryFlags {
    public int selectedIndex;
    public boolean enabled = true;
}
