package com.yy.mobile.plugin.main.events;

/**
 * Asks the scene gift bead to show its icon again for the current scene type.
 */
public final class ShowSceneGiftIconEvent {
}
