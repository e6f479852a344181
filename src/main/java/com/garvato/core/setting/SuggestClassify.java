/*
 * Parcelable value holding a top-level category name, its list of SuggestInfo entries, a tips
 * string and a placeholder. writeToParcel and the Parcel constructor exchange superClassify, the
 * typed list and placeholder in that order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.garvato.core.setting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SuggestClassify implements Parcelable {
    private String superClassify;
    private ArrayList<SuggestInfo> mClassify;
    private String messageTips;//对应父类的提示tips

    private String placeholder;

    public SuggestClassify(String superClassify, String tips, ArrayList<SuggestInfo> classify, String placeholder) {
        this.superClassify = superClassify;
        this.mClassify = classify;
        this.messageTips = tips;
        this.placeholder = placeholder;
    }

    /**
     * Fields start as empty strings and an empty list, so a null Parcel leaves these defaults in
     * place.
     */
    public SuggestClassify(Parcel in) {
        this.superClassify = "";
        this.messageTips = "";
        this.mClassify = new ArrayList<>();
        this.placeholder = "";
        if (in != null) {
            // The read order must match writeToParcel exactly, or later fields decode from the
            // wrong bytes.
            superClassify = in.readString();
            in.readTypedList(mClassify, SuggestInfo.CREATOR);
            placeholder = in.readString();
        }
    }

    public String getSuperClassify() {
        return superClassify;
    }

    public String getSuperMessageTips() {
        return messageTips;
    }

    /**
     * Returns the internal list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<SuggestInfo> getmClassify() {
        return mClassify;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(superClassify);
        dest.writeTypedList(mClassify);
        dest.writeString(placeholder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SuggestClassify> CREATOR = new Creator<SuggestClassify>() {
        @Override
        public SuggestClassify createFromParcel(Parcel in) {
            return new SuggestClassify(in);
        }

        @Override
        public SuggestClassify[] newArray(int size) {
            return new SuggestClassify[size];
        }
    };
}
