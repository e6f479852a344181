/*
 * Chooses which loading and mic card controllers the video view uses in the Flavor236Op build.
 * Each call builds a new ShotVideoLoadingController or OPMicCardController around the given view.
 */
package com.teldafen.mobile.heytap.spdt

import android.view.View
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.heytap.component.videoview.OPMicCardController
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController
import com.yy.mobile.ui.meidabasicvideoview.compat.component.SpdtComponentController
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.ShotVideoLoadingController

@SpdtActual(Flavor236Op::class)
class ComponentControllerProvider : SpdtComponentController {
    /**
     * snapshot may be null and is passed through unchanged.
     */
    override fun getVideoLoadingController(view: View, snapshot: String?): AudienceVideoLoadingController =
        ShotVideoLoadingController(view, snapshot)

    override fun getMicCardController(view: View): MicCardController = OPMicCardController(view)
}
