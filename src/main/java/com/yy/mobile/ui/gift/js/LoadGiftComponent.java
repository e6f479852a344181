package com.yy.mobile.ui.gift.js;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.LoadGiftEvent;

/**
 * The web page's "ui.loadGift" call: opens the gift panel, which the gift bead does on
 * LoadGiftEvent.
 */
public class LoadGiftComponent {

    /**
     * The page's parameter is not read: the panel opens the same way for every call.
     */
    public void loadGift(String param) {
        EventBus.getDefault().post(new LoadGiftEvent());
    }
}
