/*
 * Turns audio on for the listed uids and mutes every other stream. It walks all live infos in
 * LiveInfoListHolder and gets or creates a player for each.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.action;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.List;

/*
* 打开某些流的音频
* */
public class PlayPartionAudioAction extends AudienceAction {

    private static final String TAG = "PlayPartionAudioAction";

    /**
     * A null or empty list applies no filter, so every stream gets audio.
     */
    private List<Long> uids = null;

    public PlayPartionAudioAction(List<Long> uids) {
        this.uids = uids;
    }

    @Override
    public int onAction() {
        int result = 0;
        List<LiveInfo> list = LiveInfoListHolder.getInstance().getLiveInfoList();
        for (LiveInfo info : list) {

            // Creates missing players, so after this loop every held live info has a player.
            LivePlayer player = LivePlayerFactory.getInstance().getOrCreateLivePlayer(info);

            // 非指定的流要静音
            if (CollectionUtils.size(uids) > 0 && !uids.contains(info.uid)) {
                player.setAudioEnable(false);
            } else {
                player.setAudioEnable(true);
                result++;
            }
        }

        // Counts the enabled streams. Example: uids [2] with streams 1, 2 and 3 enables 2, mutes 1
        // and 3, and returns 1. An empty list returns 3.
        return result;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

}
