/*
 * Watches the set of stream lines and reports when the line being played disappears from it. Each
 * updateStreamLineInfo call keeps the new line map, refreshes the current line from
 * VideoQualityManager, and compares against the previous map; the listener is told which line was
 * lost. The previous map is forgotten on leaving the channel, on a NoVideoStreamEvent and on a
 * role change, so the next update after any of these cannot report a break. Creating an instance
 * subscribes it to channel status and binds its bus events.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.channel.ChannelStatusObservable;
import com.yy.mobile.sdkwrapper.flowmanagement.base.channel.FlowChannelState;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.base.c.ChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.common.RoleManager;
import com.yy.mobile.util.log.MLog;

import java.util.List;
import java.util.Map;

class CurLineBrokenDetector implements EventCompat, ChangeListener {
    private static final String TAG = "CurLineBrokenDetector";

    interface LineBrokenListener {
        void onCurrentLineBroken(int preline);
    }

    /**
     * The line last played; it is 0 at start and after leaving the channel.
     */
    private int mCurrentLine = 0;
    private LineBrokenListener mListener;
    /**
     * Line map from the previous update, compared with the next one; null means there is none.
     */
    private Map<Integer, List<AudienceVideoQuality>> mFullLineQuality;
    private EventBinder mSniperEventBinder;
    /**
     * Holds 0 for the audience role and 1 otherwise; it is compared with the current role at each
     * update.
     */
    private int mIsAnchorRole = RoleManager.getInstance().isAudienceRole() ? 0 : 1;

    CurLineBrokenDetector(LineBrokenListener listener) {
        mListener = listener;
        ChannelStatusObservable.getInstance().subscribe(this);
        onEventBind();
    }

    @Override
    public void onChange(String currentScene) {
        FlowChannelState state = ChannelStatusObservable.getInstance().getState();

        MLog.info(TAG, "channel state change: " + currentScene + ", state=" + state);
        // Only LEAVED resets; other states keep the line and the map.
        if (state == FlowChannelState.LEAVED) {
            mCurrentLine = 0;
            mFullLineQuality = null;
        }
    }

    /**
     * Notifies the listener when the current line was in the previous line info
     * but is missing from the new, non-empty one.
     */
    void updateStreamLineInfo(Map<Integer, List<AudienceVideoQuality>> curLineQuality) {
        // Runs first, so a map kept under the other role is never compared with this one.
        resetFullLineQualitiesIfRoleChange();

        MLog.info(TAG, "[updateStreamLineInfo] curLineQuality=" + curLineQuality);

        Map<Integer, List<AudienceVideoQuality>> preLineQuality = mFullLineQuality;
        MLog.info(TAG, "[updateStreamLineInfo] preLineQuality=" + preLineQuality);

        mFullLineQuality = curLineQuality;

        // Runs after the map is stored, so the check below uses the line VideoQualityManager
        // reports now. If it has no available qualities, the last line that was set stays.
        updateCurLine();

        MLog.info(TAG, "mCurrentLine=" + mCurrentLine);
        if (mCurrentLine >= 0 && preLineQuality != null && preLineQuality.containsKey(mCurrentLine)
                && curLineQuality != null && curLineQuality.size() > 0) {
            if (!curLineQuality.containsKey(mCurrentLine)) {
                MLog.info(TAG, "notifyLineBroken, mCurrentLine=%d, preFullLine=%s", mCurrentLine, preLineQuality);
                mListener.onCurrentLineBroken(mCurrentLine);
            }
        }
    }

    private void resetFullLineQualitiesIfRoleChange() {
        int curRole = RoleManager.getInstance().isAudienceRole() ? 0 : 1;

        if (curRole != mIsAnchorRole) {
            MLog.info(TAG, "Role changed, pre=%d, cur=%d", mIsAnchorRole, curRole);
            mFullLineQuality = null;
            mIsAnchorRole = curRole;
        }
    }

    void updateCurrentLine(Integer line) {
        MLog.info(TAG, "onUpdateCurStreamLine,curLine=%d", line);
        // A null line throws NullPointerException when it is unboxed.
        mCurrentLine = line;
    }

    private void updateCurLine() {
        List<AudienceVideoQuality> availableVideoQuality =
                VideoQualityManager.getInstance().getAvailableVideoQualities();
        if (availableVideoQuality != null && availableVideoQuality.size() != 0) {
            mCurrentLine = VideoQualityManager.getInstance().getCurrentVideoLine();
        }
    }


    @BusEvent(sync = true)
    public void onNoVideoStreamEvent(NoVideoStreamEvent event) {
        MLog.info(TAG, "onNoVideoStreamEvent:" + event);
        // Forgetting the map stops the next update from comparing against lines from before the
        // stream was lost.
        mFullLineQuality = null;
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused for later binds.
        if (mSniperEventBinder == null) {
            mSniperEventBinder = new CurLineBrokenDetector$$EventBinder();
        }
        mSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if(mSniperEventBinder != null) {
            // Does nothing if events were never bound.
            mSniperEventBinder.unBindEvent();
        }
    }

}
