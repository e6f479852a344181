/*
 * Supplies sampling settings as a nullable current value or as an observable.
 */
package com.heytap.okhttp.trace

import com.heytap.baselib.cloudctrl.observable.Observable2

interface SampleSettingProvider {
    fun getSampleSetting(): SampleRatioEntity?
    fun getSampleSettingOb(): Observable2<SampleRatioEntity>
}
