/*
 * Builds an ActMedalController during init, passing the module context, and hands disposal on to
 * it; orientation changes are ignored.
 */
package com.yy.live.module.actMedal;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.actmedal.ActMedalController;

public class ActMedalModule extends ELBasicModule {

    private ActMedalController medalController;

    @Override
    public void init(ELModuleContext moduleContext, String moduleKey) {
        super.init(moduleContext, moduleKey);
        medalController = new ActMedalController();
        medalController.init(mContext);
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // The null check covers a dispose that arrives before init has created the controller.
        if (medalController != null) {
            medalController.onDispose();
        }
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {
    }
}
