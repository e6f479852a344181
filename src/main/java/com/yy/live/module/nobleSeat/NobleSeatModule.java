/*
 * Live-room module that owns one NobleSeatController: init creates it with the module context and
 * fragment manager, and the module forwards orientation, resume, pause and dispose calls to it.
 * onDispose releases the controller and sets it to null, so later lifecycle calls do nothing.
 */
package com.yy.live.module.nobleSeat;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.nobleSeat.NobleSeatController;

/**
 * 典享座 modul
 */
public class NobleSeatModule extends ELBasicModule {
    /**
     * Null before init and after onDispose; every forwarding method checks for null first.
     */
    protected NobleSeatController nobleSeatController;

    @Override
    public void init(ELModuleContext moduleContext, String uuid) {
        super.init(moduleContext, uuid);

        initController();
    }

    /**
     * Runs from init after super.init, and reads mContext and mComponent.
     */
    protected void initController() {
        nobleSeatController = new NobleSeatController();
        nobleSeatController.init(mContext, mComponent.getFragmentManager());
    }

    @Override
    public void onOrientationChanges(boolean isOrientation) {
        if (nobleSeatController != null) {
            nobleSeatController.onOrientationChanges(isOrientation);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nobleSeatController != null) {
            nobleSeatController.onResume();
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (nobleSeatController != null) {
            nobleSeatController.onDispose();
            nobleSeatController = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nobleSeatController != null) {
            nobleSeatController.onPause();
        }
    }
}
