package com.yy.mobile.ui.mobilelive.smallvideo.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One small video of the queue: its url, anchor, description, snapshot, id and height / width
 * ratio (dpi). The player reads the same values as resUrl, anchorUid, desc, snapshot, resId and
 * finalDpi.
 */
data class SmallVideoInfo(
    val videoUrl: String? = null,
    val aid: Long = 0L,
    val tag: String? = null,
    val previewUrl: String? = null,
    val videoId: String? = null,
    val dpi: Float = 0f
) : Parcelable {

    val resUrl: String? get() = videoUrl
    val anchorUid: Long get() = aid
    val desc: String? get() = tag
    val snapshot: String? get() = previewUrl
    val resId: String? get() = videoId
    val finalDpi: Float get() = dpi

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoUrl)
        dest.writeLong(aid)
        dest.writeString(tag)
        dest.writeString(previewUrl)
        dest.writeString(videoId)
        dest.writeFloat(dpi)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SmallVideoInfo> {
            override fun createFromParcel(source: Parcel) = SmallVideoInfo(
                source.readString(), source.readLong(), source.readString(),
                source.readString(), source.readString(), source.readFloat()
            )

            override fun newArray(size: Int): Array<SmallVideoInfo?> = arrayOfNulls(size)
        }
    }
}
