/*
 * Creates a lucky-list controller from the module context and component during init, and destroys
 * it on dispose. Orientation changes are ignored.
 */
package com.yy.live.module.luckylist;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.turntable.popuptips.LuckyListController;

public class LuckyListModule extends ELBasicModule {

    private LuckyListController luckyListController;

    @Override
    public void init(ELModuleContext context, String busId) {
        super.init(context, busId);
        // If init runs again, the existing controller is kept rather than replaced.
        if (luckyListController == null) {
            luckyListController = new LuckyListController(mContext, mComponent);
        }
    }
    @Override
    public void onDispose() {
        super.onDispose();
        if (luckyListController != null) {
            luckyListController.onDestroy();
        }
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {

    }
}
