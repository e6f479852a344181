/*
 * Carries one entry of a swipe channel list: user, channel and sub-channel ids, template, live
 * type, token, cover picture and viewing flags. Instances come from the constructors, from JSON
 * through the Gson names on the fields, from a HomeItemInfo, or from a Parcel via CREATOR.
 * writeToParcel and the Parcel constructor share one field order and leave out streamInfo and
 * ended, so an unparceled copy has those as null and false. equals and hashCode look only at uid
 * and ssid.
 */
package com.garvato.core.channel.slipchannel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garvato.core.live.livedata.HomeItemInfo;
import com.teldafen.mobile.heytap.core.livestream.StreamInfo2;

/**
 * 滑动频道
 */
public class SlipChannelInfo implements Parcelable {

    //用户id
    @SerializedName(value = "uid")
    public final long uid;

    //频道号
    @SerializedName(value = "sid")
    public final long sid;

    //子频道号
    @SerializedName(value = "ssid")
    public final long ssid;

    //模版
    public final long tpl;

    //直播的类型
    @SerializedName(value = "type", alternate = "liveType")
    public final int liveType;

    @SerializedName(value = "token")
    public String token;

    @SerializedName(value = "img", alternate = "coverPic")
    public String thumb;

    @SerializedName(value = "streamInfo")
    public StreamInfo2 streamInfo;

    // 用于记录当前的条目已经被观看过
    public boolean watched;

    public boolean ended = false;

    public SlipChannelInfo(long uid, long sid, long ssid, long templateId) {
        this(uid, sid, ssid, templateId, 0, "");
    }

    public SlipChannelInfo(long uid, long sid, long ssid, long templateId, String thumb) {
        // The null goes to the placeholder parameter, which the target constructor never reads, so
        // liveType ends up 0 and token the empty string.
        this(uid, sid, ssid, templateId, thumb, null);
    }

    public SlipChannelInfo(long uid, long sid, long ssid, long templateId, int liveType) {
        this(uid, sid, ssid, templateId, liveType, "");
    }

    /**
     * token is stored as given, null included; writeToParcel later turns a null token into the
     * empty string.
     */
    public SlipChannelInfo(long uid, long sid, long ssid, long templateId, int liveType, String token) {
        this.uid = uid;
        this.sid = sid;
        this.ssid = ssid;
        this.tpl = templateId;
        this.liveType = liveType;
        this.token = token;
    }

    public SlipChannelInfo(long uid, long sid, long ssid, long templateId, String thumb, String placeholder) {
        this.uid = uid;
        this.sid = sid;
        this.ssid = ssid;
        this.tpl = templateId;
        this.thumb = thumb;
        this.liveType = 0;
        this.token = "";
        this.streamInfo = null;
    }

    /**
     * Must read in the order writeToParcel writes: four longs, an int, two strings, then the
     * watched int; reordering one side shifts every later field.
     */
    public SlipChannelInfo(Parcel in) {
        uid = in.readLong();
        sid = in.readLong();
        ssid = in.readLong();
        tpl = in.readLong();
        liveType = in.readInt();
        token = in.readString();
        thumb = in.readString();
        // watched travels as an int, 1 for true, and any other value is read as false.
        watched = in.readInt() == 1;
    }

    public SlipChannelInfo(HomeItemInfo item) {
        this(item.uid, item.sid, item.ssid, item.tpl, item.type, item.token);
        // Picks the first non-null of thumb, thumb2 and pic; for example thumb null and thumb2 set
        // gives thumb2, and all three null leaves thumb null.
        this.thumb = (item.thumb != null ? item.thumb : (item.thumb2 != null ? item.thumb2 : item.pic));
    }

    public static final Creator<SlipChannelInfo> CREATOR = new Creator<SlipChannelInfo>() {
        @Override
        public SlipChannelInfo createFromParcel(Parcel in) {
            return new SlipChannelInfo(in);
        }

        @Override
        public SlipChannelInfo[] newArray(int size) {
            return new SlipChannelInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(sid);
        dest.writeLong(ssid);
        dest.writeLong(tpl);
        dest.writeInt(liveType);
        // A null token is written as the empty string, so it comes back as the empty string rather
        // than null.
        dest.writeString(token == null ? "" : token);
        dest.writeString(thumb);
        dest.writeInt(watched ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SlipChannelInfo) {
            SlipChannelInfo info = (SlipChannelInfo) obj;
            // sid, tpl, liveType, token and thumb are ignored, so two entries differing only there
            // are equal; hashCode uses the same two ids to stay consistent.
            return this == obj || (this.uid == info.uid && this.ssid == info.ssid);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each 64-bit id is folded to 32 bits by XOR-ing its high half into its low half. For
        // example, uid 1 and ssid 2 give 31 * 1 + 2 = 33.
        int result = (int) (uid ^ (uid >>> 32));
        result = 31 * result + (int) (ssid ^ (ssid >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "SlipChannelInfo{" +
                "uid=" + uid +
                ", sid=" + sid +
                ", ssid=" + ssid +
                ", tpl=" + tpl +
                ", liveType=" + liveType +
                ", token=" + token +
                ", thumb=" + thumb +
                '}';
    }
}
