/*
 * Turns audio off for every player held by PlayerListHolder. It returns how many players were
 * muted.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.action;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.PlayerListHolder;
import com.yy.yylivekit.audience.LivePlayer;
import com.bratevik.utils.CollectionUtils;

import java.util.List;

/*
* 关闭所有流的音频
* */
public class StopAllAudioAction extends AudienceAction {

    private static final String TAG = "StopAllAudioAction";

    @Override
    public int onAction() {
        List<LivePlayer> list = PlayerListHolder.getInstance().getPlayers();
        for (LivePlayer player : list) {
            player.setAudioEnable(false);
        }

        // The count is the size of the player list, so an empty list returns 0.
        return CollectionUtils.size(list);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
