/*
 * Carries today's sign-in details read from JSON: sign state, image, title, gift name and
 * description, descriptive text and button label. The fields are public and set straight from
 * their keys. getDesc and getBtn_content turn a missing value into an empty string, so display
 * code needs no null checks for those two.
 */
package com.garvato.core.signin.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignDetailsTodayRespInfo implements Serializable {
    @SerializedName("serverTime")
    public String serverTime;
    @SerializedName("is_sign")
    public int isSign;
    @SerializedName("img")
    public String img;
    @SerializedName("title_v2")
    public String titleV2;
    @SerializedName("gift_name")
    public String giftName;
    @SerializedName("gift_desc")
    public String giftDesc;
    @SerializedName("desc")
    public String desc;
    @SerializedName("btn_content")
    public String btnContent;


    @Override
    public String toString() {
        return "SignDetailsTodayRespInfo{" +
                "desc='" + desc + '\'' +
                ", btnContent='" + btnContent + '\'' +
                ", serverTime='" + serverTime + '\'' +
                '}';
    }

    /**
     * Returns "" rather than null, which also covers the instance built for an empty response.
     */
    public String getDesc() {
        if(desc == null){
            return "";
        }else {
            return desc;
        }
    }

    public String getBtn_content() {
        if(btnContent == null){
            return "";
        }else {
            return btnContent;
        }
    }
}
