package com.yy.mobile.ui.sharpgirls

import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.smartrefresh.layout.api.RefreshInternal
import com.yy.mobile.smartrefresh.layout.header.ClassicsHeader

/**
 * Actual with no flavor argument, unlike BallPulseRefreshHeader, which is bound to Flavor236.
 */
@SpdtActual
class ClassicsRefreshHeader : SpdtRefreshHeader {
    override fun createHeader(context: Context): RefreshInternal {
        return ClassicsHeader(context)
    }
}
