/*
 * Declares how a host view gets its loading and mic card controllers, both bound to a given view,
 * with the loading one also taking a nullable snapshot.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component

import android.view.View

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController

@SpdtExpect
interface SpdtComponentController {
    fun getVideoLoadingController(view: View, snapshot: String?): AudienceVideoLoadingController
    fun getMicCardController(view: View): MicCardController
}
