/*
 * Describes a layer by id, name, groups and a currentGroup index that starts at -1, and passes it
 * through a Parcel. writeToParcel writes layerId, layerName and currentGroup, and the Parcel
 * constructor reads them in that order; a copy read back keeps the empty default groups list.
 */
package com.duowan.kindsActivity.bean

import android.os.Parcel
import android.os.Parcelable

class LayerEntity() : Parcelable {
    var layerId: String = ""
    var groups: MutableList<GroupEntity> = mutableListOf()
    var layerName: String = ""
    var currentGroup: Int = -1

    override fun toString(): String {
        return "layerId: = $layerId layerName = $layerName groups = $groups curentGroup = $currentGroup "
    }

    companion object CREATOR : Parcelable.Creator<LayerEntity> {
        override fun createFromParcel(parcel: Parcel): LayerEntity {
            return LayerEntity(parcel)
        }

        override fun newArray(size: Int): Array<LayerEntity?> {
            return arrayOfNulls(size)
        }
    }

    // groups 不写入 Parcel
    constructor(parcel: Parcel) : this() {
        // A null string in the Parcel makes this assertion throw.
        layerId = parcel.readString()!!

        layerName = parcel.readString()!!

        currentGroup = parcel.readInt()


    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(layerId)
        parcel.writeString(layerName)

        parcel.writeInt(currentGroup)
    }

    override fun describeContents(): Int = 0


}
