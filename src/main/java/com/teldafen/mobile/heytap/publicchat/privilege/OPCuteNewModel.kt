/*
 * Turns a cute medal's note inside a chat line into an icon by covering the note's range with a
 * centred 14dp image span. It returns the same builder it was given. A cached logo is used at
 * once. Otherwise a bundled default icon is shown first, and the logo is loaded in the background,
 * cached, and set over the same range when it arrives. Both paths go through setDrawable, which
 * applies the shared margins.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.teldafen.mobile.heytap.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub2.CuteMedalEntry
import com.yy.mobile.image.ImageConfigs
import com.yy.mobile.imageloader.ImageLoader2
import com.yy.mobile.ui.publicchat.model.medal.MedalSpannableModel
import com.yy.mobile.ui.widget.CenterAlignImageSpan
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.medal.MedalBaseEntry

class OPCuteNewModel : MedalSpannableModel() {

    companion object {
        const val TAG = "OPCuteNewModel"
    }

    /**
     * Gaps handed to every CenterAlignImageSpan: the left one stays 0, and the right one is set
     * once to 4dp in pixels, e.g. 12px at density 3.
     */
    private var marginLeft: Float = 0f
    private val marginRight: Float

    init {
        marginRight = 4 * Resources.getSystem().displayMetrics.density
    }

    override fun getSpannable(msg: ChannelMessage?, spannable: Spannable?, key: MedalBaseEntry?): Spannable {
        checkIconVisible(msg)
        // Unchecked casts: key must be a CuteMedalEntry and spannable a SpannableStringBuilder,
        // otherwise this throws.
        val s = key as CuteMedalEntry
        val stringBuilder = spannable as SpannableStringBuilder
        val text = spannable.toString()
        // The span range is [startIndex, endIndex) around the first occurrence of the note; e.g.
        // note "abc" found at 5 gives [5, 8).
        val startIndex = text.indexOf(s.note)
        val endIndex = startIndex + s.note.length
        val logourl = s.logoUrl

        // With an empty logo URL no span is attached and the builder comes back unchanged.
        if (!StringUtils2.empty(logourl)) {
            var drawable: Drawable? = ImageLoader2.getBitmapFromCache(logourl, ImageConfigs.smallImageConfig())
            if (drawable != null) {
                setDrawable(drawable, stringBuilder, startIndex, endIndex)
            } else {
                val resources = mContext.resources
                drawable = resources.getDrawable(R.drawable.op_default_cute_new_medal)
                setDrawable(drawable, stringBuilder, startIndex, endIndex)
                // The placeholder is set before loading starts, so the line shows an icon even if
                // loading fails; a failure is only logged and the placeholder stays.
                ImageLoader2.loadBitmap(BasicConfig.getInstance().appContext, logourl,
                    object : ImageLoader2.BitmapLoadListener {
                        override fun onResourceReady(bitmap: Bitmap) {
                            // Caching lets later messages with this logo take the synchronous
                            // branch above.
                            ImageLoader2.addBitmapToCache(
                                logourl,
                                BitmapDrawable(resources, bitmap),
                                ImageConfigs.smallImageConfig()
                            )
                            // Adds a span from the loaded bitmap over the range captured earlier,
                            // on the builder already returned to the caller.
                            setDrawable(BitmapDrawable(resources, bitmap), stringBuilder, startIndex, endIndex)
                        }

                        override fun onLoadFailed(e: Exception) {
                            MLog.info(TAG, "loadBitmap error = "+e.message)
                        }
                    })
            }
        }
        return stringBuilder
    }

    // 将图标缩放为14dp，并用其替换[startIndex, endIndex)区间的文本
    private fun setDrawable(
        drawable: Drawable?,
        stringBuilder: SpannableStringBuilder,
        startIndex: Int,
        endIndex: Int
    ) {
        // toInt truncates, e.g. 14 × 2.75 = 38.5 gives a 38px square.
        drawable?.setBounds(
            0, 0,
            (14 * Resources.getSystem().displayMetrics.density).toInt(),
            (14 * Resources.getSystem().displayMetrics.density).toInt()
        )
        stringBuilder.setSpan(
            if (drawable != null) CenterAlignImageSpan(
                drawable,
                marginLeft,
                marginRight
            ) else null,
            startIndex, endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
