/*
 * Base bead driven by a BeadsConfig. onCreateView builds a 36dp square ImageView and loads
 * beadsConfig.img into it with Glide. On click it routes beadsConfig.schemeURL through ARouter
 * from the container's activity. Subclasses reach the config and container through the protected
 * getters.
 */
package com.yy.mobile.ui.profile.bead

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.ui.profile.gift.ContextContainer
import com.yy.mobile.util.DensityUtil2

abstract class DefaultBead(
    necklace: Necklace,
    private val contextContainer: ContextContainer,
    private val beadsConfig: BeadsConfig
) : Bead(necklace) {

    protected fun getContextContainer(): ContextContainer {
        return contextContainer
    }

    protected fun getBeadsConfig(): BeadsConfig {
        return beadsConfig
    }

    override fun onCreateView(): View? {
        // With no activity there is no view: null is returned before anything is built or loaded.
        val activity = contextContainer.activity ?: return null
        return ImageView(activity).apply {
            val iconSize = DensityUtil2.dip2px(contextContainer.activity, 36f)
            layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
            Glide.with(activity)
                .load(beadsConfig.img)
                .into(this)
            // The URL is parsed on each click rather than when the view is created.
            setOnClickListener {
                val uri = Uri.parse(this@DefaultBead.getBeadsConfig().schemeURL)
                ARouter.getInstance()
                    .build(uri)
                    .navigation(getContextContainer().activity)
            }
        }
    }

}
