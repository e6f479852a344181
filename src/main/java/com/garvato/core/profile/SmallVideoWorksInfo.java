/*
 * Holds one short-video work, built from a reply's string map by formatByMap and passed between
 * Android components as a Parcelable. resurl and resid are final and set only in a constructor,
 * while the other fields are public and filled afterwards. worksType and dpi come from WorksInfo.
 */
package com.garvato.core.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.log.MLog;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SmallVideoWorksInfo extends WorksInfo implements Parcelable {

    public String songname;//歌曲名称

    public String resdesc;//作品描述

    public final String resurl;//作品url

    public String snapshoturl;//作品封面图url

    public String duration;//作品时长

    public String addtime;//作品制作时间

    public String watchcount;//点击次数

    public String resourcetype;//点播资源类型

    public final String resid;

    /**
     * Neither argument is checked. formatByMap passes map values straight in, so a missing resurl
     * key still arrives here as null.
     */
    public SmallVideoWorksInfo(@NotNull String resurl,@Nullable String resid) {
        this.resurl = resurl;
        this.resid = resid;
    }

    /**
     * Copies each value from the map as text, with no parsing or validation, and a missing key
     * leaves that field null. Only dpi is converted, through the inherited formatByDpi, and
     * worksType is read from the key type. The map itself must not be null.
     */
    public static SmallVideoWorksInfo formatByMap(Map<String,String> detailsInfo){
        SmallVideoWorksInfo info = new SmallVideoWorksInfo(detailsInfo.get("resurl"),detailsInfo.get("resid"));

        info.worksType = detailsInfo.get("type");

        info.dpi = info.formatByDpi(detailsInfo.get("dpi"));

        info.songname = detailsInfo.get("songname");

        info.resdesc = detailsInfo.get("resdesc");

        info.snapshoturl = detailsInfo.get("snapshoturl");

        info.duration = detailsInfo.get("duration");

        info.addtime = detailsInfo.get("addtime");

        info.watchcount = detailsInfo.get("watchcount");

        info.resourcetype = detailsInfo.get("resourcetype");

        // The string is built only when debug logging is on.
        if(MLog.isLogLevelAboveDebug()){
            MLog.debug("SmallVideoWorksInfo",info.toString());
        }

        return info;
    }

    @Override
    public String toString() {
        return "SmallVideoWorksInfo:{" +
                "worksType = " + worksType + "," +
                "dpi = " + dpi + "," +
                "resid = " + resid + "," +
                "songname = " + songname + "," +
                "resdesc = " + resdesc + "," +
                "resurl = " + resurl + "," +
                "snapshoturl = " + snapshoturl + "," +
                "duration = " + duration + "," +
                "addtime = " + addtime + "," +
                "watchcount = " + watchcount + "," +
                "resourcetype = " + resourcetype + "}";
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; it delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<SmallVideoWorksInfo> CREATOR = new Parcelable.Creator<SmallVideoWorksInfo>() {
        public SmallVideoWorksInfo createFromParcel(Parcel source) {
            return new SmallVideoWorksInfo(source);
        }

        public SmallVideoWorksInfo[] newArray(int size) {
            return new SmallVideoWorksInfo[size];
        }
    };

    /**
     * Writes this class's nine fields, then the inherited worksType and dpi. The order must
     * match SmallVideoWorksInfo(Parcel) exactly, or the fields come back shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resid);
        dest.writeString(this.songname);
        dest.writeString(this.resdesc);
        dest.writeString(this.resurl);
        dest.writeString(this.snapshoturl);
        dest.writeString(this.duration);
        dest.writeString(this.addtime);
        dest.writeString(this.watchcount);
        dest.writeString(this.resourcetype);
        dest.writeString(this.worksType);
        dest.writeFloat(this.dpi);
    }

    /**
     * Reads in exactly the order writeToParcel writes: resid, the eight remaining strings of this
     * class, worksType, then dpi as a float. The final fields resid and resurl can be assigned
     * here because any constructor may set them.
     */
    protected SmallVideoWorksInfo(Parcel in) {
        this.resid = in.readString();
        this.songname = in.readString();
        this.resdesc = in.readString();
        this.resurl = in.readString();
        this.snapshoturl = in.readString();
        this.duration = in.readString();
        this.addtime = in.readString();
        this.watchcount = in.readString();
        this.resourcetype = in.readString();
        this.worksType = in.readString();
        this.dpi = in.readFloat();
    }

    /**
     * Returns 0 because the parcel holds only strings and a float, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
