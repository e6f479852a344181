/*
 * Applies a head decoration to a view. It looks up the bound uid in the query result and loads
 * that URL with Glide while the context is still usable. On success it sets the image as the
 * view's background and makes the view visible.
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

internal class HeadDrawableConsumer(private val uid: Long, private val context: Context, private val dressupView: View) :
    Consumer<DressupInfo> {
    override fun accept(dressupInfo: DressupInfo) {
        MLog.info(TAG, "dressupInfo:${dressupInfo}")
        // A uid missing from the map means no decoration, so the view stays hidden as
        // DressupController left it.
        if(dressupInfo.infoMap.containsKey(uid)) {
            val headUrl = dressupInfo.infoMap[uid]
            // Skips loading for a null context or a finishing or destroyed Activity.
            if (isValidContextForGlide(context)) {
                Glide.with(context)
                    .load(headUrl)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // The background property setter needs API 16; older devices fall back
                            // to the deprecated setBackgroundDrawable.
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
