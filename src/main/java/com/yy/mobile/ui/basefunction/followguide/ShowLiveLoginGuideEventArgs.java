/*
 * Carries one public show flag for the live-login guide, with a toString that prints it.
 */
package com.yy.mobile.ui.basefunction.followguide;

public class ShowLiveLoginGuideEventArgs {

    public boolean mIsShow;

    public ShowLiveLoginGuideEventArgs(boolean isShow) {
        this.mIsShow = isShow;
    }

    @Override
    public String toString() {
        return "ShowLiveLoginGuideEventArgs{" +
                "mIsShow=" + mIsShow +
                '}';
    }
}
