/*
 * Immutable holder of an ent id and a scene id in which appId always equals ent; toString prints
 * ent and sceneId but leaves out appId.
 */
package com.yy.yylivekit.model;

public class AppIdSet {

    public final int ent;
    /** The app id that requests carry: the ent id. */
    public final int appId;
    public final int sceneId;

    public AppIdSet(int ent, int sceneId) {
        this.ent = ent;
        this.appId = ent;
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
