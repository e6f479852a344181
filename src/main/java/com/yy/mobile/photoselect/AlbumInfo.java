/*
 * Carries a photo album's summary between Android components as a Parcelable: folder name, item
 * count, the id and path of its first image, a thumb path and its bucket id.
 */
package com.yy.mobile.photoselect;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumInfo implements Parcelable{
	/**
	 * 文件夹名称
	 */
	public String folder;
	/**
	 * 该文件夹中内容的个数
	 */
	public int count;
	/**
	 * 这个id是文件夹中图片的id
	 */
	public int imageId;
	/**
	 * 这个列表的第0个图片路径
	 */
	public String image;
	public String thumb;
	/**
	 * 相册的bucket id
	 */
	public String bucketId;


	public AlbumInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int i) {
		// The Parcel constructor reads the fields back in this same order; adding or reordering a
		// field means changing both methods, or values land in the wrong fields.
		parcel.writeString(folder);
		parcel.writeInt(count);
		parcel.writeInt(imageId);
		parcel.writeString(image);
		parcel.writeString(thumb);
		parcel.writeString(bucketId);
	}

	public static final Creator<AlbumInfo> CREATOR = new Creator<AlbumInfo>() {
		@Override
		public AlbumInfo createFromParcel(Parcel parcel) {
			return new AlbumInfo(parcel);
		}

		@Override
		public AlbumInfo[] newArray(int size) {
			return new AlbumInfo[size];
		}
	};

	private AlbumInfo(Parcel parcel) {
		folder = parcel.readString();
		count = parcel.readInt();
		imageId = parcel.readInt();
		image = parcel.readString();
		thumb = parcel.readString();
		bucketId = parcel.readString();
	}
}
