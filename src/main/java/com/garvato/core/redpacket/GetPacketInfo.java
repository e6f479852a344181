/*
 * Holds one grabbable red packet, filled from the protocol notify, from a string map, or from a
 * Parcel, and exposes it through getters only. The notify constructor unboxes each numeric wrapper
 * directly, while the map constructor parses strings, so the two sources treat missing numbers
 * differently. Parceling writes all ten fields in one fixed order that the Parcel constructor
 * reads back in the same order.
 */
package com.garvato.core.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.StringUtils;

import java.util.Map;

/**
 * A red packet that can be grabbed, from the grab notify broadcast or from one entry of the
 * pending red packet list (keyed by its red packet id, the values under the notify's field names).
 * userType 6 is the anchor's own packet.
 */
public class GetPacketInfo implements Parcelable, RedPacketBase {
    /**
     * The empty-string defaults only hold until a constructor runs; the notify, map and Parcel
     * paths can each store null here, so getters may return null.
     */
    private String redPacketId = "";
    private int userType;
    private int redPacketType;
    private String word = "";
    private long uid;
    private long anchorId;
    private String nick = "";
    private String avatarUrl = "";
    private String yesterdayUserNick = "";
    private long yesterdayMaxYBAmount;

    /**
     * Expects every numeric field of the notify to be set: intValue or longValue on a null wrapper
     * throws NullPointerException.
     */
    public GetPacketInfo(RedPacketProtocols.RedPacketGrabNotify notify) {
        redPacketId = notify.redPacketId;
        userType = notify.userType.intValue();
        redPacketType = notify.redPacketType.intValue();
        word = notify.word;
        uid = notify.uid.longValue();
        anchorId = notify.anchorId.longValue();
        nick = notify.nick;
        avatarUrl = notify.avatarUrl;
        yesterdayUserNick = notify.yesterdayUserNick;
        yesterdayMaxYBAmount = notify.yesterdayMaxYBAmount.longValue();
    }

    /**
     * The id comes separately because the pending list is keyed by it; the map holds only the
     * other fields.
     */
    public GetPacketInfo(String redPacketId, Map<String, String> item) {
        this.redPacketId = redPacketId;
        userType = StringUtils.safeParseInt(item.get("userType"));
        redPacketType = StringUtils.safeParseInt(item.get("redPacketType"));
        // Map.get returns null for an absent key, so a missing string entry leaves that field
        // null.
        word = item.get("word");
        uid = StringUtils.safeParseLong(item.get("uid"));
        anchorId = StringUtils.safeParseLong(item.get("anchorId"));
        nick = item.get("nick");
        avatarUrl = item.get("avatarUrl");
        yesterdayUserNick = item.get("yesterdayUserNick");
        yesterdayMaxYBAmount = StringUtils.safeParseLong(item.get("yesterdayMaxYBAmount"));
    }

    /**
     * Field order must match writeToParcel exactly; ints and longs must also be read with the
     * matching readInt or readLong, or every later value is wrong.
     */
    protected GetPacketInfo(Parcel in) {
        redPacketId = in.readString();
        userType = in.readInt();
        redPacketType = in.readInt();
        word = in.readString();
        uid = in.readLong();
        anchorId = in.readLong();
        nick = in.readString();
        avatarUrl = in.readString();
        yesterdayUserNick = in.readString();
        yesterdayMaxYBAmount = in.readLong();
    }

    public static final Creator<GetPacketInfo> CREATOR = new Creator<GetPacketInfo>() {
        @Override
        public GetPacketInfo createFromParcel(Parcel in) {
            return new GetPacketInfo(in);
        }

        @Override
        public GetPacketInfo[] newArray(int size) {
            return new GetPacketInfo[size];
        }
    };

    public String getRedPacketId() {
        return redPacketId;
    }

    public int getUserType() {
        return userType;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public String getWord() {
        return word;
    }

    public long getUid() {
        return uid;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getYesterdayUserNick() {
        return yesterdayUserNick;
    }

    public long getYesterdayMaxYBAmount() {
        return yesterdayMaxYBAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redPacketId);
        dest.writeInt(userType);
        dest.writeInt(redPacketType);
        dest.writeString(word);
        dest.writeLong(uid);
        dest.writeLong(anchorId);
        dest.writeString(nick);
        dest.writeString(avatarUrl);
        dest.writeString(yesterdayUserNick);
        dest.writeLong(yesterdayMaxYBAmount);
    }

    /**
     * Leaves out avatarUrl and the two yesterday fields.
     */
    @Override
    public String toString() {
        return "GetPacketInfo{redPacketId=" + redPacketId + ", userType=" + userType + ", redPacketType="
                + redPacketType + ", word=" + word + ", uid=" + uid + ", anchorId=" + anchorId + ", nick="
                + nick + '}';
    }
}
