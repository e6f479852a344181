package com.heytap.trace

/**
 * One traced request as AppTrace uploads it: its trace id and sampling level (sent as request
 * headers), the server that answered, when it ended, and its status ("error" with the message
 * when it failed).
 */
class TraceSegment(
    var traceId: String? = null,
    var level: String? = null
) {
    var serverIp: String = ""
    var endTime: Long = 0
    var status: String = ""
    var errorMsg: String = ""
}
