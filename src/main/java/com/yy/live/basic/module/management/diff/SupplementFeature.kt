package com.yy.live.basic.module.management.diff

/**
 * Wraps a supplement diff; instances are compared only by a unique id assigned on creation.
 */
internal class SupplementFeature (private val diff: SupplementDiff) {

    /**
     * unique id only used for comparison
     */
    val uniqueId: Int

    init {
        // All instances share one counter, giving ids 0, 1, 2 and so on. Two features with equal
        // diffs are still unequal.
        this.uniqueId = nextUniqueId++
    }

    /**
     * 获取补充差异
     */
    fun getDiff():SupplementDiff{
        return diff
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as SupplementFeature

        return uniqueId == that.uniqueId
    }

    override fun hashCode(): Int {
        // This matches equals, since both use only uniqueId.
        return uniqueId
    }

    private companion object {
        private var nextUniqueId = 0
    }
}
