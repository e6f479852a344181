package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.teldafen.mobile.spdt.annotation.Flavor141
import com.teldafen.mobile.spdt.annotation.Flavor193Alt

/**
 * Used for Flavor139, Flavor141 and Flavor193Alt; both calls only hide the loading image,
 * ignore url and drawable, and never touch the root view.
 */
@SpdtActual(flavors = [Flavor139::class, Flavor141::class, Flavor193Alt::class])
public class HiddenLoadingEffect : AudienceLoadingEffect {
    override fun startLoading(loadingRootView: View, loadingImageView: ImageView, url: String?, drawableRefId: Drawable?) {
        loadingImageView.visibility = View.GONE
    }

    override fun stopLoading(loadingRootView: View, loadingImageView: ImageView, url: String?) {
        loadingImageView.visibility = View.GONE
    }
}
