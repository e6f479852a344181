/*
 * Holds the mutable state of one invite session: the game type, the host info and whether the host
 * canceled. PlayOneGameImpl keeps a single instance, fills it from invite notices and successful
 * invites, reads host ids from it for later requests, and clears it when the state returns to
 * idle.
 */
package com.garvato.core.playonegame;

import com.yy.mobile.liveapi.plugins.PlayOneGameHostInfo;

public class PlayOneGameInfo {
    private int gameType = 0;
    private PlayOneGameHostInfo hostInfo;
    private boolean hostCanceled = false;


    /**
     * Resets host info and the canceled flag but keeps gameType, so getGameName still returns the
     * last game's name afterwards.
     */
    public void clear() {
        if (hostInfo != null) {
            hostInfo.clear();
            hostInfo = null;
        }
        hostCanceled = false;
    }

    public PlayOneGameHostInfo getHostInfo() {
        return hostInfo;
    }

    public void setHostInfo(PlayOneGameHostInfo hostInfo) {
        this.hostInfo = hostInfo;
    }

    public boolean isHostCanceled() {
        return hostCanceled;
    }

    public void setHostCanceled(boolean hostCanceled) {
        this.hostCanceled = hostCanceled;
    }


    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    /**
     * Returns a display name for types 1 and 2 and an empty string for any other value.
     */
    public String getGameName() {
        String name = "";
        switch (gameType) {
            case 1:
                name = "欢乐篮球";
                break;
            case 2:
                name = "吃货脸萌";
                break;
        }
        return name;
    }

}
