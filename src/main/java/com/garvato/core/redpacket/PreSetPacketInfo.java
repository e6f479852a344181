/*
 * Holds the data shown before a user sets up a red packet, built from a pre-red-packet protocol
 * response and passed between components as a Parcelable. The response constructor copies the
 * simple fields at once, with "" for missing strings. It then parses the advertising packet
 * configs on a YYTaskExecutor task, so getAdConfigInfos returns the empty initial list until that
 * task finishes. Only the simple fields and words go into a Parcel; the ad configs do not.
 */
package com.garvato.core.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PreSetPacketInfo
 * @Description: 介绍界面的信息
 */

public class PreSetPacketInfo implements Parcelable {

    private long realPopularity;//主播当前真实人气数
    private int redPacketMinAmount;//设置红包最小值
    private long anchorGoldAmount;//主播当前余额
    private String yesterdayUserNick = "";//昨日草包榜与静都用户
    private int userType;//用户类型
    /**
     * A boxed Boolean, so writeValue and readValue can carry a null taken from the response.
     */
    private Boolean goldRemind = false;//余额不足的状态,true:要提示用户余额不足，false:不提示
    private String remindText;//余额不足提示文案
    private long yesterdayMaxYBAmount;//草包榜昨日最大金额

    /**
     * Starts empty and is replaced in full by parseAdConfigs when its background task succeeds.
     */
    private List<AdConfigInfo> adConfigInfos = new ArrayList<>(); //广告红包配置信息集合
    private List<String> words = new ArrayList<>();// 滚动发币词

    public List<AdConfigInfo> getAdConfigInfos() {
        return adConfigInfos;
    }

    public PreSetPacketInfo() {
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public long getRealPopularity() {
        return realPopularity;
    }

    public void setRealPopularity(long realPopularity) {
        this.realPopularity = realPopularity;
    }

    public int getRedPacketMinAmount() {
        return redPacketMinAmount;
    }

    public void setRedPacketMinAmount(int redPacketMinAmount) {
        this.redPacketMinAmount = redPacketMinAmount;
    }

    public long getAnchorGoldAmount() {
        return anchorGoldAmount;
    }

    public void setAnchorGoldAmount(long anchorGoldAmount) {
        this.anchorGoldAmount = anchorGoldAmount;
    }

    public String getYesterdayUserNick() {
        return yesterdayUserNick;
    }

    public void setYesterdayUserNick(String yesterdayUserNick) {
        this.yesterdayUserNick = yesterdayUserNick;
    }

    public long getYesterdayMaxYBAmount() {
        return yesterdayMaxYBAmount;
    }

    public void setYesterdayMaxYBAmount(long yesterdayMaxYBAmount) {
        this.yesterdayMaxYBAmount = yesterdayMaxYBAmount;
    }

    public Boolean getGoldRemind() {
        return goldRemind;
    }

    public void setGoldRemind(Boolean goldRemind) {
        this.goldRemind = goldRemind;
    }

    public String getRemindText() {
        return remindText;
    }

    public void setRemindText(String remindText) {
        this.remindText = remindText;
    }

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }

    /**
     * The response's userType, realPopularity, redPacketMinAmount, anchorGoldAmount and
     * yesterdayMaxYBAmount are unboxed directly. Only the two strings get "" as a fallback.
     */
    public PreSetPacketInfo(final RedPacketProtocols.PreRedPacketRsp rsp) {
        userType = rsp.userType.intValue();
        realPopularity = rsp.realPopularity.longValue();
        redPacketMinAmount = rsp.redPacketMinAmount.intValue();
        anchorGoldAmount = rsp.anchorGoldAmount.longValue();
        yesterdayUserNick = rsp.yesterdayUserNick != null ? rsp.yesterdayUserNick : "";
        yesterdayMaxYBAmount = rsp.yesterdayMaxYBAmount.longValue();
        goldRemind = rsp.goldRemind;
        remindText = rsp.remindText != null ? rsp.remindText : "";
        // Assigned by reference, so this object and the response share the same list.
        words = rsp.words;


        // The constructor returns before this runs, so a caller that reads adConfigInfos right
        // away sees the initial empty list.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                parseAdConfigs(rsp);
            }
        });

    }

    @SuppressWarnings("all")
    private void parseAdConfigs(RedPacketProtocols.PreRedPacketRsp rsp) {

        // Skipped when the response has no extend map or no adRPInfo entry, leaving the list
        // empty.
        if (rsp.extend != null && rsp.extend.get("adRPInfo") != null) {
            String adRPInfo = rsp.extend.get("adRPInfo");

            // adRPInfo must be a JSON object with an "info" array, for example {"info":[...]}.
            JsonArray array = new JsonParser().parse(adRPInfo).getAsJsonObject().getAsJsonArray("info");

            if (array != null) {
                try {
                    // A failed list parse is only logged, and the previous list stays in place.
                    adConfigInfos = com.yy.mobile.util.json.JsonParser.parseJsonList(array, AdConfigInfo.class);
                } catch (Exception e) {
                    MLog.error("PreSetPacketInfo", "->PreSetPacketInfo get info error=" + e);
                }
            }
        }
    }

    /**
     * Reads in the same order writeToParcel writes. adConfigInfos is not in the Parcel, so a
     * rebuilt object has an empty list.
     */
    protected PreSetPacketInfo(Parcel in) {
        userType = in.readInt();
        realPopularity = in.readLong();
        redPacketMinAmount = in.readInt();
        anchorGoldAmount = in.readLong();
        yesterdayUserNick = in.readString();
        yesterdayMaxYBAmount = in.readLong();
        // readValue returns Object, so the cast is needed; a null written by writeValue comes back
        // as null.
        goldRemind = (Boolean) in.readValue(Boolean.class.getClassLoader());
        remindText = in.readString();
        words = in.createStringArrayList();
    }

    public static final Creator<PreSetPacketInfo> CREATOR = new Creator<PreSetPacketInfo>() {
        @Override
        public PreSetPacketInfo createFromParcel(Parcel in) {
            return new PreSetPacketInfo(in);
        }

        @Override
        public PreSetPacketInfo[] newArray(int size) {
            return new PreSetPacketInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userType);
        dest.writeLong(realPopularity);
        dest.writeInt(redPacketMinAmount);
        dest.writeLong(anchorGoldAmount);
        dest.writeString(yesterdayUserNick);
        dest.writeLong(yesterdayMaxYBAmount);
        dest.writeValue(goldRemind);
        dest.writeString(remindText);
        dest.writeStringList(words);
    }
}
