/*
 * Places a SongChooseAccess built with argument 1 in the module's first view and keeps it for the
 * module's lifetime. It forwards orientation changes to the access and destroys it when the module
 * is disposed.
 */
package com.yy.live.module.songchoose;

import android.view.ViewGroup;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.songchoose.SongChooseAccess;

public class SongChooseModule extends ELBasicModule {
    private SongChooseAccess songChooseAccess;

    @Override
    public void init(ELModuleContext moduleContext, String appName) {
        super.init(moduleContext, appName);
        ViewGroup mRootView = (ViewGroup) moduleContext.getView(0);
        // Later init calls find the field already set and skip creation, so attach and create run
        // only once.
        if (songChooseAccess == null) {
            songChooseAccess = new SongChooseAccess(1);
            songChooseAccess.attach(mContext);
            songChooseAccess.create(moduleContext.getSaveInstance(), mRootView);
        }
    }

    @Override
    public void onOrientationChanges(boolean isPortraitScreen) {
        if (songChooseAccess != null) {
            songChooseAccess.orientationChanged(isPortraitScreen);
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // Base disposal runs first, and destroy is skipped if init never ran.
        if (songChooseAccess != null) {
            songChooseAccess.destroy();
        }
    }

}
