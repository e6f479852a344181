/*
 * Holds one bead entry that Gson fills from the serialized names; equality and hashing use only
 * beadsId and position.
 */
package com.yy.mobile.liveapi.necklace

import com.google.gson.annotations.SerializedName
import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class BeadsConfig(
        @SerializedName("iconType") val beadsId: Int,
        @SerializedName("image") val img: String?,
        @SerializedName("garvaTo") val schemeURL: String?,
        @SerializedName("sort") val priority: Int,// 优先级
        @SerializedName("seqNum") val position: Int// 位置
) {

    override fun equals(other: Any?): Boolean {
        return if (other is BeadsConfig) {
            // Configs with the same id and position match even when priority, image or scheme
            // differ.
            this.beadsId == other.beadsId && this.position == other.position
        } else false
    }

    override fun hashCode(): Int {
        // A plain sum, so id 1 at position 2 and id 2 at position 1 both hash to 3.
        return beadsId.hashCode() + position.hashCode()
    }

    override fun toString(): String {
        return "BeadsConfig(beadsId=${BeadsId.nameOf(beadsId)}," +
                " img=$img, " +
                "schemeURL=$schemeURL, " +
                "priority=$priority, " +
                "position=$position)"
    }
}
