/*
 * Static helpers for the channel PK layout and its link call. The video ratio and top margin
 * switch on ChannelPkState.isNew, and the LianMai methods forward to PkLiveController.
 */
package com.yy.mobile.channelpk.plugin;

import com.yy.mobile.channelpk.coremodule.ChannelPkState;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.yy.mobile.liveapi.layout.VideoLayoutConfig;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;

public class ChannelPkManager {
    private static final String TAG = "[channelpk_main] ";
    /**
     * Cached, but every getRatio call recomputes it, so a value passed to setRatio holds only
     * until the next getRatio call.
     */
    private static float mRatio = 1.3333334f;
    private static int marginTop = 80;

    public static float getRatio() {

        if (ChannelPkState.isNew()) {
            mRatio = CoreFactory.getCore(VideoLayoutConfig.class).getVideoContainerRate();
            // fall back to 4:3 when the container rate is not usable
            if (mRatio < 0.2) {
                mRatio = 1.3333334f;
            }
        } else {

            mRatio = 1.3333334f;
        }
        MLog.info(TAG, "currentRatio:" + mRatio);
        return mRatio;
    }

    public static void setRatio(float mRatio) {
        ChannelPkManager.mRatio = mRatio;
        MLog.info(TAG, "setRatio:" + ChannelPkManager.mRatio);
    }

    public static int getMarginTop() {
        if (ChannelPkState.isNew()) {
            // The new layout has no top offset; the old layout uses 80 dp converted to pixels for
            // the screen, so the result depends on density, for example 240 px at 3x.
            marginTop = ScreenUtil.getInstance().dip2px(0);
        } else {
            marginTop = ScreenUtil.getInstance().dip2px(80);
        }
        return marginTop;
    }

    public static void startLianMai(long fromTopId, long fromSubId, long uid) {
        CoreManagerBase.getCore(PkLiveController.class).startTransChannelLianMai(fromTopId, fromSubId, uid, -1);
        MLog.info(TAG, "LianMai Start");
    }

    public static void endLianMai(long fromTopId, long fromSubId, long uid) {
        CoreManagerBase.getCore(PkLiveController.class).exitTransChannelLianMai(
                fromTopId,
                fromSubId,
                uid, -1);
        MLog.info(TAG, "LianMai End");
    }
}
