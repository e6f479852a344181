/*
 * Shows one history row: an avatar image and a score label. The setters only store values, and
 * they redraw only while the view is attached. onAttachedToWindow then applies whatever was set
 * before attaching. The avatar is taken from the ImageLoader2 cache when it is there. Otherwise it
 * is requested from Glide into a ScoreAvatarTarget, which caches the bitmap under its URL and
 * shows it only if the item still holds that URL.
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
import com.yy.mobile.util.StringUtils2

class HistoryScoreListItem : LinearLayout {

    private var mAvatar: ImageView? = null

    private var mScoreTxv: TextView? = null

    private var mScore: String = "0"
    /**
     * Gates updateView. While it is false, changes from the setters stay in the fields and are
     * shown on the next attach.
     */
    private var mIsAttached = false
    /**
     * Not private, so ScoreAvatarTarget can compare the item's current URL with the one its
     * request started from.
     */
    internal var mUrl: String? = null

    /**
     * Caches under the URL that started the request; the bitmap is shown only if the item still
     * has that URL.
     */
    class ScoreAvatarTarget(private val imageView: ImageView, private val item: HistoryScoreListItem) : SimpleTarget<Bitmap>() {

        /**
         * Captured when doUpdateView builds the target, before the Glide request starts. A later
         * setAvatarUrl changes item.mUrl but not this value.
         */
        private val requestUrl: String? = item.mUrl

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val resources = BasicConfig.getInstance().appContext.resources
            val bitmapDrawable = BitmapDrawable(resources, resource)
            ImageLoader2.addBitmapToCache(requestUrl, bitmapDrawable, ImageConfigs.smallImageConfig())
            if (item.mUrl == requestUrl) {
                imageView.setImageDrawable(bitmapDrawable)
            }
        }

    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.layout_winner_history_scorelist_item, this)
        mAvatar = findViewById(R.id.avatar)
        mScoreTxv  = findViewById(R.id.score)
    }

    fun setAvatarUrl(url: String) {
        mUrl = url
        updateView()
    }

    fun setGiftNum(score: String) {
        mScore = score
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
        // The label is a fixed prefix followed by the score. The score stays "0" until setGiftNum
        // is called.
        mScoreTxv?.text = "积分：" + mScore

        val avatar = mAvatar
        val url = mUrl
        // Nothing is loaded when the avatar view is missing or the URL is empty. The image view
        // then keeps whatever it showed before.
        if (avatar != null && !StringUtils2.empty(url)) {
            var bitmapDrawable = ImageLoader2.getBitmapFromCache(url, ImageConfigs.smallImageConfig()) as Drawable?
            if (bitmapDrawable == null) {
                Glide.with(context).asBitmap()
                        .load(url)
                        .into(ScoreAvatarTarget(avatar, this))

            }

            // Reading the cache again shows a drawable that the target stored before this line
            // runs. Otherwise the target sets the image when its load completes.
            bitmapDrawable = ImageLoader2.getBitmapFromCache(url, ImageConfigs.smallImageConfig()) as Drawable?
            if (bitmapDrawable != null) {
                avatar.setImageDrawable(bitmapDrawable)
            }



        }
    }
}
