/*
 * Holds a pushed message's timestamp, interval, Uint32-keyed integer and string parameters, and
 * string extensions.
 */
package com.yy.mobile.ui.turntable.bigwinner.event

import com.yy.mobile.yyprotocol.core.Uint32

class BigWinnerPushPayload(
        val timestamp: Uint32,
        val interval: Uint32,
        val iParam: Map<Uint32, Uint32>,
        val sParam: Map<Uint32, String>,
        val extendInfo: Map<String, String>
)
