/*
 * Mutable event payload pairing a current and a previous integer game status, both public, so a
 * listener sees the old and new values of one change together.
 */
package com.yy.mobile.liveapi.i;

public class GameStatusChangedEventArgs {
    public int curStatus;
    public int mLastStatus;

    public GameStatusChangedEventArgs(int curStatus, int lastStatus) {
        this.curStatus = curStatus;
        this.mLastStatus = lastStatus;
    }

    public String toString() {
        return "MultiFightPK_OnGameStatusChanged_EventArgs{mCurStatus=" + this.curStatus + ", mLastStatus=" + this.mLastStatus + '}';
    }
}
