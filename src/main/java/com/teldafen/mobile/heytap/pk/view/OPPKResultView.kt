/*
 * Shows a pair of result badges, one per team, that fade in together. showResult picks a drawable
 * for each side: on a win or loss the right side gets the opposite badge, and on a tie both sides
 * get the same one. It then builds a fresh AnimatorSet of two alpha animators. Both badges stay
 * GONE from initialization until that set starts, when viewShow makes them visible. The latest set
 * is kept in animatorSet so that onDetachedFromWindow can cancel it if it is still running.
 */
package com.teldafen.mobile.heytap.pk.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.animation.PathInterpolatorCompat

import com.teldafen.mobile.heytap.pk.R
import com.yy.mobile.util.log.MLog

class OPPKResultView: FrameLayout {

    enum class PKResult {
        WIN,
        LOST,
        SAMESCORE
    }

    enum class Position {
        LEFT, RIGHT
    }

    var position: Position = Position.LEFT
    /**
     * Replaced by each showResult call, so only the most recent set can be cancelled on detach.
     */
    private var animatorSet = AnimatorSet()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.op_view_pk_result, this)
        // Badges stay GONE until a result is shown.
        viewShow(false)
    }


    fun showResult(pkResult: PKResult) {
        MLog.info("ScreenRotateUtil", "showResult $pkResult")
        // The argument describes the left team: WIN gives left victory and right lost, LOST gives
        // the reverse, and SAMESCORE puts the same badge on both sides.
        when (pkResult) {
            PKResult.WIN -> {
                findViewById<ImageView>(R.id.lteam_result_iv).setImageDrawable(context.resources.getDrawable(getPKResultDrawable(pkResult)))
                findViewById<ImageView>(R.id.rteam_result_iv).setImageDrawable(context.resources.getDrawable(R.drawable.op_pk_lost))
            }
            PKResult.LOST -> {
                findViewById<ImageView>(R.id.lteam_result_iv).setImageDrawable(context.resources.getDrawable(getPKResultDrawable(pkResult)))
                findViewById<ImageView>(R.id.rteam_result_iv).setImageDrawable(context.resources.getDrawable(R.drawable.op_pk_victory))
            }
            PKResult.SAMESCORE -> {
                findViewById<ImageView>(R.id.lteam_result_iv).setImageDrawable(context.resources.getDrawable(getPKResultDrawable(pkResult)))
                findViewById<ImageView>(R.id.rteam_result_iv).setImageDrawable(context.resources.getDrawable(getPKResultDrawable(pkResult)))
            }
        }
        val lResultAnimator = resultAnimation(findViewById(R.id.lteam_result_iv))
        val rResultAnimator = resultAnimation(findViewById(R.id.rteam_result_iv))
        animatorSet = AnimatorSet()
        // The set's duration is applied to each child, so both 0-to-1 alpha tweens run for 720ms.
        animatorSet.duration = 720L
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            // This is the only place the badges switch from GONE to VISIBLE, as the fade-in
            // begins.
            override fun onAnimationStart(animation: Animator?) {
                viewShow(true)
            }

        })
        animatorSet.playTogether(lResultAnimator, rResultAnimator)
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only a set that has started is cancelled, and its listeners are removed so that no
        // callbacks reach a detached view.
        if (animatorSet.isRunning || animatorSet.isStarted) {
            MLog.info("ScreenRotateUtil", "release animatorSet")
            animatorSet.cancel()
            animatorSet.removeAllListeners()
        }
    }

    /**
     * Switches both badges together between VISIBLE and GONE, changing each one only when its
     * visibility differs.
     */
    private fun viewShow(show: Boolean) {
        if (show) {
            val lResult = findViewById<ImageView>(R.id.lteam_result_iv)
            if (lResult.visibility != View.VISIBLE) lResult.visibility = View.VISIBLE
            val rResult = findViewById<ImageView>(R.id.rteam_result_iv)
            if (rResult.visibility != View.VISIBLE) rResult.visibility = View.VISIBLE
        } else {
            val lResult = findViewById<ImageView>(R.id.lteam_result_iv)
            if (lResult.visibility != View.GONE) lResult.visibility = View.GONE
            val rResult = findViewById<ImageView>(R.id.rteam_result_iv)
            if (rResult.visibility != View.GONE) rResult.visibility = View.GONE
        }
    }

    private fun resultAnimation(view: View): ObjectAnimator {
        // Animates the view's alpha property by name from 0 to 1; the cubic Bezier control points
        // (0.33, 0) and (0.67, 1) give a symmetric ease-in-out.
        return (ObjectAnimator.ofFloat(view, "alpha", 0f, 1f))
                .apply {
                    interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)
                }
    }

    /**
     * Maps a result to its badge drawable; showResult uses it for the left side, and for both
     * sides on a tie.
     */
    private fun getPKResultDrawable(pkResult: PKResult): Int {
        return when (pkResult) {
            PKResult.WIN -> R.drawable.op_pk_victory
            PKResult.LOST -> R.drawable.op_pk_lost
            PKResult.SAMESCORE -> R.drawable.op_pk_samescore
        }
    }

    private fun getPKResultSVGA(pkResult: PKResult): String {
        return when (pkResult) {
            PKResult.WIN -> "http://media.example/svga/pk_lost.svga?id=8415"
            PKResult.LOST -> "http://media.example/svga/pk_victory.svga?id=8414"
            PKResult.SAMESCORE -> "http://media.example/svga/pk_samescore.svga?id=8416"
        }
    }
}
