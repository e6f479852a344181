/*
 * Base for video on/off commands: the flag is fixed at construction, and subclasses read it
 * through isEnable inside onEnableVideo.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.command;

public abstract class EnableVideoCommand {

    private boolean mEnable;

    public EnableVideoCommand(boolean enable){
        mEnable = enable;
    }

    public abstract void onEnableVideo();

    public abstract String getTag();

    public boolean isEnable() {
        return mEnable;
    }
}
