package com.heytap.mid_kit.common.ad.patch

/**
 * @param matId      材料id
 * @param matUrl     材料url
 */
data class MaterialInfo (
        val matId : String,
        val matUrl : String
) {
    /**
     * Prints both fields, e.g. MatInfo(matId=7, matUrl=u).
     */
    override fun toString(): String = "MatInfo(matId=$matId, matUrl=$matUrl)"
}
