package com.yy.mobile.ui.profile.encouragegift

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.teldafen.mobile.flavor.ServiceLocator

/**
 * The encourage gift button shown after the first gift: the icon of the gift on offer, and a tap
 * sends it through the activity's encourage gift view model.
 */
class EncourageGiftView(context: Context) : FrameLayout(context) {

    private val giftIcon = ImageView(context)

    init {
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(giftIcon, LayoutParams(size, size))
        if (context is FragmentActivity) {
            val viewModel = ViewModelProviders.of(context).get(ServiceLocator.of(SpdtEncourageGift::class.java).modelClass)
            viewModel.giftConfigInfo.observe(context, Observer { info ->
                info?.let { Glide.with(giftIcon).load(it.image).into(giftIcon) }
            })
            setOnClickListener { viewModel.onClickSendGift() }
        }
    }
}
