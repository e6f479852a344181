/*
 * Holds an int result, a long uid and a LeaveReplayInfo reference in public final fields set at
 * construction.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.mobilelive.LeaveReplayInfo;

public final class LeaveReplayEvent {
    public final int mResult;
    public final long uid;
    public final LeaveReplayInfo info;

    public LeaveReplayEvent(int result, long uid, LeaveReplayInfo info) {
        this.mResult = result;
        this.uid = uid;
        this.info = info;
    }
}
