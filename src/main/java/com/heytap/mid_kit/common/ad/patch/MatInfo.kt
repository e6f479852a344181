/*
 * An immutable pair of matId and matUrl strings, compared by value.
 */
package com.heytap.mid_kit.common.ad.patch

data class MatInfo(val matId: String, val matUrl: String)
