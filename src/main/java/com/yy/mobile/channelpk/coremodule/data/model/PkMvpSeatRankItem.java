/*
 * Holds one entry of a PK MVP seat or rank list: user id, rank, avatar URL, nickname and flags for
 * own team, MVP, failure and first rank. Fields are public and set directly; the getters return
 * them as stored, except isMyself, which compares the uid with the logged-in user on every call.
 */
package com.yy.mobile.channelpk.coremodule.data.model;

import com.yy.mobile.bizmodel.login.LoginUtil;

public class PkMvpSeatRankItem {

    public long uid;
    public int rank;
    public String headImageUrl;
    public boolean isOurTeam;


    /**
     * Flags default to false, so an item that is never filled in counts as neither MVP, failed nor
     * first.
     */
    public boolean mvp = false;
    public boolean failed = false;
    public String nick;
    public boolean firstRank = false;
    public boolean isMySelf = false;

    public boolean isOurTeam() {
        return isOurTeam;
    }

    public String getHeadImageUrl(){
        return headImageUrl;
    }

    public int rankNum() {
        return rank;
    }


    /**
     * Recomputes and overwrites isMySelf on each call instead of trusting the field; a uid of 0
     * never matches, so an empty item is not treated as the current user even when
     * LoginUtil.getUid() also returns 0.
     */
    public boolean isMyself() {
        if(uid!=0&&uid == LoginUtil.getUid()){
            isMySelf =  true;
        }else{
            isMySelf =  false;
        }
        return isMySelf;
    }
    public boolean isFailed(){
        return failed;
    }
    public boolean isMvp(){
        return mvp;
    }
    public boolean isFirstRank(){
        return firstRank;
    }

    @Override
    public String toString() {
        return "PkMvpSeatRankItem{" +
                "uid=" + uid +
                ", rank=" + rank +
                ", headUrl='" + headImageUrl + '\'' +
                ", isOurTeam=" + isOurTeam +
                ", isMvp=" + mvp +
                ", isFailse=" + failed +
                ", nick='" + nick + '\'' +
                ", isFirstRank=" + firstRank +
                '}';
    }
}
