/*
 * Shows a one-shot banner for a user joining a channel. The layout is inflated into the given root
 * and filled by setInfo. startAnimation then slides it in four translation steps, fades it out and
 * hides it. When the sequence starts, a light sweep runs over the banner: generateMask prepares an
 * offscreen bitmap and a rounded-rectangle mask at the banner's measured width. lightAnimation
 * then redraws a light image at a moving x through updateMaskLightPos, clipped to that mask. A
 * listener on the AnimatorSet switches visibility and reports completion through endCallBack.
 */
package com.teldafen.mobile.heytap.privilege

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.animation.PathInterpolatorCompat

import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.publicchat.privilege.widget.UserLevelMedal
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog

class UserJoinChannelView(context: Context, rootView: ViewGroup) {

    private val context: Context
    private val rootView: ViewGroup

    lateinit var animationView: View

    private lateinit var userLevelMedal: UserLevelMedal
    private lateinit var nickText: TextView
    private lateinit var maskLight: ImageView


    private var startX = 0.0f
    private var midX = 0.0f
    private var lowerX = 0.0f
    private var endX = 0.0f

    /**
     * Half the banner's measured width. Subtracting it from each target x shifts the targets so
     * they refer to the banner's horizontal center rather than its left edge.
     */
    private var centerX = 0

    private var maskHeight = 0.0f
    private var cornerRadius = 0.0f

    /**
     * Offscreen bitmap shown by maskLight. The canvas draws into it on every frame of the light
     * sweep.
     */
    private var maskBitmap : Bitmap? = null
    /**
     * Rounded-rectangle alpha mask of the same size. The DST_IN draw erases every pixel of
     * maskBitmap that falls outside it.
     */
    private var roundMaskBitmap : Bitmap? = null
    private var canvas : Canvas? = null
    private lateinit var animatorSet: AnimatorSet
    private var lightAnimator : ValueAnimator? = null

    private lateinit var dstInMode: PorterDuffXfermode
    private lateinit var paint: Paint
    private lateinit var mClearPaint: Paint

    /**
     * Invoked with true whenever the set ends, including when end() is forced by endAnimation or
     * by a restart in startAnimation.
     */
    var endCallBack : ((Boolean) -> Unit)? = null

    init {
        startX = DisplayUtils2.convertDpToPixel(182f,
            BasicConfig.getInstance().appContext)
        midX = DisplayUtils2.convertDpToPixel(162f,
            BasicConfig.getInstance().appContext)
        lowerX = DisplayUtils2.convertDpToPixel(139f,
            BasicConfig.getInstance().appContext)
        endX = DisplayUtils2.convertDpToPixel(-120f,
            BasicConfig.getInstance().appContext)

        maskHeight = DisplayUtils2.convertDpToPixel(26f,
            BasicConfig.getInstance().appContext)

        cornerRadius = DisplayUtils2.convertDpToPixel(33f,
            BasicConfig.getInstance().appContext)

        animatorSet = AnimatorSet()

        dstInMode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        paint = Paint()

        mClearPaint = Paint()
        this.rootView = rootView
        this.context = context

        animationView = LayoutInflater.from(context).inflate(R.layout.op_user_joinchannel_layout, rootView)
        userLevelMedal = animationView.findViewById(R.id.userlevel_medal)
        nickText = animationView.findViewById(R.id.joinChannleNick)
        maskLight = animationView.findViewById(R.id.maskLight)
        // The banner stays hidden until the animator set starts.
        if(animationView.visibility != View.GONE) {
            animationView.visibility = View.GONE
        }
        mClearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    @SuppressLint("SetTextI18n")
    fun setInfo(level : Int, nick : String ) {
        MLog.info(TAG,"$level , $nick")
        userLevelMedal.setMedalInfo(1, level)
        nickText.text = nick
    }

    fun startAnimation() {
        // Ending a running set jumps it to its final values and fires its listener, so the
        // previous banner is hidden and endCallBack runs before the new set is built. The new
        // AnimatorSet carries only the listener added below.
        if(animatorSet.isRunning || animatorSet.isStarted) {
            animatorSet.end()
        }
        animatorSet = AnimatorSet()
        animationView.alpha = 1f
        //1.start animator
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        animationView.measure(widthSpec, heightSpec)

        centerX = animationView.measuredWidth / 2

        // Starts off the right edge. Example on a 1080 px screen at density 3, with a 300 px
        // banner: 136 dp is 408 px and 182 dp is 546 px. translationX then goes from 1080 + 408 −
        // 150 = 1338 to 546 − 150 = 396.
        val trans =
            ObjectAnimator.ofFloat(
                animationView,
                "translationX",
                DisplayUtils2.getScreenWidth(BasicConfig.getInstance().appContext) + DisplayUtils2.convertDpToPixel(
                    136f,
                    BasicConfig.getInstance().appContext
                ) - centerX,
                startX - centerX)
        trans.setDuration(500)
        trans.interpolator = PathInterpolatorCompat.create(0.6f, 0f, 0.74f, 1f)

        //2.mid animator
        val trasNode2 =
            ObjectAnimator.ofFloat(
                animationView,
                "translationX",
                startX - centerX,
                midX - centerX)
        trasNode2.setDuration(500)
        trasNode2.interpolator = PathInterpolatorCompat.create(0.17f, 0.17f, 0.83f, 0.83f)

        //3. lower animator
        val trasNode3 =
            ObjectAnimator.ofFloat(
                animationView,
                "translationX",
                midX - centerX,
                lowerX - centerX)

        trasNode3.setDuration(1000)
        trasNode3.interpolator = PathInterpolatorCompat.create(0.55f, 0.93f, 0.74f, 0.6f)

        //4. out of screen animator
        val trasNode4 =
            ObjectAnimator.ofFloat(
                animationView,
                "translationX",
                lowerX - centerX,
                endX - centerX)
        trasNode4.setDuration(500)
        trasNode4.interpolator = PathInterpolatorCompat.create(0.75f, 0.06f, 0.75f, 1f)

        //5. alpha animator
        val alphaNode =
            ObjectAnimator.ofFloat(
                animationView,
                "alpha",
                1f,
                0f)
        alphaNode.interpolator = LinearInterpolator()
        alphaNode.startDelay = (333)
        alphaNode.duration = (250)


        // The steps run one after another: 500 + 500 + 1000 + 500 ms of sliding, then a 333 ms
        // delay and a 250 ms fade, about 3083 ms in total. The banner ends at alpha 0 with
        // translationX at endX − centerX, a negative value.
        animatorSet.playSequentially(trans, trasNode2, trasNode3,trasNode4, alphaNode)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                if(animationView.visibility != View.VISIBLE) {
                    animationView.visibility = View.VISIBLE
                }
                // The overlay is resized to the measured width so it matches the mask bitmaps
                // generated next.
                val layoutParam = maskLight.layoutParams
                layoutParam.width = animationView.measuredWidth
                maskLight.layoutParams = layoutParam

                generateMask(animationView.measuredWidth)
                lightAnimation()
                MLog.info(TAG,"width = " + animationView.measuredWidth)
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Runs both on a natural finish and on end(). The banner is hidden again, ready
                // for the next startAnimation.
                if(animationView.visibility != View.GONE) {
                    animationView.visibility = View.GONE
                }
                if(endCallBack != null) {
                    endCallBack?.invoke(true)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })


        animatorSet.start()
    }

    /**
     * Forces both animators to their final state. Ending animatorSet triggers onAnimationEnd, so
     * the banner is hidden and endCallBack fires.
     */
    fun endAnimation() {
        animatorSet.end()
        lightAnimator?.end()
    }

    /**
     * Prepares the two bitmaps for the sweep. maskBitmap is the visible target attached to
     * maskLight. roundMaskBitmap is a filled rounded rectangle maskHeight (26 dp) tall whose
     * corner radius (33 dp) exceeds half that height.
     */
    private fun generateMask(width : Int) {
        // The bitmaps and canvas are created on the first call and again whenever the width
        // changes. Later calls with the same width reuse them.
        if(maskBitmap?.width != width) {
            maskBitmap = null
            canvas = null
            roundMaskBitmap = null
        }
        if(maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(width, maskHeight.toInt(), Bitmap.Config.ARGB_8888)
            maskLight.setImageBitmap(maskBitmap)
        }

        if(canvas == null) {
            canvas = maskBitmap?.let { Canvas(it) }
        }

        if(roundMaskBitmap == null) {
            roundMaskBitmap = Bitmap.createBitmap(width, maskHeight.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(roundMaskBitmap!!)
            val paint = Paint()
            paint.isAntiAlias = true
            // A new Paint draws opaque black. Only its alpha matters, because the mask is applied
            // with DST_IN.
            val rect = RectF(0f, 0f, width*1.0f, maskHeight)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
    }

    private fun lightAnimation(){
        // Ending any previous sweep first leaves a single update listener drawing into the shared
        // canvas.
        lightAnimator?.end()

        // With one value, the animator runs up to the banner's measured width over 1250 ms. Its
        // 500 ms start delay matches the first slide step, so the light starts moving as the
        // banner reaches startX.
        lightAnimator = ValueAnimator.ofFloat(animationView.measuredWidth*1.0f).setDuration(1250)

        lightAnimator?.interpolator = PathInterpolatorCompat.create(0.46f, 0.00f, 0.19f, 1f)

        lightAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val pos = animation.animatedValue as Float

                // roundMaskBitmap is set at this point, because onAnimationStart calls
                // generateMask before lightAnimation.
                updateMaskLightPos(pos, roundMaskBitmap!!)
            }
        })

        lightAnimator?.startDelay = (500)

        lightAnimator?.start()
    }

    /**
     * Each frame clears the whole bitmap with the CLEAR paint, then decodes the light image and
     * draws it at posX. Drawing the mask with DST_IN keeps the destination only where the mask is
     * opaque, so the light shows only inside the rounded rectangle. setImageBitmap then hands the
     * updated bitmap to maskLight again.
     */
    private fun updateMaskLightPos(posX: Float, mask: Bitmap){
        canvas?.drawPaint(mClearPaint)

        canvas?.drawBitmap(BitmapFactory.decodeResource(context.resources,R.drawable.op_join_channel_light), posX, 0f, null)
        paint.xfermode = dstInMode
        canvas?.drawBitmap(mask, 0f, 0f, paint)
        // Resetting the xfermode returns the shared paint to normal source-over drawing.
        paint.xfermode = null

        maskLight.setImageBitmap(maskBitmap)
    }

    companion object{
        const val TAG = "UserJoinChannelView"
    }
}
