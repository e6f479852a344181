/*
 * Keeps one shared flag for whether the anchor label layout is shown, starting true.
 * onAnchorLabelLayoutChange stores a new value and posts it on the default EventBus as an
 * AnchorLableType TopLeftCornerActCommonType_EventArgs.
 */
package com.yy.live.module.LeftTopWebView;

import com.duowan.mobile.entlive.events.TopLeftCornerActCommonType_EventArgs;
import com.yy.mobile.EventBus;

public class AnchorLabelState {

    private boolean anchorLabelShow = true;

    private AnchorLabelState() {
    }

    private static AnchorLabelState instance;

    /**
     * The instance is created lazily on the first call and reused after that.
     */
    public static AnchorLabelState getInstance() {
        if (instance == null) {
            instance = new AnchorLabelState();
        }
        return instance;
    }

    public void onAnchorLabelLayoutChange(boolean show) {
        anchorLabelShow = show;
        EventBus.getDefault().post(new TopLeftCornerActCommonType_EventArgs(TopLeftCornerActCommonType_EventArgs.MessageType.AnchorLableType, show));
    }

    public boolean isAnchorlableLayoutShow() {
        return anchorLabelShow;
    }


}
