/*
 * Carries a level and a seconds value, both as strings, across Android components through a
 * Parcel. The Parcel constructor reads level then sec, and writeToParcel writes them in the same
 * order; the two must stay in step or the values swap.
 */
package com.garvato.core.noble.emotion;

import android.os.Parcel;
import android.os.Parcelable;

public class EmotionSendFrequency implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<EmotionSendFrequency> CREATOR = new Creator<EmotionSendFrequency>() {
        @Override
        public EmotionSendFrequency createFromParcel(Parcel in) {
            return new EmotionSendFrequency(in);
        }

        @Override
        public EmotionSendFrequency[] newArray(int size) {
            return new EmotionSendFrequency[size];
        }
    };

    private String level;
    private String sec;

    /**
     * Reads fields in the exact order writeToParcel wrote them.
     */
    protected EmotionSendFrequency(Parcel in) {
        level = in.readString();
        sec = in.readString();
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(level);
        dest.writeString(sec);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public String toString() {
        return "EmotionSendFrequency{" +
                "level='" + level + '\'' +
                ", sec='" + sec + '\'' +
                '}';
    }
}
