/*
 * Shows an image from a URI string with Fresco and starts animated images automatically. Each
 * setImageURI call first lets the base view handle the URI. It then replaces the controller with
 * one that auto-plays animations for the same URI. Finally it installs a new hierarchy with a
 * one-second fade and a placeholder stretched to fit.
 */
package com.heytap.yoli.maintab.view

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.heytap.yoli.plugin.maintab.R

class GifDraweeView : SimpleDraweeView {

    constructor(context: Context?, hierarchy: GenericDraweeHierarchy?) : super(context, hierarchy)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun setImageURI(uriString: String?) {
        super.setImageURI(uriString)
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uriString)
            .setAutoPlayAnimations(true)
            .build()
        setController(controller)
        // A fresh hierarchy is built on every call, so any hierarchy given through XML or the
        // constructor is overwritten once a URI is set.
        val hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.resources)
            .setFadeDuration(1000)
            .setPlaceholderImage(R.drawable.main_tab_maintab_banner_place_holder)
            .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
            .build()
        setHierarchy(hierarchy)
    }
}
