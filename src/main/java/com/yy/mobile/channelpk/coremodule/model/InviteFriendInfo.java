/*
 * One entry of the PK invite-friend list, filled by InviteFriendsListInfo.setData from one row of
 * string values.
 */
package com.yy.mobile.channelpk.coremodule.model;

/**
 * PK invite friend Info
 */

public class InviteFriendInfo {
    public String name;
    public long uid;
    public String pic;
    public long topCid;
    public long subCid;
    public int status;
    //特殊样式
    public int specialStyle;

    /**
     * -1 means no rank data; setData sets division, phase and starNum back to -1 for non-rank
     * lists and overwrites them only for keys present in a rank-list row.
     */
    public int division = -1;
    //赛季
    public int phase = -1;
    //升星
    public int starNum = -1;

    @Override
    public String toString() {
        return "InviteFriendInfo{" +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", uid=" + uid +
                ", top=" + topCid +
                ", sub=" + subCid +
                ", division=" + division +
                ", phase=" + phase +
                ", starNum=" + starNum +
                ", status=" + status +
                ", specialStyle=" + specialStyle +
                '}';
    }
}
