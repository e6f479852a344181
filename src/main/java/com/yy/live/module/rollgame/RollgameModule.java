/*
 * Hosts one RollgameController in the module's first view and forwards module lifecycle calls to
 * it. The first init creates it, orientation changes go to orientationChanged, and visibility
 * changes call show or hide. Every callback checks the field for null, so calls made before init
 * do nothing.
 */
package com.yy.live.module.rollgame;

import android.view.ViewGroup;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;

public class RollgameModule extends ELBasicModule{



    private RollgameController controller;

    @Override
    public void init(ELModuleContext moduleContext, String appName) {
        super.init(moduleContext, appName);
        ViewGroup mRootView = (ViewGroup) moduleContext.getView(0);
        // The null check stops a repeated init from creating and attaching a second controller.
        if (controller == null) {
            controller = new RollgameController(0);
            controller.attach(mContext);
            controller.create(moduleContext.getSaveInstance(), mRootView);
        }
    }

    @Override
    public void onOrientationChanges(boolean isPortraitScreen) {
        if (controller != null) {
            controller.orientationChanged(isPortraitScreen);
        }
    }

    @Override
    public void onModuleInvisible() {
        super.onModuleInvisible();

        if (controller != null) {
            controller.hide();
        }
    }

    @Override
    public void onModuleVisible() {
        super.onModuleVisible();
        if (controller != null) {
            controller.show();
        }
    }
}
