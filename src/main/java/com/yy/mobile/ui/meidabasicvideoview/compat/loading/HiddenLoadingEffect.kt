package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Yym139Flavor
import com.teldafen.mobile.spdt.annotation.Yym141Flavor
import com.teldafen.mobile.spdt.annotation.Yym193AltFlavor

/**
 * Used for Yym139Flavor, Yym141Flavor and Yym193AltFlavor; both calls only hide the loading image,
 * ignore url and drawable, and never touch the root view.
 */
@SpdtActual(flavors = [Yym139Flavor::class, Yym141Flavor::class, Yym193AltFlavor::class])
public class HiddenLoadingEffect : AudienceLoadingEffect {
    override fun startLoading(loadingRootView: View, loadingImageView: ImageView, url: String?, drawableRefId: Drawable?) {
        loadingImageView.visibility = View.GONE
    }

    override fun stopLoading(loadingRootView: View, loadingImageView: ImageView, url: String?) {
        loadingImageView.visibility = View.GONE
    }
}
