/*
 * Parcelable suggestion entry. Its title and description are written and read in that order, and
 * CREATOR rebuilds entries from a Parcel.
 */
package com.garvato.core.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestInfo implements Parcelable {
    public String title;
    public String description;
    public int sms;

    public SuggestInfo() {

    }

    /**
     * Reads must follow the same order as writeToParcel: title first, then description.
     */
    public SuggestInfo(Parcel in) {
        title = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
    }

    public static final Creator<SuggestInfo> CREATOR = new Creator<SuggestInfo>() {
        @Override
        public SuggestInfo createFromParcel(Parcel in) {
            return new SuggestInfo(in);
        }

        @Override
        public SuggestInfo[] newArray(int size) {
            return new SuggestInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Appends the title and description to Object's default identity string.
        return super.toString() + ", SuggestInfo : [  title = " + title + ", description = " + description + "] ";
    }
}
