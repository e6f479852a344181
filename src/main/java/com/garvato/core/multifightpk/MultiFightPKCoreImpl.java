/*
 * Holds client-side state for the current multi-player fight: a started flag, the current and
 * previous status codes, and a map from team name to member uids. Callers set the flag and replace
 * the team map, then read both back. findTeamNameByUid turns a uid into a display label from the
 * channel owner and that map. reset returns every field to its initial value.
 */
package com.garvato.core.multifightpk;

import androidx.annotation.NonNull;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.liveapi.i.MultiFightPkApi;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.bratevik.utils.CollectionUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 多人游戏core
 * @see MultiFightPkApi
 */
@DartsRegister(dependent = MultiFightPkApi.class)
public class MultiFightPKCoreImpl extends AbstractBaseCore implements EventCompat, MultiFightPkApi {

    private final static String TAG = "MultiFightPKCoreImpl";

    private boolean gameStarted;

    private int curGameStatus = GameStatus.UNKNOW;

    private int lastGameStatus = GameStatus.UNKNOW;

    /**
     * Keyed by team name. The shown code only clears and refills this instance, so getTeamInfo
     * returns the live map and updateTeamInfo changes it in place.
     */
    private Map<String, Set<Long>> teamInfo = new HashMap<>();

    public MultiFightPKCoreImpl() {
        onEventBind();
    }

    @Override
    public boolean isGameStarted() {
        return gameStarted;
    }

    @Override
    public void setGameStarted(boolean startFlag) {
        this.gameStarted = startFlag;
    }

    @Override
    public int getCurGameStatus() {
        return curGameStatus;
    }

    @Override
    public int getLastGameStatus() {
        return lastGameStatus;
    }

    @Override
    public Map<String, Set<Long>> getTeamInfo() {
        return teamInfo;
    }

    @Override
    public void updateTeamInfo(Map<String, Set<Long>> info) {
        // Clearing before putAll drops any team that is missing from the new map, so the result
        // holds exactly the passed teams.
        teamInfo.clear();
        teamInfo.putAll(info);
    }

    @Override
    @NonNull
    public String findTeamNameByUid(long uid) {

        // The channel owner check comes first and wins over any team membership. The uid 0 test
        // stops an unset owner uid from matching a zero query.
        if (CoreManagerBase.getChannelLinkCore().getChannelOwUid() == uid && 0 != uid) {
            return "房主";
        }

        if (CollectionUtils.empty(teamInfo)) {
            return "";
        }

        for (Map.Entry<String, Set<Long>> entry : teamInfo.entrySet()) {
            // Returns the first team whose set holds the uid, in HashMap iteration order, so a uid
            // listed in two teams gets either one. uid 0 never matches. Example: teams {"红": {5}}
            // and uid 5 give "红队".
            if (uid != 0 && !CollectionUtils.empty(entry.getValue()) && entry.getValue().contains(uid)) {
                return entry.getKey() + "队";
            }
        }

        // A non-owner uid that is in no team gets an empty label rather than null, which keeps the
        // @NonNull contract.
        return "";
    }

    @Override
    public void reset() {
        gameStarted = false;
        curGameStatus = GameStatus.UNKNOW;
        lastGameStatus = GameStatus.UNKNOW;
        teamInfo.clear();
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }

}
