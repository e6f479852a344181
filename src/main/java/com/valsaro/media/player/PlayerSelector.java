/*
 * Hands out MediaPlayer2 instances from a lazy singleton. SOFA_TYPE reuses the first pooled
 * SofaPlayer whose isReady holds, or else creates a new one and adds it to the pool. Every other
 * type gets a fresh SystemPlayer. A SofaPlayer comes back through releasePlayer after it stops,
 * and it stays pooled unless the pool holds more than MAX_PLAYERS.
 */
package com.valsaro.media.player;

import common.PortStatusInfo;

import android.content.Context;
import android.view.View;

import com.valsaro.media.core.PlayerType;

import player.MediaPlayer2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayerSelector {

    private static final String TAG = "SohuPlayerSelector";
    /**SOFA SDK播放器实例列表**/
    private List<SofaPlayer> players = new ArrayList<>(MAX_PLAYERS);

    public static PlayerSelector getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final PlayerSelector INSTANCE = new PlayerSelector();
    }

    private static final int MAX_PLAYERS = 3;
    /**SOFA SDK播放器实例销毁**/
    public void releasePlayer(SofaPlayer player) {
        // A pooled player is kept for reuse unless the list holds more than 3 entries, in which
        // case this one is destroyed and removed. A player that is not in the pool is destroyed.
        if (players.contains(player)) {
            if (players.size() > MAX_PLAYERS) {
                player.destroy();
                players.remove(player);
            }
        } else {
            player.destroy();
        }
    }

    public MediaPlayer2 createMediaPlayer2(Context context, PlayerType type, View playView) {
        // 系统播放器使用 application context
        Context applicationContext = context.getApplicationContext();

        MediaPlayer2 realPlayCorePlayer;
        switch (type) {
            case SOFA_TYPE:
                PortStatusInfo.log(TAG, "SohuPlayerSelector SOFA_TYPE");
                SofaPlayer sofaPlayer = null;
                Iterator<SofaPlayer> it = players.iterator();
                PortStatusInfo.logObject(TAG + "多实例问题", "fyf-------createMediaPlayer() call with: " + "hasNext = " + it.hasNext());
                while (it.hasNext()) {
                    SofaPlayer next = it.next();
                    // isReady skips players that are still between stop2 and onStopped, and
                    // players whose SDK player has been released.
                    if (next.isReady()) {
                        sofaPlayer = next;
                        PortStatusInfo.logObject(TAG + "多实例问题", "fyf-------createMediaPlayer() call with: sofaPlayer@"+next.hashCode()+", listSize = "+players.size());
                        break;
                    }
                }
                // The cap is not checked here, so the pool can grow past MAX_PLAYERS;
                // releasePlayer later shrinks it one player at a time.
                if (sofaPlayer == null) {
                    sofaPlayer = new SofaPlayer(context);
                    PortStatusInfo.debug(TAG + "多实例问题", "fyf-------之前列表中没有可用的播放器实例, 创建 SofaPlayer@"+sofaPlayer.hashCode());
                    players.add(sofaPlayer);
                }
                realPlayCorePlayer = sofaPlayer;
                break;
            case SYSTEM_TYPE:
            default:
                PortStatusInfo.log(TAG, "SohuPlayerSelector SYSTEM_TYPE");
                // SystemPlayer gets the application context, while a new SofaPlayer gets the
                // caller's context as passed.
                realPlayCorePlayer = new SystemPlayer(applicationContext, playView);
                break;
        }
        return realPlayCorePlayer;
    }

}
