/*
 * Turns audio on for every player currently held by PlayerListHolder. It returns how many players
 * were affected.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.action;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.PlayerListHolder;
import com.yy.yylivekit.audience.LivePlayer;
import com.bratevik.utils.CollectionUtils;

import java.util.List;

/*
* 打开所有流的音频
* */
public class PlayAllAudioAction extends AudienceAction {

    private static final String TAG = "PlayAllAudioAction";

    @Override
    public int onAction() {
        List<LivePlayer> list = PlayerListHolder.getInstance().getPlayers();
        for(LivePlayer player : list){
            player.setAudioEnable(true);
        }
        // The count is the size of the player list, so an empty list returns 0.
        return CollectionUtils.size(list);
    }


    @Override
    public String getLogTag() {
        return TAG;
    }
}
