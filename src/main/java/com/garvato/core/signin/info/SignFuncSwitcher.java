/*
 * Holds switches that gate the sign-in feature, parsed by SignRespParser.parseSignFuncSwitcher.
 * Both fields start at 1, and that is the value kept when the response is empty or malformed.
 */
package com.garvato.core.signin.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignFuncSwitcher implements Serializable{
    private int canSignToday = 1;// 是否允许签到
    @SerializedName("android4_3")
    private int android4_3 = 1;
    public int getAndroid4_3() {
        return android4_3;
    }
    public void setAndroid4_3(int android4_3) {
        this.android4_3 = android4_3;
    }
    public int getCanSignToday() {
        return canSignToday;
    }

    public void setCanSignToday(int canSignToday) {
        this.canSignToday = canSignToday;
    }
    /**
     * Enabled only when android4_3 is 0, so the field's default of 1 leaves the feature off.
     */
    public boolean isEnabled() {
        return (android4_3 == 0);
    }
}
