package com.yy.yylivekit.model;

/**
 * Plain holder of two ids. Note that toString labels it AppIDSet.
 */
public class AppIdSet {

    public final int ent;
    public final int sceneId;

    public AppIdSet(int ent, int sceneId) {
        this.ent = ent;
        this.sceneId = sceneId;
    }

    @Override
    public String toString() {
        return "AppIDSet{" +
                "ent=" + ent +
                ", sceneId=" + sceneId +
                '}';
    }
}
