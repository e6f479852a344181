/*
 * Declares the per-flavor hook that writes a parent width and height into VideoSizeInfo from the
 * context's display.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video

import android.content.Context
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo

@SpdtExpect
interface AudienceVideoViewSize {
    fun updateParentSize(videoSize: VideoSizeInfo, context: Context)
}
