package com.yy.mobile.ui.gift.core;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.garvato.core.AbstractBaseCore;

/**
 * Keeps the gift panel's shown flag; the icon animation is to stop exactly while it is set.
 */
@DartsRegister(dependent = GiftCoreService.class)
public class GiftCoreServiceImpl extends AbstractBaseCore implements GiftCoreService {

    private volatile boolean uiShown = false;

    @Override
    public boolean isUiShown() {
        return uiShown;
    }

    @Override
    public void setUiShown(boolean uiShown) {
        this.uiShown = uiShown;
    }

    @Override
    public boolean shouldStopIconAnimation() {
        return uiShown;
    }
}
