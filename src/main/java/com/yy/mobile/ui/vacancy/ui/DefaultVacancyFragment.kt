/*
 * Shows one image created in code, loaded by Glide from an injected config, and on tap routes
 * through ARouter to a URI taken from that config. onCreateView must run first because it assigns
 * imageView. onViewCreated then applies the image and the click handler only when config is
 * present, so subclasses that override setImage or setClickEvent can rely on imageView being set.
 */
package com.yy.mobile.ui.vacancy.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig

open class DefaultVacancyFragment : Fragment() {

    /**
     * Stays null unless ARouter injection fills it. In that case the fragment shows an empty image
     * with no click handler.
     */
    @Autowired(name = "config")
    var config: ExtensibleConfig? = null

    /**
     * Assigned in onCreateView; reading it earlier throws an uninitialized-property exception.
     */
    protected lateinit var imageView: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        imageView = ImageView(context)
        return imageView;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        config?.let {
            setImage(it)
            setClickEvent(it)
        }
    }

    open fun setImage(conf: ExtensibleConfig) {
        // Passing the view to Glide.with ties the request to that view's lifecycle.
        Glide.with(imageView).load(conf.image).into(imageView)
    }

    open fun setClickEvent(
        conf: ExtensibleConfig
    ) {
        imageView.setOnClickListener {
            // A non-empty garvaTo takes priority; an empty one falls back to action.
            ARouter.getInstance().build(
                Uri.parse(if (conf.garvaTo.isNotEmpty()) conf.garvaTo else conf.action)
            ).navigation(context)
        }
    }
}
