/*
 * Holds a user's uid and game id, both given at construction, plus an avatar and a nickname that
 * are set afterwards. It implements ActionResult typed to a Flowable of Boolean, and has only
 * getters and setters.
 */
package com.garvato.liveapi.session;

import com.yy.mobile.model.ActionResult;

import io.reactivex.Flowable;

public final class GameUserInfo implements ActionResult<Flowable<Boolean>> {
    private long uid;
    private int gameId;
    private String myAvater;
    /**
     * The constructor sets neither myAvater nor myNick, so both getters return null until their
     * setters are called.
     */
    private String myNick;

    public GameUserInfo(long uid, int gameId) {
        this.uid = uid;
        this.gameId = gameId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setMyAvater(String myAvater) {
        this.myAvater = myAvater;
    }

    public void setMyNick(String myNick) {
        this.myNick = myNick;
    }
    public String getMyAvater() {
        return myAvater;
    }
    public String getMyNick() {
        return myNick;
    }


}
