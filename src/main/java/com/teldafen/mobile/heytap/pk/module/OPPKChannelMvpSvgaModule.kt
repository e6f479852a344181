/*
 * Plays a one-shot winner animation that places a user's avatar inside an SVGA clip. Avatar URLs
 * come either from the PK info read in onViewCreated or from AvatarUrlEvent through the event
 * binder, and both go to onChannelMvpSvgaPlay. That method loads the image with Glide as a circle,
 * turns it into a bitmap, loads the SVGA entity on an IO thread and starts it on the root
 * SVGAImageView. isMvpPlaying lets only one play start until onPkStart or onDestroy resets it, and
 * mDisposables holds the pending SVGA load so it can be cancelled.
 */
package com.teldafen.mobile.heytap.pk.module

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.mvp.AvatarUrlEvent
import com.teldafen.mobile.heytap.pk.util.SvgaEntityLoader
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoCompatConstants
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.CoreFactory
import com.garvato.core.mobilelive.MobileLiveCore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OPPKChannelMvpSvgaModule : LayoutModule() {
    companion object {
        const val TAG = "OPPKChannelMvpSvgaModule"
        const val mvpSvgaUrl: String = "http://assets.example/op_mvp_win.svga?id=9810"
    }

    /**
     * Set when a play begins and not cleared when the animation finishes, so later avatars are
     * ignored until a new PK starts or the module is destroyed.
     */
    private var isMvpPlaying = false
    private var eventBinder7: EventBinder<OPPKChannelMvpSvgaModule>? = null

    /**
     * Holds at most one SVGA load subscription, because playSvga clears it before adding a new
     * one.
     */
    private val mDisposables = CompositeDisposable()

    override fun onViewAttach(): Int {
        return R.id.pk_channel_mvp_svga
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.op_mvp_channel_svga_ly
    }

    override fun onPkStart() {
        super.onPkStart()
        isMvpPlaying = false
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Covers a winner label that is already known when this view is created, since no event
        // would bring it. An empty label means nothing is played.
        val channelPkCore = CoreManagerBase.getCore(ChannelPkService::class.java)
        val mvpAvatarUrl = channelPkCore.channelPkInfo.pkWinLabel
        MLog.info(TAG, "onViewCreated mvpAvatarUrl = $mvpAvatarUrl")
        if (mvpAvatarUrl.isNotEmpty()) {
            onChannelMvpSvgaPlay(AvatarUrlEvent(mvpAvatarUrl))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposables.clear()
        isMvpPlaying = false
    }


    @BusEvent
    fun onChannelMvpSvgaPlay(event: AvatarUrlEvent) {
        MLog.info(TAG, "mvp avatar ${event.avatar}")
        // Blank avatars and calls made while a play is in progress are dropped. The flag is set
        // before the asynchronous image load, so a second event that arrives during loading is
        // dropped as well.
        if (event.avatar.isNotEmpty() && !isMvpPlaying) {
            isMvpPlaying = true
            Glide.with(mRootView!!.context)
                    .load(event.avatar).apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(object : CustomTarget<Drawable>() {

                        override fun onLoadCleared(placeholder: Drawable?) {
                            //nothing
                        }

                        // The cropped avatar is drawn at its intrinsic size and bound to the image
                        // slot keyed "avatar" in the SVGA clip.
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

                            val mSVGADynamicEntity = SVGADynamicEntity()
                            mSVGADynamicEntity.setDynamicImage(drawableToBitmap(resource,
                                    resource.intrinsicWidth, resource.intrinsicHeight), "avatar")

                            MLog.info(TAG, "mvp mSVGADynamicEntity is ready")

                            (mRootView as SVGAImageView).run {
                                if (visibility != View.VISIBLE) {
                                    visibility = View.VISIBLE
                                }
                                // Plays one loop, holds the last frame when the animation ends,
                                // and clears the drawable after it stops.
                                loops = 1
                                fillMode = SVGAImageView.FillMode.Forward
                                clearsAfterStop = true
                                callback = object : SVGACallback {
                                    override fun onFinished() {
                                        (mRootView as SVGAImageView).run {
                                            // Of the four callbacks, only onFinished does
                                            // anything: it detaches the callback once the single
                                            // loop ends.
                                            callback = null
                                        }
                                    }

                                    override fun onPause() {}

                                    override fun onRepeat() {}

                                    override fun onStep(frame: Int, percentage: Double) {}
                                }
                                playSvga(mvpSvgaUrl, mSVGADynamicEntity)
                            }
                        }
                    })
        }
    }

    /**
     * Runs on the main thread because of observeOn. It combines the parsed clip and the avatar
     * entity into one drawable and starts the animation.
     */
    private class SvgaReadyConsumer(private val view: SVGAImageView, private val dynamicEntity: SVGADynamicEntity) : Consumer<SVGAVideoEntity> {
        @Throws(Exception::class)
        override fun accept(videoItem: SVGAVideoEntity) {
            view.setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
            view.startAnimation()
        }
    }

    /**
     * Load failures are only logged; isMvpPlaying stays true, so nothing is retried until the flag
     * is reset.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            MLog.info(TAG, "showLogoSvga error:$throwable")
        }
    }

    private fun SVGAImageView.playSvga(svgaPath: String, dynamicEntity: SVGADynamicEntity) {
        // Clearing first disposes any load still in flight, so a late result from an earlier call
        // cannot start on top of the new one.
        mDisposables.clear()
        mDisposables.add(SvgaEntityLoader.loadSVGADynamicEntity(svgaPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SvgaReadyConsumer(this, dynamicEntity), ErrorConsumer))
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        changeLayoutParam()
    }

    private fun changeLayoutParam(){
        val rlp = mRootView.layoutParams as RelativeLayout.LayoutParams
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        val mCore = CoreFactory.getCore(MobileLiveCore::class.java)
        val isPortrait = mCore.isLoginUserMobileLive
        // Example: with screen width 1080 and density 3, the height is 810 − 126 = 684 px,
        // centered horizontally.
        val height = (DisplayUtils2.getScreenWidth(mContext.get()).toFloat() * 3 / 4).toInt()
        rlp.height = height - (42 * Resources.getSystem().displayMetrics.density).toInt()
        // The top margin is the video's top offset in pixels, minus the status bar height when
        // isPortrait is false.
        rlp.topMargin = (VideoCompatConstants.videoMarginTopDp * Resources.getSystem().displayMetrics.density).toInt() -
                if (!isPortrait) ImmersionBar.getStatusBarHeight(activity) else 0
        mRootView.layoutParams = rlp
    }

    private fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        // Bounds must be set before drawing, or the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, width, height)
        val paint = Paint()
        paint.isAntiAlias = true

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        drawable.draw(canvas)
        return bitmap
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused, and bindEvent itself ignores repeated binds.
        if (eventBinder7 == null) {
            eventBinder7 = `OPPKChannelMvpSvgaModule$$EventBinder`()
        }
        eventBinder7?.bindEvent(this)
    }


    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder7?.unBindEvent()
    }

}
