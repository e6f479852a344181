package com.yy.mobile.channelpk.coremodule.data.model;

/**
 * One row of an MVP contribution rank list: the user, the rank (from 1), and the score.
 */
public class MvpRankItem {
    private long uid;
    private int rank;
    private String nick;
    private String headUrl;
    private int score;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
