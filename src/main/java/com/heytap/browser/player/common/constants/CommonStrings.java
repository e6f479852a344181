/*
 * Holds a shared empty-string constant, and interface fields are implicitly static and final.
 */
package com.heytap.browser.player.common.constants;

public interface CommonStrings {
    public static final String EMPTY = "";
}
