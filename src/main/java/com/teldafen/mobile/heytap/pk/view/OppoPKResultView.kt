/*
 * Shows the outcome of a PK round as a one-shot SVGA animation. The player starts hidden.
 * showResult reveals it, sets it to play once and hold its last frame, picks the animation URL for
 * the result and passes it to playSvga. playSvga loads through SvgaLoader, subscribing on the io
 * scheduler and delivering on the main thread. Every load subscription is collected in a
 * CompositeDisposable that is cleared on detach, so a load finishing after the view leaves the
 * window does not touch the player.
 */
package com.teldafen.mobile.heytap.pk.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.util.SvgaLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * @Description 结果
 */
class OppoPKResultView : FrameLayout {

    var position = Position.LEFT

    /**
     * Holds every load started by playSvga. clear disposes those loads but leaves the container
     * usable, so the view can start new loads after it is re-attached.
     */
    private val mDisposables = CompositeDisposable()

    /**
     * Both shorter constructors delegate down to the three-argument one, so initialize runs
     * exactly once whichever constructor is used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.op_view_pk_result, this)
        findViewById<SVGAImageView>(R.id.result_svga).visibility = View.GONE
    }

    fun showResult(pkResult: PKResult) {
        val svgaIv = findViewById<SVGAImageView>(R.id.result_svga)
        // If result_svga is not found, run is skipped and showResult does nothing.
        svgaIv?.run {
            visibility = View.VISIBLE
            // Plays a single loop. FillMode.Forward together with clearsAfterStop false keeps the
            // final frame on screen after playback stops.
            loops = 1
            fillMode = SVGAImageView.FillMode.Forward
            clearsAfterStop = false
            callback = object : SVGACallback {
                override fun onFinished() {
                    // After the single loop the listener detaches itself from the player. The
                    // drawable stays, because clearsAfterStop is false.
                    findViewById<SVGAImageView>(R.id.result_svga)?.run {
                        callback = null
                    }
                }

                override fun onPause() {

                }

                override fun onRepeat() {

                }

                override fun onStep(frame: Int, percentage: Double) {

                }
            }
            // Each call adds a new load without disposing earlier ones. Those earlier loads stay
            // in mDisposables until detach.
            playSvga(this, getPKResultSVGA(pkResult))
        }

    }

    private fun playSvga(svgaImageView: SVGAImageView, svgaPath: String) {
        mDisposables.add(
            SvgaLoader.loadSvga(svgaPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread because of observeOn, wrapping the decoded entity in
                    // a drawable before starting playback.
                    svgaImageView.setImageDrawable(SVGADrawable(it))
                    svgaImageView.startAnimation()
                }, {
                    // Load errors are only logged. The player stays visible, showing whatever it
                    // held before.
                    Log.i("pkresult","showLogoSvga error:$it")
                })
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing pending loads keeps a late success from calling setImageDrawable and
        // startAnimation on a detached view.
        mDisposables.clear()
    }

    private fun getPKResultDrawable(pkResult: PKResult) = when (pkResult) {
        PKResult.WIN -> R.drawable.op_pk_victory
        PKResult.LOST -> R.drawable.op_pk_lost
        PKResult.SAMESCORE -> R.drawable.op_pk_samescore
    }

    /**
     * The when is exhaustive over PKResult, so adding a new constant requires a branch here.
     */
    private fun getPKResultSVGA(pkResult: PKResult) = when (pkResult) {
        PKResult.WIN ->"http://media.example/svga/pk_victory.svga?id=8414"
        PKResult.LOST -> "http://media.example/svga/pk_lost.svga?id=8415"
        PKResult.SAMESCORE -> "http://media.example/svga/pk_samescore.svga?id=8416"
    }

    enum class PKResult {
        WIN,
        LOST,
        SAMESCORE,
    }

    enum class Position {
        LEFT,
        RIGHT
    }
}
