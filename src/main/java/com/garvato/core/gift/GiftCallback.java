package com.garvato.core.gift;

import com.garvato.core.CoreMarker;

public interface GiftCallback extends CoreMarker {

    /**
     * Carries no data, so receivers must read the config again themselves.
     */
    void onGiftConfigChanged();

    void onGiftProgress(final long itemId, final int score);
}
