package com.heytap.common.api

/**
 * An item that can be picked at random in proportion to its weight (see MathUtils.randomByWeight).
 */
interface WeightedItem {
    fun weight(): Int
}
