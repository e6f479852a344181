/*
 * Holds the mutable state of one play-one-game invite: a game code, host info and a cancel flag.
 */
package com.garvato.core.playonegame;

import com.yy.mobile.liveapi.plugins.PlayOneGameHostInfo;

public class InviteState {
    private int game = 0;
    private PlayOneGameHostInfo hostInfo;
    private boolean canceled = false;

    /**
     * Clears the host info's own contents before dropping the reference, then resets canceled; the
     * game code is left unchanged.
     */
    public void clear() {
        if (hostInfo != null) {
            hostInfo.clear();
            hostInfo = null;
        }
        canceled = false;
    }

    public PlayOneGameHostInfo getHostInfo() {
        return hostInfo;
    }

    public void setHostInfo(PlayOneGameHostInfo hostInfo) {
        this.hostInfo = hostInfo;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
    }

    /**
     * Codes 1 and 2 map to fixed names; any other code, including the default 0, yields an empty
     * string.
     */
    public String getGameName() {
        switch (game) {
            case 1:
                return "欢乐篮球";
            case 2:
                return "吃货脸萌";
        }
        return "";
    }
}
