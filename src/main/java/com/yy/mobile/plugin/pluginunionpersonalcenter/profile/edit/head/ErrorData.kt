/*
 * Holds an error payload's code, msg and until_timestamp, all nullable and all null by default,
 * and makes it Parcelable.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.head

import android.os.Parcel
import android.os.Parcelable

class ErrorData() : Parcelable {
    var code: Int? = null
    var msg: String? = null
    var until_timestamp: String? = null

    /**
     * Reads the fields in the same order that writeToParcel writes them. Changing one order
     * without the other would mix up the fields.
     */
    constructor(parcel: Parcel) : this() {
        // writeValue and readValue keep a null code as null, and as? Int yields null for any
        // non-Int value.
        code = parcel.readValue(Int::class.java.classLoader) as? Int
        msg = parcel.readString()
        until_timestamp = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(code)
        parcel.writeString(msg)
        parcel.writeString(until_timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up that name to rebuild the object from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ErrorData> {
        override fun createFromParcel(parcel: Parcel): ErrorData {
            return ErrorData(parcel)
        }

        override fun newArray(size: Int): Array<ErrorData?> {
            return arrayOfNulls(size)
        }
    }

}
