/*
 * Supplies banner images through Fresco. The banner first calls createImageView to build a
 * SimpleDraweeView whose placeholder and failure images are stretched to fill the view. It then
 * calls displayImage with the same view and a URL string. A new Fresco controller then loads the
 * URL into that view.
 */
package com.heytap.yoli.plugin.mine.view

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.heytap.yoli.plugin.mine.R
import com.youth.banner.loader.ImageLoader

/**
 *@Description: banner加载fresco图片
 */
class FrescoRoundImageLoader : ImageLoader() {

    override fun createImageView(context: Context?): ImageView {
        val simpleDraweeView = SimpleDraweeView(context)
        // Placeholder and failure use the same empty-banner drawable, so a loading slot and a
        // failed slot look the same.
        val build = GenericDraweeHierarchyBuilder(context?.resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
            .setPlaceholderImage(R.drawable.mine_tab_shape_mine_banner_empty_bg)
            .setFailureImage(R.drawable.mine_tab_shape_mine_banner_empty_bg)
            .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY)
            .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
            .build()
        simpleDraweeView.hierarchy = build
        return simpleDraweeView
    }

    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // The view must come from createImageView and path must be a String; anything else fails
        // the cast with ClassCastException.
        val draweeView = imageView as SimpleDraweeView
        val uri = Uri.parse(path as String)
        val draweeController = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .build()
        draweeView.controller = draweeController
    }

}
