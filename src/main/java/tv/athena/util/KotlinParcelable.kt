/*
 * Marks a type as Android Parcelable while supplying a default describeContents that always
 * returns 0.
 */
package tv.athena.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Kotlin 版的 Parcelable 接口
 */
interface KotlinParcelable : Parcelable {
    /**
     * 默认描述文件内容
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
}
