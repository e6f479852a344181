/*
 * Hosts two controllers on the context's first view. The magic-hat controller is created once and
 * kept across repeated init calls. The crystal-ball controller is rebuilt on every init, after any
 * previous instance is destroyed. Pause is forwarded only to the crystal ball, while orientation
 * changes and dispose reach both controllers.
 */
package com.yy.live.module.magichat;

import android.view.ViewGroup;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.magichat.MagicCrystalBallController;
import com.yy.mobile.ui.magichat.MagicHatController;

public class MagicHatModule extends ELBasicModule {


    private MagicHatController magicHatController;
    private MagicCrystalBallController crystalBallController;
    ViewGroup parent;


    @Override
    public void init(ELModuleContext context, String busId) {
        super.init(context, busId);
        parent = context.getView(0);
        if (magicHatController == null) {
            magicHatController = new MagicHatController(mContext, parent);
        }
        // Destroying the old crystal ball before replacing it means a second init does not leave
        // the earlier instance running.
        if (crystalBallController != null) {
            crystalBallController.destroy();
        }
        crystalBallController = new MagicCrystalBallController();
        // attach is called with the context before create, which also receives the saved instance
        // state and the parent view.
        crystalBallController.attach(mContext);
        crystalBallController.create(context.getSaveInstance(), parent);


    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (magicHatController != null) {
            magicHatController.onDestroy();
        }
        if (crystalBallController != null) {
            crystalBallController.destroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the crystal ball has a pause hook; the magic-hat controller is not told about
        // pause.
        if (crystalBallController != null) {
            crystalBallController.pause();
        }
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {
        if (magicHatController != null) {
            magicHatController.onOrientationChange(isLandscape);
        }
        if (crystalBallController != null) {
            crystalBallController.orientationChanged(isLandscape);
        }
    }
}
