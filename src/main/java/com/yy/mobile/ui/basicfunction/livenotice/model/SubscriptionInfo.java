/*
 * Holds one subscribed live session as public fields. Identity rests only on sid, ssid and
 * liveName: equals and hashCode use these same three fields, so instances can serve as keys in
 * hash-based collections. getName chooses the name to show.
 */
package com.yy.mobile.ui.basicfunction.livenotice.model;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class SubscriptionInfo {

    public long liveId;//场次id
    public long sid;
    public long ssid;
    public String thumb;//封面
    public String liveName;//直播名
    public int liveTime;//开播时间
    public long start;
    public int users;//当前人数
    public int liveType;//直播类型
    public int trueLoveLv;//真爱等级
    public int nameStyle;
    public int specificRecommend;
    public int liveSource;
    public boolean isLove = false;

    public String liveDesc;
    public String stageName;//分场名字
    public String templateId;
    public String anchorAuthV;//主播认证信息
    public String cover;//封面图
    public String token;


    @Override
    public boolean equals(Object o) {
        if (o instanceof SubscriptionInfo) {
            SubscriptionInfo objInfo = (SubscriptionInfo) o;
            // liveId and all other fields are ignored, so two entries with equal sid, ssid and
            // liveName match even when their liveId differs.
            return this.sid == objInfo.sid && this.ssid == objInfo.ssid
                    && this.liveName.equals(objInfo.liveName);
        }

        // Covers null and objects of any other type.
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of each long with its upper 32 bits, then a cast, keeps both halves in the int.
        // Steps are combined with 31 and a null liveName adds 0.
        int result = (int) (sid ^ (sid >>> 32));
        result = 31 * result + (int) (ssid ^ (ssid >>> 32));
        result = 31 * result + (liveName != null ? liveName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SubscriptionInfo{" +
                "liveId=" + liveId +
                ", sid=" + sid +
                ", ssid=" + ssid +
                ", thumb='" + thumb + '\'' +
                ", liveName='" + liveName + '\'' +
                ", liveTime=" + liveTime +
                ", start=" + start +
                ", users=" + users +
                ", liveType=" + liveType +
                ", trueLoveLv=" + trueLoveLv +
                ", nameStyle=" + nameStyle +
                ", specificRecommend=" + specificRecommend +
                ", liveSource=" + liveSource +
                ", isLove=" + isLove +
                ", liveDesc='" + liveDesc + '\'' +
                ", stageName='" + stageName + '\'' +
                ", templateId='" + templateId + '\'' +
                ", anchorAuthV='" + anchorAuthV + '\'' +
                ", cover='" + cover + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    public String getName() {
        // A non-null stageName wins even when empty; otherwise liveName, possibly null, is
        // returned.
        if (stageName != null) {
            return stageName;
        }

        return liveName;
    }
}
