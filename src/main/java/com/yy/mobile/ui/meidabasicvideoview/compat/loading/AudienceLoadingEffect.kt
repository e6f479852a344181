/*
 * Declares the per-flavor loading visual: startLoading shows something in the given views, and
 * stopLoading ends it; flavors pick implementations through SpdtActual.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface AudienceLoadingEffect {
    fun startLoading(loadingRootView: View, loadingImageView: ImageView, url: String?, drawableRefId: Drawable?)
    fun stopLoading(loadingRootView: View, loadingImageView: ImageView, url: String?)
}
