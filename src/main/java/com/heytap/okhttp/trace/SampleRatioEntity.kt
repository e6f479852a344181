/*
 * Holds cloud-control sampling settings bound by FieldIndex, with zero and empty defaults.
 */
package com.heytap.okhttp.trace

import com.heytap.baselib.cloudctrl.anotation.FieldIndex

data class SampleRatioEntity(
    @FieldIndex(1) val sampleRatio: Int = 0,
    @FieldIndex(2) val updatePeriod: Int = 0,
    @FieldIndex(3) val uploadUrl: String = ""
)
