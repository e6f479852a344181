/*
 * Registers the DanMuModeService implementation; both queries return true unconditionally, so the
 * red dot and the revised mode are always on.
 */
package com.yy.mobile.ui.danmu;

import com.yy.android.sniper.annotation.sneak.DartsRegister;

@DartsRegister(dependent = DanMuModeService.class)
public class DanMuModeServiceImpl implements DanMuModeService {

    @Override
    public boolean shouldShowRedDotOnDanMuIcon() {
        return true;
    }

    @Override
    public boolean isDanMuModeInEntertainmentChannel() {
        return true;
    }
}
