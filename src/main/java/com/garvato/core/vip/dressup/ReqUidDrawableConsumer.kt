/*
 * Shows the decoration for the requested uid. It reads that uid's URL from the DressupInfo and has
 * Glide load it into a simple target. When the drawable is ready, it becomes the view's background
 * and the view turns visible.
 */
package com.garvato.core.vip.dressup

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.util.log.MLog
import com.garvato.core.vip.dressup.DressupController.TAG
import com.garvato.core.vip.dressup.DressupController.isValidContextForGlide
import io.reactivex.functions.Consumer

internal class ReqUidDrawableConsumer(
    private val uid: Long,
    private val context: Context,
    private val dressupView: View
) : Consumer<DressupInfo> {

    override fun accept(info: DressupInfo) {
        MLog.info(TAG, "dressupInfo:$info")

        // Without an entry for the requested uid nothing loads and the view remains gone.
        if (info.infoMap.containsKey(uid)) {
            val dressUrl = info.infoMap[uid]
            // Avoids starting Glide on a null, finishing or destroyed Activity.
            if (isValidContextForGlide(context)) {

                Glide.with(context).load(dressUrl).into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Below API 16 the background property is unavailable, so the older setter
                        // is used.
                        if (Build.VERSION.SDK_INT >= 16) {
                            dressupView.background = resource
                        } else {
                            dressupView.setBackgroundDrawable(resource)
                        }
                        dressupView.visibility = View.VISIBLE
                    }
                })

            }
        }
    }
}
