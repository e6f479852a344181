/*
 * Two toggle callbacks, each given an isFirst flag and returning a boolean.
 */
package com.heytap.yoli.plugin.maintab.view;

public interface ToggleCallback {
    boolean onFirstToggle(boolean isFirst);

    boolean onSecondToggle(boolean isFirst);
}
