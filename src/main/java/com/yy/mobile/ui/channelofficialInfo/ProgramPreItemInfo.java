/*
 * Holds one program preview entry and lets Android parcel it. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The list component reads these fields to draw a row, and changes isFollow and fans when
 * reservation state changes.
 */
package com.yy.mobile.ui.channelofficialInfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 频道节目预告
 *
 */
public class ProgramPreItemInfo implements Parcelable {
    public int id;
    public String biz;
    public long uid;        //频道的UID
    public long sid;
    public String title;
    public String name;     //直播的名字
    public String desc;
    public int isAnchor;
    public int verify;
    public String avatar;
    public String thumb;
    public String pic;
    public int type;
    /**
     * The list component shows a play button only when this is 1.
     */
    public int previewType;
    public String video;    //视频URL
    public long timeLeft;   //剩余时间
    public long timeStart;
    public int fans;        //预约粉丝数
    /**
     * Key used to match reservation states and results to this row.
     */
    public int eventId;
    public String url;
    public String cycleTips; // 周期节目提醒

    /**
     * viewType and isFollow are not written to the parcel, so an unparceled item starts with 0 and
     * false.
     */
    public int viewType = 0;
    public boolean isFollow = false;

    /**
     * Each read must follow the exact type and order of writeToParcel. name comes before title on
     * both sides, and swapping either side alone would mix up the two strings.
     */
    public ProgramPreItemInfo(Parcel p) {
        id = p.readInt();
        biz = p.readString();
        uid = p.readLong();
        sid = p.readLong();
        name = p.readString();
        title = p.readString();
        desc = p.readString();
        isAnchor = p.readInt();
        verify = p.readInt();
        avatar = p.readString();
        thumb = p.readString();
        pic = p.readString();
        type = p.readInt();
        previewType = p.readInt();
        video = p.readString();
        timeLeft = p.readLong();
        timeStart = p.readLong();
        fans = p.readInt();
        eventId = p.readInt();
        url = p.readString();
        cycleTips = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(id);
        p.writeString(biz);
        p.writeLong(uid);
        p.writeLong(sid);
        p.writeString(name);
        p.writeString(title);
        p.writeString(desc);
        p.writeInt(isAnchor);
        p.writeInt(verify);
        p.writeString(avatar);
        p.writeString(thumb);
        p.writeString(pic);
        p.writeInt(type);
        p.writeInt(previewType);
        p.writeString(video);
        p.writeLong(timeLeft);
        p.writeLong(timeStart);
        p.writeInt(fans);
        p.writeInt(eventId);
        p.writeString(url);
        p.writeString(cycleTips);
    }

    /**
     * Lets Parcel rebuild items, including inside ProgramPreListInfo's typed list.
     */
    public static final Parcelable.Creator<ProgramPreItemInfo> CREATOR = new Parcelable.Creator<ProgramPreItemInfo>() {

        @Override
        public ProgramPreItemInfo createFromParcel(Parcel p) {
            return new ProgramPreItemInfo(p);
        }

        @Override
        public ProgramPreItemInfo[] newArray(int size) {
            return new ProgramPreItemInfo[size];
        }

    };
}
