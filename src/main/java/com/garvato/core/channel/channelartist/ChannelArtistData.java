/*
 * Carries one operation item (id, name, value, thumbnail and action URL) and moves it through a
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.garvato.core.channel.channelartist;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelArtistData extends ChannelAristInfo{

    public int id;
    public String name;//活动名称
    public String value;
    public String thumb;//图片Url
    public String actionUrl;//动作Url

    /**
     * The fields are public and are set directly after construction, as the response parser does.
     */
    public ChannelArtistData(){

    }

    public ChannelArtistData(Parcel parcel){
        // Reads an int and then four strings. Changing the order here or in writeToParcel alone
        // would shift each string into the wrong field.
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.value = parcel.readString();
        this.thumb = parcel.readString();
        this.actionUrl = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.thumb);
        dest.writeString(this.actionUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChannelArtistData> CREATOR = new Parcelable.Creator<ChannelArtistData>() {
        @Override
        public ChannelArtistData createFromParcel(Parcel source) {
            return new ChannelArtistData(source);
        }

        @Override
        public ChannelArtistData[] newArray(int size) {
            return new ChannelArtistData[size];
        }
    };
}
