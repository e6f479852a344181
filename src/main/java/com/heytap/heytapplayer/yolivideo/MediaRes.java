/*
 * Describes one playable resource: a fixed URI, plus an optional extension and request headers
 * that can both be changed after construction. Instances pass through a Parcel, and the Parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.heytap.heytapplayer.yolivideo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Size;

public class MediaRes implements Parcelable {
    public static final Creator<MediaRes> CREATOR = new Creator<MediaRes>() {
        @Override
        public MediaRes createFromParcel(Parcel in) {
            return new MediaRes(in);
        }

        @Override
        public MediaRes[] newArray(int size) {
            return new MediaRes[size];
        }
    };

    private final Uri uri;
    private String ext;
    /**
     * Annotated to hold an even number of entries, and null when none were given.
     */
    private String[] headers;

    public MediaRes(Uri uri) {
        this.uri = uri;
        this.ext = null;
        this.headers = null;
    }

    public MediaRes(Uri uri, String ext) {
        this.uri = uri;
        this.ext = ext;
        this.headers = null;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array are seen here.
     */
    public MediaRes(Uri uri, String ext, @Size(multiple = 2) String[] headers) {
        this.uri = uri;
        this.ext = ext;
        this.headers = headers;
    }

    public Uri getUri() {
        return uri;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String[] getHeaders() {
        return headers;
    }

    public void setHeaders(@Size(multiple = 2) String[] headers) {
        this.headers = headers;
    }

    protected MediaRes(Parcel in) {
        // The Uri class loader is needed to rebuild the Uri parcelable.
        uri = in.readParcelable(Uri.class.getClassLoader());
        ext = in.readString();
        headers = in.createStringArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(ext);
        dest.writeStringArray(headers);
    }
}
