package com.yy.mobile.ui.gift.core;

import com.garvato.core.CoreService;

/**
 * Whether the gift panel is on screen. The gift panel sets it while its view exists, and the gift
 * icon stops its breathing animation while it is set.
 */
public interface GiftCoreService extends CoreService {

    boolean isUiShown();

    void setUiShown(boolean uiShown);

    boolean shouldStopIconAnimation();
}
