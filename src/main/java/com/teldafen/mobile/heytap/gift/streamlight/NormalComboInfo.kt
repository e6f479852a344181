/*
 * Mutable pair of a type code and a count, compared by value.
 */
package com.teldafen.mobile.heytap.gift.streamlight

data class NormalComboInfo (var type :Int, var num: Int)
