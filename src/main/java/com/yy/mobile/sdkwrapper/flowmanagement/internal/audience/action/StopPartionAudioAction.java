/*
 * Mutes the listed uids and turns audio on for every other stream. It gets or creates a player for
 * each live info in LiveInfoListHolder and returns the number muted.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.action;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.List;

public class StopPartionAudioAction extends AudienceAction {

    private static final String TAG = "StopPartionAudioAction";

    /**
     * A null or empty list applies no filter, so every stream is muted.
     */
    private List<Long> uids = null;

    public StopPartionAudioAction(List<Long> uids) {
        this.uids = uids;
    }

    @Override
    public int onAction() {
        int result = 0;
        List<LiveInfo> list = LiveInfoListHolder.getInstance().getLiveInfoList();
        for (LiveInfo info : list) {

            LivePlayer player = LivePlayerFactory.getInstance().getOrCreateLivePlayer(info);

            if (CollectionUtils.size(uids) > 0 && !uids.contains(info.uid)) {          // 不属于阻止的集合就要打开音频
                player.setAudioEnable(true);
            } else {
                result++;
                player.setAudioEnable(false);
            }
        }

        // Counts the muted streams. Example: uids [1, 3] with streams 1, 2 and 3 mutes 1 and 3,
        // enables 2, and returns 2.
        return result;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

}
