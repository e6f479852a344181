/*
 * Module that hosts a diamond broadcast view controller inside the module context's first view.
 * init writes a single-space string under "openShow" in CommonPref, then creates the controller
 * once if an activity context exists. Pause, dispose, orientation and visibility callbacks are
 * passed on to the controller. Both gone and invisible map to hide, and visible maps to show. If
 * the controller was never created, every callback does nothing.
 */
package com.yy.live.module.DiamondBroadcastModule.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.fullservicebroadcast.DiamondBroadcastViewController;
import com.yy.mobile.util.pref.CommonPref;

public class FullSeviceBoradCastModule extends ELBasicModule {

    private DiamondBroadcastViewController diamondBroadcastViewController;


    @Override
    public void init(ELModuleContext modudleContext, String tag) {
        super.init(modudleContext, tag);
        ViewGroup view = modudleContext.getView(0);
        CommonPref.getInstance().put("openShow", " ");
        // The guard stops a repeated init from creating a second controller. If mContext is null,
        // no controller is made.
        if (diamondBroadcastViewController == null && mContext != null) {
            diamondBroadcastViewController = createViewController(mContext, view);
        }
    }

    /**
     * Protected factory, so a subclass can return a different controller for the same context and
     * parent.
     */
    protected DiamondBroadcastViewController createViewController(Context context,ViewGroup viewGroupParent){
        return new DiamondBroadcastViewController(context, viewGroupParent);
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {
        if (diamondBroadcastViewController != null) {
            diamondBroadcastViewController.onOrientationChanges(isLandscape);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (diamondBroadcastViewController != null) {
            diamondBroadcastViewController.onPause();
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (diamondBroadcastViewController != null) {
            // Dispose ends the controller's life through onDestory, after the base module's own
            // dispose.
            diamondBroadcastViewController.onDestory();
        }

    }

    @Override
    public void onModuleGone() {
        super.onModuleGone();
        if (diamondBroadcastViewController != null) {
            diamondBroadcastViewController.hide();
        }
    }

    @Override
    public void onModuleInvisible() {
        super.onModuleInvisible();
        if (diamondBroadcastViewController != null) {
            diamondBroadcastViewController.hide();
        }
    }

    @Override
    public void onModuleVisible() {
        super.onModuleVisible();
        if (diamondBroadcastViewController != null) {
            diamondBroadcastViewController.show();
        }
    }


}
