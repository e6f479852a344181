/*
 * Holds a list of banner entries as one parcelable unit, so a whole banner row can travel in a
 * Parcel. The Parcel constructor reads the list in the same typed-list format that writeToParcel
 * writes, and equals and hashCode compare only that list.
 */
package com.garvato.core.channel.channelartist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChannelArtistBannerList extends ChannelAristInfo {

    public List<com.garvato.core.live.gson.BannerInfo> banners = new ArrayList<>();

    public ChannelArtistBannerList(){
        banners = new ArrayList<>();
    }

    public ChannelArtistBannerList(Parcel parcel){
        // Runs the no-arg constructor first, so banners is a non-null list before readTypedList
        // fills it.
        this();
        parcel.readTypedList(banners, com.garvato.core.live.gson.BannerInfo.CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChannelArtistBannerList that = (ChannelArtistBannerList) o;

        // Two lists are equal when both are null, or when List.equals finds the same BannerInfo
        // elements in the same order.
        if (banners != null ? !banners.equals(that.banners) : that.banners != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return banners != null ? banners.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.banners);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChannelArtistBannerList> CREATOR = new Parcelable.Creator<ChannelArtistBannerList>() {
        @Override
        public ChannelArtistBannerList createFromParcel(Parcel source) {
            return new ChannelArtistBannerList(source);
        }

        @Override
        public ChannelArtistBannerList[] newArray(int size) {
            return new ChannelArtistBannerList[size];
        }
    };
}
