/*
 * Supplies this app's background and mic-card drawables to the shared mic-card controller. All
 * behaviour stays in MicCardController.
 */
package com.teldafen.mobile.heytap.component.videoview

import android.view.View

import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController

class OPMicCardController(view: View) : MicCardController(view) {

    override fun getRootViewBgResId(): Int {
        return R.drawable.op_shape_video_view_bg
    }

    override fun getMicCardResId(): Int {
        return R.drawable.ic_mic_card_op
    }


}
