/*
 * Holds the server's reply on whether today's sign-in is done, with fields mapped to the JSON keys
 * serverTime, is_sign and can_get_today. SignRespParser.parseCheckSignedRespInfo builds it. An
 * empty response gives an instance whose time is null and whose flags are both 0.
 */
package com.garvato.core.signin.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckSignedRespInfo implements Serializable {
    @SerializedName("serverTime")
    private String serverTime;
    @SerializedName("is_sign")
    private int isSign;
    @SerializedName("can_get_today")
    private int canGetToday;
    @Override
    public String toString() {
        return "CheckSignedRespInfo{" +
                ", serverTime='" + serverTime + '\'' +
                ", isSign=" + isSign +
                ", canGetToday='" + canGetToday +
                '}';
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServer_time(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setIs_sign(int isSign) {
        this.isSign = isSign;
    }

    /**
     * Only the exact value 1 counts as signed; the default 0 and any other number read as not
     * signed.
     */
    public boolean isSigned(){
        return (isSign == 1);
    }
    public int getCan_get_today() {
        return canGetToday;
    }
    public void setCan_get_today(int canGetToday) {
        this.canGetToday = canGetToday;
    }
}
