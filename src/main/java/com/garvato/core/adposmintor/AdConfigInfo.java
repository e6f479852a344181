/*
 * Holds one ad config entry (display texts, ids, a report time window and a third-party report
 * URL) and copies it to and from an Android Parcel so that it can be passed between components.
 */
package com.garvato.core.adposmintor;

import android.os.Parcel;
import android.os.Parcelable;

public class AdConfigInfo implements Parcelable {
	public static final Creator<AdConfigInfo> CREATOR = new Creator<AdConfigInfo>() {
		@Override
		public AdConfigInfo createFromParcel(Parcel in) {
			return new AdConfigInfo(in);
		}

		@Override
		public AdConfigInfo[] newArray(int size) {
			return new AdConfigInfo[size];
		}
	};
	/**
	 * reportStartTime and reportEndTime bound an inclusive window in milliseconds, compared with
	 * System.currentTimeMillis, inside which reports for this entry are sent.
	 */
	public long reportStartTime;
	public long reportEndTime;
	public long currentTime;

	public String adTitle;
	public String adDesc;
	public int positionId;
	public int platformId;
	public String reportUrl;
	public String uniqueId;
	public boolean isReport;// 是否已经上报

	protected AdConfigInfo(Parcel in) {
		reportStartTime = in.readLong();
		reportEndTime = in.readLong();
		currentTime = in.readLong();
		adTitle = in.readString();
		adDesc = in.readString();
		positionId = in.readInt();
		platformId = in.readInt();
		reportUrl = in.readString();
		uniqueId = in.readString();
		// Reads must follow the exact order of writeToParcel, since a Parcel keeps no field names.
		isReport = in.readByte() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(reportStartTime);
		dest.writeLong(reportEndTime);
		dest.writeLong(currentTime);
		dest.writeString(adTitle);
		dest.writeString(adDesc);
		dest.writeInt(positionId);
		dest.writeInt(platformId);
		dest.writeString(reportUrl);
		dest.writeString(uniqueId);
		// The boolean travels as a byte: 1 for true, and any nonzero byte reads back as true.
		dest.writeByte((byte) (isReport ? 1 : 0));
	}

	public int describeContents() {
		return 0;
	}

}
