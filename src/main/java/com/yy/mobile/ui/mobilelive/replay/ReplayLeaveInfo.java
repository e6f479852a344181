/*
 * Carries a replay's anchor uid, cover image, program id, play URL, title and two replay type
 * values between Android components as a Parcelable. The fluent setters return this, so callers
 * can chain them after the no-argument constructor. The Parcel constructor and writeToParcel
 * mirror each other field by field.
 */
package com.yy.mobile.ui.mobilelive.replay;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplayLeaveInfo implements Parcelable {
    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel; it hands the Parcel to
     * the protected constructor.
     */
    public static final Creator<ReplayLeaveInfo> CREATOR = new Creator<ReplayLeaveInfo>() {
        @Override public ReplayLeaveInfo createFromParcel(Parcel source) {
            return new ReplayLeaveInfo(source);
        }

        @Override public ReplayLeaveInfo[] newArray(int size) {
            return new ReplayLeaveInfo[size];
        }
    };
    public long mAnchorUid;
    public String mBgImgUrl;
    public String mProgamId;
    public String mPlayUrl;
    public String mMobileLiveTitle;
    public int mReplayVideoType;
    public int mReplayTypeFrom;

    public ReplayLeaveInfo() {
    }

    public ReplayLeaveInfo setmAnchorUid(long mAnchorUid) {
        this.mAnchorUid = mAnchorUid;
        return this;
    }

    public ReplayLeaveInfo setmBgImgUrl(String mBgImgUrl) {
        this.mBgImgUrl = mBgImgUrl;
        return this;
    }

    public ReplayLeaveInfo setmProgamId(String mProgamId) {
        this.mProgamId = mProgamId;
        return this;
    }

    public ReplayLeaveInfo setmPlayUrl(String mPlayUrl) {
        this.mPlayUrl = mPlayUrl;
        return this;
    }

    public ReplayLeaveInfo setmMobileLiveTitle(String mMobileLiveTitle) {
        this.mMobileLiveTitle = mMobileLiveTitle;
        return this;
    }

    public ReplayLeaveInfo setmReplayVideoType(int mReplayVideoType) {
        this.mReplayVideoType = mReplayVideoType;
        return this;
    }

    public ReplayLeaveInfo setmReplayTypeFrom(int mReplayTypeFrom) {
        this.mReplayTypeFrom = mReplayTypeFrom;
        return this;
    }

    @Override
    public String toString() {
        return "ReplayLeaveInfo{" +
                "mAnchorUid=" + mAnchorUid +
                ", mBgImgUrl='" + mBgImgUrl + '\'' +
                ", mProgamId='" + mProgamId + '\'' +
                ", mPlayUrl='" + mPlayUrl + '\'' +
                ", mMobileLiveTitle='" + mMobileLiveTitle + '\'' +
                ", mReplayTypeFrom=" + mReplayTypeFrom +
                ", mReplayVideoType=" + mReplayVideoType +
                '}';
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with mReplayTypeFrom before
     * mReplayVideoType, which differs from the declaration order. Adding or reordering a field
     * means changing both methods together, otherwise values shift into the wrong fields.
     */
    protected ReplayLeaveInfo(Parcel in) {
        this.mAnchorUid = in.readLong();
        this.mBgImgUrl = in.readString();
        this.mProgamId = in.readString();
        this.mPlayUrl = in.readString();
        this.mMobileLiveTitle = in.readString();
        this.mReplayTypeFrom = in.readInt();
        this.mReplayVideoType = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mAnchorUid);
        dest.writeString(this.mBgImgUrl);
        dest.writeString(this.mProgamId);
        dest.writeString(this.mPlayUrl);
        dest.writeString(this.mMobileLiveTitle);
        dest.writeInt(this.mReplayTypeFrom);
        dest.writeInt(this.mReplayVideoType);
    }
}
