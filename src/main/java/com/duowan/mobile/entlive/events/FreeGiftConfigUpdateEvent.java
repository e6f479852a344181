/*
 * Carries a list of free gift config items to subscribers, read back through getItems.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftConfigParser.FreeGiftConfigItem;
import java.util.List;

/**
 * Posted with the new free gift configuration.
 */
public class FreeGiftConfigUpdateEvent {
    /**
     * Holds the reference passed in, so getItems returns that same list, null included.
     */
    private final List<FreeGiftConfigItem> items;

    public FreeGiftConfigUpdateEvent(List<FreeGiftConfigItem> items) {
        this.items = items;
    }

    public List<FreeGiftConfigItem> getItems() {
        return items;
    }
}
