/*
 * Wraps a SupplementDiff with an id taken from a class-wide counter, so features holding identical
 * diffs still stay distinct in sets and maps.
 */
package com.yy.live.basic.module.management.a

/**
 * @Description: 每个实例带有一个递增的唯一标识，按标识判断相等
 */
class SupplementFeature(val diffSupplement: SupplementDiff){
    val uniqueId:Int

    private companion object{
        private var nextUniqueId = 0
    }

    init {
        this.uniqueId = nextUniqueId++
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val feature = other as SupplementFeature
        return uniqueId == feature.uniqueId
    }

    override fun hashCode(): Int {
        // The id itself serves as the hash, consistent with equals.
        return uniqueId
    }
}
