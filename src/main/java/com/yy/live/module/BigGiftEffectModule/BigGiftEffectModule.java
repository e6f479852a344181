/*
 * Wraps a big-gift effect controller as a live-room module. init takes the module context's first
 * view as a RelativeLayout, builds the controller and hands it the activity context and that
 * container. Orientation, pause, resume and dispose callbacks are then passed on to the
 * controller, each only if it has been created.
 */
package com.yy.live.module.BigGiftEffectModule;

import android.widget.RelativeLayout;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.gift.BigGiftEffectController;
import com.yy.mobile.util.log.MLog;

public class BigGiftEffectModule extends ELBasicModule {
    private static final String TAG = "BigGiftEffectModule";
    BigGiftEffectController bigGiftEffectController;
    RelativeLayout fox;

    @Override
    public void init(ELModuleContext modudleContext, String tag) {
        super.init(modudleContext, tag);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[zmx 大礼物特效模板]");
        }
        // The cast requires view 0 to be a RelativeLayout; any other view type throws
        // ClassCastException here.
        fox = (RelativeLayout) modudleContext.getView(0);
        bigGiftEffectController = new BigGiftEffectController();
        bigGiftEffectController.setViewInfo(mContext,fox);
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {
        // The null check makes a callback that arrives before init a no-op instead of a crash.
        if(bigGiftEffectController != null) {
            bigGiftEffectController.onOrientationChanges(isLandscape);
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // The base module's dispose runs first, then the controller's deInit.
        if(bigGiftEffectController != null) {
            bigGiftEffectController.deInit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(bigGiftEffectController != null) {
            bigGiftEffectController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(bigGiftEffectController != null) {
            bigGiftEffectController.onResume();
        }
    }
}
