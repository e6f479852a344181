/*
 * Carries a follow-guide type code and a show flag in public mutable fields, and prints both
 * through toString.
 */
package com.yy.mobile.ui.basefunction.followguide;

public class ShowFollowGuideEventArgs {

    public int mType;

    public boolean mIsShow;

    public ShowFollowGuideEventArgs(int type, boolean isShow) {
        this.mType = type;
        this.mIsShow = isShow;
    }

    @Override
    public String toString() {
        return "ShowFollowGuideEventArgs{" +
                "mType=" + mType +
                ", mIsShow=" + mIsShow +
                '}';
    }
}
