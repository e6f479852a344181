/*
 * Declares a core-service callback for gift-config changes and per-item score progress.
 */
package com.garvato.core.gift;

import com.garvato.core.CoreService;

public interface GiftCallback extends CoreService {

    void onGiftConfigChanged();

    void onGiftProgress(final long itemId, final int score);
}
