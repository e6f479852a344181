package com.garvato.core.cavalier;

import com.yy.mobile.util.DontProguardClass;

/**
 * The combo achievement broadcast, mapped from the JSON of the combo broadcast response: who
 * (uid, name) reached which level by sending flyNum of the flyFlag gift.
 */
@DontProguardClass
public class ComboBroadcastInfo {
    public long uid;
    public String name = "";
    public int level;
    public String flyFlag = "";
    public int flyNum;

    @Override
    public String toString() {
        return "ComboBroadcastInfo{uid=" + uid + ", name=" + name + ", level=" + level
                + ", flyFlag=" + flyFlag + ", flyNum=" + flyNum + '}';
    }
}
