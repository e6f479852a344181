/*
 * Shows one seat's gift: an icon looked up by gift id and a count label. The setters store values
 * and redraw only while the view is attached, and attaching applies them. The icon path comes from
 * GiftConfigParser and is stored as the image view's tag. The ImageLoader2 cache is tried first.
 * Otherwise Glide loads into a GiftIconTarget, which caches the bitmap and shows it only if the
 * tag still equals its path, so a late load for an older gift does not replace a newer one.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.image.ImageConfigs
import com.yy.mobile.imageloader.ImageLoader2
import com.yy.mobile.plugin.pluginunionlive.R
import com.garvato.core.gift.GiftConfigParser

class WinnerSeatScoreItem : LinearLayout {

    /**
     * The path is fixed when the target is built, so each request checks its own path against the
     * view's current tag.
     */
    class GiftIconTarget(private val giftIconPath: String, private val imageView: ImageView) : SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val resources = BasicConfig.getInstance().appContext.resources
            val bitmapDrawable = BitmapDrawable(resources, resource)
            ImageLoader2.addBitmapToCache(giftIconPath, bitmapDrawable, ImageConfigs.smallImageConfig())
            // The tag and the path are compared by string content, not by identity.
            if (imageView.getTag(R.id.gift_icon) == giftIconPath) {
                imageView.setImageDrawable(bitmapDrawable)
            }
        }

    }

    private var mIsAttached = false

    private var mGiftIconImg: ImageView? = null

    private var mGiftNumTxv: TextView? = null

    /**
     * A gift id of 0 or less shows no icon.
     */
    private var mGiftId: Int = 0

    private var mGiftNum: Int = 0

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.layout_winner_score_item, this)
        mGiftIconImg = findViewById(R.id.gift_icon)
        mGiftNumTxv  = findViewById(R.id.gift_num)
    }

    fun setGiftId(giftId: Int) {
        mGiftId = giftId
        updateView()
    }

    fun setGiftNum(giftNum: Int) {
        mGiftNum = giftNum
        updateView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mIsAttached = true
        updateView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mIsAttached = false
    }

    private fun updateView() {
        if (!mIsAttached) {
            return
        }

        doUpdateView()
    }

    private fun doUpdateView() {
        // For example, a count of 5 shows "x5".
        mGiftNumTxv?.text = "x" + mGiftNum

        val giftIconImgTmp = mGiftIconImg
        val giftId = mGiftId
        if (giftIconImgTmp != null && giftId > 0) {

            val giftIconPath = GiftConfigParser.getInstance().getGiftIconPath(giftId)
            // An empty path leaves the icon unchanged.
            if (giftIconPath.isNotEmpty()) {
                // The tag is set before any load starts, so GiftIconTarget can tell whether this
                // path is still the current one.
                giftIconImgTmp.setTag(R.id.gift_icon, giftIconPath)

                var drawable = ImageLoader2.getBitmapFromCache(giftIconPath, ImageConfigs.smallImageConfig()) as Drawable?
                if (drawable == null) {
                    Glide.with(context).asBitmap()
                            .load(giftIconPath)
                            .into(GiftIconTarget(giftIconPath, giftIconImgTmp))
                }

                // Reading the cache again picks up a drawable that the target stored before this
                // line runs. Otherwise the target sets the icon when its load completes.
                drawable = ImageLoader2.getBitmapFromCache(giftIconPath, ImageConfigs.smallImageConfig()) as Drawable?
                if (drawable != null) {
                    giftIconImgTmp.setImageDrawable(drawable)
                }
            }
        }
    }
}
