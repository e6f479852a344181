/*
 * Wires a heat-ball effect controller into the module lifecycle. init builds the controller on the
 * context's first view and gives it the current orientation. Later orientation changes are
 * forwarded to it, and dispose tears it down.
 */
package com.yy.live.module.heatball;

import android.content.res.Configuration;
import android.view.ViewGroup;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.gift.hotball.HeatBallEffectController;

public class HotBallModule extends ELBasicModule {

    private HeatBallEffectController heatBallController;

    @Override
    public void init(ELModuleContext context, String busId) {
        super.init(context, busId);
        ViewGroup viewGroup = context.getView(0);
        heatBallController = new HeatBallEffectController(mContext, viewGroup);
        // Orientation is read only once, at init, so the controller starts in the right layout.
        // Any value other than landscape, including portrait or undefined, is passed as false.
        int orientation = getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            heatBallController.setOrientation(true);
        } else {
            heatBallController.setOrientation(false);
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // The controller exists only after init, so dispose and orientation calls that arrive
        // earlier are ignored.
        if (heatBallController != null) {
            heatBallController.onDestroy();
        }
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {
        if (heatBallController != null) {
            heatBallController.onOrientationChange(isLandscape);
        }
    }
}
