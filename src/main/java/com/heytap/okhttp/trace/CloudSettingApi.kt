/*
 * Cloud-config service supplying the trace sample ratio and upload URL, fetched or observed.
 */
package com.heytap.okhttp.trace

import com.heytap.baselib.cloudctrl.observable.Observable2

internal interface CloudSettingApi {

    fun observeSettings(): Observable2<SampleRatioEntity>

    fun fetchSettings(): SampleRatioEntity?
}
