/*
 * Holds one parameter as an experimentId with a code and value string, and passes it through a
 * Parcel, either alone or inside GroupEntity's typed list. The order written (experimentId, code,
 * value) must match the order read in the Parcel constructor.
 */
package com.duowan.kindsActivity.bean

import android.os.Parcel
import android.os.Parcelable

class ParamEntity(
    var experimentId: Int = 0,
    var code: String = "",
    var value: String = ""

) : Parcelable {
    override fun toString(): String {
        return "experimentId = $experimentId code = $code value = $value "
    }

    companion object CREATOR : Parcelable.Creator<ParamEntity> {
        override fun createFromParcel(parcel: Parcel): ParamEntity {
            return ParamEntity(parcel)
        }

        override fun newArray(size: Int): Array<ParamEntity?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        experimentId = parcel.readInt()

        // Throws if either string was written as null.
        code = parcel.readString()!!
        value = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {


        parcel.writeInt(experimentId)
        parcel.writeString(code)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0


}
