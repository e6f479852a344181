/*
 * Supplies the concrete controllers behind SpdtComponentController: each call builds a new
 * AudienceVideoLoadingController or MicCardController over the given view and passes the snapshot
 * string through unchanged, so every caller gets its own instance.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component

import android.view.View

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController

@SpdtActual
internal class ActualComponentController : SpdtComponentController {

    override fun getVideoLoadingController(view: View, snapshot: String?): AudienceVideoLoadingController {
        return AudienceVideoLoadingController(view, snapshot)
    }

    override fun getMicCardController(view: View): MicCardController {
        return MicCardController(view)
    }
}
