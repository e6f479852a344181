/*
 * Drives one short-video page as it slides in and out of view. fetchVideoInfo supplies the video
 * for a slide direction. startVisible fills in the text, user and snapshot and shows the loading
 * view, then completeVisible starts playback and attaches the player listener. The expectPlaying
 * flag ties these steps together: it is set at the end of completeVisible and cleared by invisible
 * and onDestroy, and pause, resume and every listener callback act only while it is true. Snapshot
 * loads wait for Glide to measure the video player view, so each snapshot is fitted to the
 * player's bounds.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.sdkwrapper.player.vod.PlayerPlayInfo
import com.yy.mobile.sdkwrapper.player.vod.VideoPlayerListener
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.mobilelive.smallvideo.livestatus.SmallVideoLiveStatusPresenter
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.widget.SlideDirection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

open class SmallVideoPresenter(
    private val ui: SmallVideoView2,
    private val fetchVideoInfo: (direction: SlideDirection) -> SmallVideoInfo
) : SmallVideoPresenterBase {

    companion object {
        protected const val TAG = "YvesSmallVideoPresenter"
    }

    /**
     * Adapts a lambda to Glide's SizeReadyCallback, packing the measured width and height into a
     * Size.
     */
    class PlayerSizeCallback(
        private val onLayoutFinish: (Size) -> Unit
    ) : SizeReadyCallback {

        override fun onSizeReady(width: Int, height: Int) {
            onLayoutFinish(Size(width, height))
        }
    }

    /**
     * The presenter only calls getSize on this target and never loads into it. Glide's ViewTarget
     * answers getSize once the wrapped player view has a laid-out size, which is why
     * onResourceReady is left empty.
     */
    class PlayerSizeTarget(
        private val presenter: SmallVideoPresenter, view: View
    ) : ViewTarget<View, Drawable>(view) {

        override fun onResourceReady(
            resource: Drawable, transition: Transition<in Drawable>?
        ) {
        }
    }

    /**
     * The delayed snapshot hide scheduled by onVideoPlaying. It is disposed before it is
     * rescheduled, when a playing page turns invisible, and on destroy, so a stale hide is
     * cancelled.
     */
    private var pendingDisposable: Disposable? = null
    /**
     * Stays true from the end of completeVisible until invisible or onDestroy, so player events
     * that arrive while it is false leave the UI unchanged.
     */
    private var expectPlaying: Boolean = false
    /**
     * Created on the first startVisible that has an activity, reused for later videos, and unbound
     * in onDestroy.
     */
    private var liveStatusPresenter: SmallVideoLiveStatusPresenter? = null

    override fun onPause() {
        MLog.info(TAG, "pause, expectPlaying = $expectPlaying.")
        if (expectPlaying) {
            ui.videoPlayer.pausePlayer()
        }
    }

    override fun onResume() {
        MLog.info(TAG, "resume, expectPlaying = $expectPlaying.")
        if (expectPlaying) {
            ui.videoPlayer.resumePlayer()
        }
    }

    /**
     * Playback is stopped only if it was running, but the player is always released and the
     * pending hide cancelled, so this works whether or not playback ever started.
     */
    override fun onDestroy() {
        MLog.info(TAG, "destroy, releasePlayer.")
        if (expectPlaying) {
            ui.videoPlayer.stopPlayer()
            expectPlaying = false
        }
        ui.videoPlayer.releasePlayer()
        pendingDisposable?.dispose()
        liveStatusPresenter?.onEventUnBind()
    }

    override fun startVisible(direction: SlideDirection) {
        // With no activity, nothing on the page is updated and the live status presenter, which
        // needs one, is not created.
        val activity = ui.activity ?: return
        val videoInfo = fetchVideoInfo(direction)
        MLog.info(
            TAG,
            "startVisible direction = $direction, videoInfo = $videoInfo."
        )
        ui.let {
            it.seekBar.progress = 0
            it.descTextView.text = videoInfo.desc
            it.programInfoUI?.updateUser(videoInfo.anchorUid)
            with(it.loadingView) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            // The snapshot acts as a placeholder until onVideoPlaying hides it.
            showSnapshot(videoInfo)
            with(liveStatusPresenter ?: run {
                val presenter = SmallVideoLiveStatusPresenter(
                    activity, it.liveStatusBtn
                )
                liveStatusPresenter = presenter
                presenter
            }) {
                updateUser(videoInfo.anchorUid)
            }
        }
    }

    override fun completeVisible(direction: SlideDirection) {
        val info = fetchVideoInfo(direction)
        MLog.info(TAG, "onCompleteVisible direction = $direction, info = $info")
        val playInfo = PlayerPlayInfo().apply {
            mPlayUrl = info.resUrl
            // A missing or non-numeric resId becomes 0, for example "abc" gives 0L.
            resId = info.resId?.toLongOrNull() ?: 0L
            ownerId = info.anchorUid
        }
        MLog.info(
            TAG,
            "snapshot = ${ui.snapshotImageView.drawable} width = ${ui.snapshotImageView.width} height = ${ui.snapshotImageView.height} "
        )

        ui.let {
            it.videoPlayer.play(playInfo)
            // The listener captures this call's info and playInfo, so onPlayEnd replays the same
            // URL. Each completeVisible installs a fresh listener.
            it.videoPlayer.setPlayerCallback(object : VideoPlayerListener() {
                override fun onVideoPlaying() {
                    if (expectPlaying) {
                        MLog.info(TAG, "onVideoPlayerStart")
                        with(it.loadingView) {
                            if (visibility != View.GONE) {
                                visibility = View.GONE
                            }
                        }
                        pendingDisposable?.dispose()
                        // The loading view is hidden at once, but the snapshot is hidden 500 ms
                        // later on the main thread. Any earlier pending hide is disposed first, so
                        // at most one is outstanding.
                        pendingDisposable = AndroidSchedulers.mainThread().scheduleDirect(
                            {
                                with(it.snapshotImageView) {
                                    if (visibility != View.GONE) {
                                        visibility = View.GONE
                                    }
                                }
                            }, 500, TimeUnit.MILLISECONDS
                        )
                        it.seekBar.progress = 0
                    }
                }

                // Loops the video: the snapshot and loading view are shown again and the same
                // playInfo is restarted.
                override fun onPlayEnd() {
                    if (expectPlaying) {
                        MLog.info(TAG, "onPlayEnd, replay.")
                        showSnapshot(info)
                        with(it.loadingView) {
                            if (visibility != View.VISIBLE) {
                                visibility = View.VISIBLE
                            }
                        }
                        it.videoPlayer.play(playInfo)
                        it.seekBar.progress = 0
                    }
                }

                override fun onProgressUpdate(totalLength: Int, playProgress: Int) {
                    if (expectPlaying) {
                        // Converts playback position to a percentage, for example 30 of 120 gives
                        // 25. With totalLength 0 the float division yields Infinity or NaN, which
                        // toInt turns into Int.MAX_VALUE or 0.
                        it.seekBar.progress = (playProgress * 100.0f / totalLength).toInt()
                    }
                }

                // Error codes 0..9 are reported as network failures, anything else as a playback failure.
                override fun onError(errorCode: Int) {
                    if (expectPlaying) {
                        with(it.loadingView) {
                            if (visibility != View.GONE) {
                                visibility = View.GONE
                            }
                        }
                        if (errorCode < 0 || errorCode > 9) {
                            ToastUtil.showToast("视频播放异常!")
                        } else {
                            ToastUtil.showToast("网络异常，播放失败!")
                        }
                        MLog.error(TAG, "player error code = $errorCode.")
                    }
                }
            })
        }
        expectPlaying = true
    }

    override fun invisible(direction: SlideDirection) {
        // Only a page whose playback was started by completeVisible is stopped here, and its
        // pending snapshot hide is cancelled.
        if (expectPlaying) {
            MLog.info(TAG, "invisible direction = $direction, stopPlay.")
            ui.videoPlayer.stopPlayer()
            pendingDisposable?.dispose()
            expectPlaying = false
        }
    }

    /**
     * Measures the player view, then warms Glide with the snapshot at the dimensions
     * SnapshotImageViewTarget derives from that size. These are the same dimensions showSnapshot
     * later uses.
     */
    override fun preload(direction: SlideDirection) {
        val snapshot = ui.snapshotImageView
        val info = fetchVideoInfo(direction)
        PlayerSizeTarget(this, ui.videoPlayer).getSize(PreloadSizeCallback(snapshot, info))
    }

    private fun getPlayerSize(onLayoutFinish: (Size) -> Unit) {
        PlayerSizeTarget(this, ui.videoPlayer)
            .getSize(PlayerSizeCallback(onLayoutFinish))
    }

    /**
     * Preloads the snapshot at the size it will be shown with inside the player bounds.
     */
    class PreloadSizeCallback(
        private val view: ImageView, private val info: SmallVideoInfo
    ) : SizeReadyCallback {

        override fun onSizeReady(
            width: Int, height: Int
        ) {
            // Constructing SnapshotImageViewTarget also sets the snapshot view's layout params to
            // the fitted size, even though nothing is loaded into it here.
            val maxSize = Size(width, height)
            val snapshotImageViewTarget =
                SnapshotImageViewTarget(view, info.finalDpi, maxSize)
            val pendingWidth = snapshotImageViewTarget.pendingWidth
            val pendingHeight = snapshotImageViewTarget.pendingHeight
            val load = Glide.with(view).load(info.snapshot)
            // If the fitted size is not positive, for example when the player measured 0 wide,
            // preload falls back to Glide's original image size.
            if (pendingWidth > 0 && pendingHeight > 0) {
                load.preload(pendingWidth, pendingHeight)
            } else {
                load.preload()
            }
        }
    }

    /**
     * Loads the snapshot into the snapshot view, sized to fit the player bounds.
     */
    private fun showSnapshot(info: SmallVideoInfo) {
        // Loading waits until the player view has a size. SnapshotImageViewTarget then resizes the
        // snapshot view and toggles its visibility around the load.
        val playerSizeCallback = object : SizeReadyCallback {
            override fun onSizeReady(
                width: Int, height: Int
            ) {
                val maxSize = Size(width, height)
                Glide.with(ui.snapshotImageView).load(info.snapshot)
                    .into(SnapshotImageViewTarget(ui.snapshotImageView, info.finalDpi, maxSize))
            }
        }
        PlayerSizeTarget(this, ui.videoPlayer).getSize(playerSizeCallback)
    }

}
