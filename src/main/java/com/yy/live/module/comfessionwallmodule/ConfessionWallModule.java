/*
 * Hosts the confession wall by wrapping one ConfessionWallController: init builds it once against
 * the module's first view, and each later lifecycle, orientation and visibility callback is
 * forwarded to it. Every forward checks the field for null, so callbacks that arrive before init
 * are dropped.
 */
package com.yy.live.module.comfessionwallmodule;

import android.widget.RelativeLayout;

import com.yy.live.basic.ELAbsBehaviorComponent;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.comfessionwall.BaseDrive;
import com.yy.mobile.ui.comfessionwall.ConfessionWallController;
import com.yy.mobile.ui.comfessionwall.ConfessionWallDrive;

public class ConfessionWallModule extends ELAbsBehaviorComponent {

    ConfessionWallController confessionWallController;

    @Override
    public void init(ELModuleContext modudleContext, String channelId) {
        super.init(modudleContext, channelId);
        // The null check keeps a repeated init call from building a second controller over the
        // same container.
        if (null == confessionWallController) {
            ConfessionWallDrive drive = new ConfessionWallDrive(BaseDrive.MobileType.User);
            // View 0 of the module context must be a RelativeLayout, or this cast throws
            // ClassCastException.
            confessionWallController = new ConfessionWallController(mContext, (RelativeLayout) modudleContext.getView(0), drive);
            confessionWallController.init();

        }
    }

    @Override
    public void onOrientationChanges(boolean isPortrait) {
        if (null != confessionWallController) {
            confessionWallController.onOrientationChanges(isPortrait);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != confessionWallController) {
            confessionWallController.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != confessionWallController) {
            confessionWallController.onPause();
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (null != confessionWallController) {
            confessionWallController.onDispose();
        }
    }

    @Override
    public void setComponentVisibility(int componentId, int visibility) {
        if (null != confessionWallController) {
            confessionWallController.setComponentVisibility(visibility);
        }
    }
}
