package com.yy.mobile.plugin.main.events;

/**
 * Asks the gift bead to open the gift panel.
 */
public final class LoadGiftEvent {
}
