package com.yy.mobile.hiido

import com.yy.mobile.baseapi.BaseStatisticReporter
import com.yy.mobile.service.ServiceHub

object BaseStatisticBridge {
    fun reportToBaseReporter(
        uid: Long,
        eventId: String?,
        label: String?,
        properties: Map<String, String?>?
    ) {
        // If no BaseStatisticReporter service is registered, nothing is recorded.
        ServiceHub.instance.getService(BaseStatisticReporter::class.java)?.record(uid, eventId, label, properties)
    }
}
