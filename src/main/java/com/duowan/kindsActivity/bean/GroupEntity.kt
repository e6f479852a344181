/*
 * Holds a named group, its testId and its ParamEntity list, and carries them through a Parcel.
 * writeToParcel writes name, testId and params, and the Parcel constructor reads them back in that
 * order, so both must change together.
 */
package com.duowan.kindsActivity.bean

import android.os.Parcel
import android.os.Parcelable

class GroupEntity(
    var name: String = "",
    var testId: Int = 0,
    var params: MutableList<ParamEntity> = mutableListOf()
) : Parcelable {
    override fun toString(): String {
        return "name = $name testId = $testId params = $params "
    }

    companion object CREATOR : Parcelable.Creator<GroupEntity> {
        override fun createFromParcel(parcel: Parcel): GroupEntity {
            return GroupEntity(parcel)
        }

        override fun newArray(size: Int): Array<GroupEntity?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()!!
        testId = parcel.readInt()
        // Rebuilt through ParamEntity's CREATOR; a null list here throws.
        params = parcel.createTypedArrayList(ParamEntity)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        writeInt(testId)
        writeTypedList(params)
    }

    override fun describeContents(): Int = 0


}
