/*
 * Describes one discovery entry with name, thumb, subTitle, actionUrl, redStar, redNew, type and
 * lineType, plus the id inherited from BaseDiscovery. It is built from a CommunityItemInfo, from a
 * Parcel, or empty and filled through setters. Parcel data is positional: writeToParcel writes id,
 * four strings and then four ints, and the Parcel constructor must read them in exactly that
 * order. DiscoveryEntity rebuilds its list through CREATOR, so a mismatch here corrupts every
 * entry in that list.
 */
package com.garvato.core.community.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvato.core.plugincenter.CommunityItemInfo;

public class Modules extends BaseDiscovery {
    public static final int HAS_DATA = 1;
    public static final int HAS_NO_DATA = 0;

    /**
     * Values for lineType. The setter and both constructors accept any int without checking, so
     * values outside these three pass through unchanged.
     */
    public static final int HALF_LINE = 16;
    public static final int FULL_LINE = 17;
    public static final int NO_LINE = 18;
    public int getRedStar() {
        return redStar;
    }

    public void setRedStar(int redStar) {
        this.redStar = redStar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getRedNew() {
        return redNew;
    }

    public void setRedNew(int redNew) {
        this.redNew = redNew;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    private int redStar;
    private String name;
    private String thumb;
    private String subTitle;
    private String actionUrl;
    private int redNew;
    private int type;
    private int lineType;

    public Modules() {
    }

    /**
     * Reads id, name, thumb, subTitle, actionUrl, redStar, redNew, type and lineType in the order
     * writeToParcel writes them. Swapping two reads shifts every later value, for example reading
     * an int where a string was written.
     */
    public Modules(Parcel in) {
        id = in.readInt();
        name = in.readString();
        thumb = in.readString();
        subTitle = in.readString();
        actionUrl = in.readString();
        redStar = in.readInt();
        redNew = in.readInt();
        type = in.readInt();
        lineType = in.readInt();
    }

    /**
     * Copies each field one to one from the CommunityItemInfo, including the inherited id. A null
     * itemInfo throws at the first getter call.
     */
    public Modules(CommunityItemInfo itemInfo) {
        this.id = itemInfo.getId();
        this.name = itemInfo.getName();
        this.thumb = itemInfo.getThumb();
        this.subTitle = itemInfo.getSubTitle();
        this.actionUrl = itemInfo.getActionUrl();
        this.redStar = itemInfo.getRedStar();
        this.redNew = itemInfo.getRedNew();
        this.type = itemInfo.getType();
        this.lineType = itemInfo.getLineType();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first, then the four strings, then the four ints. Keep this in step with the
        // Parcel constructor.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeString(subTitle);
        dest.writeString(actionUrl);
        dest.writeInt(redStar);
        dest.writeInt(redNew);
        dest.writeInt(type);
        dest.writeInt(lineType);
    }

    @Override
    public String toString() {
        // Leaves out id, so two entries that differ only by id print the same text.
        return "Modules{" +
                "name='" + name + '\'' +
                ", thumb='" + thumb + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", redStar=" + redStar +
                ", redNew=" + redNew +
                ", type=" + type +
                ", lineType=" + lineType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Modules> CREATOR = new Parcelable.Creator<Modules>() {
        @Override
        public Modules createFromParcel(Parcel source) {
            return new Modules(source);
        }

        @Override
        public Modules[] newArray(int size) {
            return new Modules[size];
        }
    };
}
