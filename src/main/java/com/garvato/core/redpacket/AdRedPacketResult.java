/*
 * A Parcelable holder of an ad red packet's gift, so it can pass between Android components. The
 * parcel constructor reads the eight fields in exactly the order writeToParcel writes them.
 */
package com.garvato.core.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The gift won from a promotion (ad) red packet, read from the grab reply's AD_GIFT_* extend
 * keys. giftType 1 is red diamonds (giftGrabRediamond), 2 and 3 are awards shown with their icon
 * and award page (giftAwardUrl); redPacketId is filled in from the grabbed packet.
 */
public class AdRedPacketResult implements Parcelable {
    /**
     * String fields start as empty strings. Parcel.readString returns null when null was written,
     * so after unparcelling a field may be null.
     */
    public String giftId = "";
    public String giftName = "";
    public String giftAwardUrl = "";
    public long giftGrabRediamond;
    public String giftIconUrl = "";
    public String giftTicket = "";
    public int giftType;
    public String redPacketId = "";

    public AdRedPacketResult() {
    }

    /**
     * Reads must follow the write order: string, string, string, long, string, string, int,
     * string. Reordering one side alone shifts every later value.
     */
    protected AdRedPacketResult(Parcel in) {
        giftId = in.readString();
        giftName = in.readString();
        giftAwardUrl = in.readString();
        giftGrabRediamond = in.readLong();
        giftIconUrl = in.readString();
        giftTicket = in.readString();
        giftType = in.readInt();
        redPacketId = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<AdRedPacketResult> CREATOR = new Creator<AdRedPacketResult>() {
        @Override
        public AdRedPacketResult createFromParcel(Parcel in) {
            return new AdRedPacketResult(in);
        }

        @Override
        public AdRedPacketResult[] newArray(int size) {
            return new AdRedPacketResult[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftId);
        dest.writeString(giftName);
        dest.writeString(giftAwardUrl);
        dest.writeLong(giftGrabRediamond);
        dest.writeString(giftIconUrl);
        dest.writeString(giftTicket);
        dest.writeInt(giftType);
        dest.writeString(redPacketId);
    }

    @Override
    public String toString() {
        return "AdRedPacketResult{giftId=" + giftId + ", giftName=" + giftName + ", giftType=" + giftType
                + ", giftGrabRediamond=" + giftGrabRediamond + ", giftIconUrl=" + giftIconUrl
                + ", giftAwardUrl=" + giftAwardUrl + ", giftTicket=" + giftTicket
                + ", redPacketId=" + redPacketId + '}';
    }
}
