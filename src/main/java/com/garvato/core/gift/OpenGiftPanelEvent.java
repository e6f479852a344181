package com.garvato.core.gift;

/**
 * Asks the room to open the gift panel; showGiftBag is true when the bag page is wanted.
 */
public class OpenGiftPanelEvent {
    public final boolean showGiftBag;

    public OpenGiftPanelEvent(boolean showGiftBag) {
        this.showGiftBag = showGiftBag;
    }
}
