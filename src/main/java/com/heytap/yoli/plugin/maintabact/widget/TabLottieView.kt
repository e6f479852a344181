/*
 * Lottie tab icon that can draw a small red dot in its top-right corner and reports the dot's
 * show, dismiss and click events to VideoFeedStatReporter. The dot state comes from the
 * redTipsVisibility XML attribute at construction, and later from setTipVisibility. No report is
 * sent until setEntryType has given a non-empty entry type, which every report carries.
 */
package com.heytap.yoli.plugin.maintabact.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.text.TextUtils
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.heytap.mid_kit.common.stat_impl.VideoFeedStatReporter
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.yoli.plugin.maintabact.R

class TabLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    private val paint: Paint by lazy { Paint() }
    /**
     * Held as a Long literal because 0xFFEA3447 is outside Int range; toInt in init keeps the 32
     * ARGB bits.
     */
    private val color = 0xFFEA3447L
    private var tipVisibility = 0 //0 不可见，1 可见
    /**
     * Last value sent as a report. It changes only while entryType is set, so a change made before
     * setEntryType is reported on the next call that differs from it.
     */
    private var lastTipVisibility = 0 //上一次的tipVisibility的状态
    private var entryType: String = ""

    init {
        paint.color = color.toInt()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL_AND_STROKE
        // Without XML attributes the dot starts hidden. The typed array is recycled after its
        // single read.
        attrs?.let {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.RedTipTextView)
            tipVisibility =
                typedArray.getInt(R.styleable.RedTipTextView_redTipsVisibility, 0)
            typedArray.recycle()
        }
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Exceptions from Lottie's own drawing are swallowed, so the dot is still drawn.
        try {

            super.onDraw(canvas)
        } catch (e: Exception) {
        }

        if (tipVisibility == 1) {
            val w = width

            // The circle of radius rad is centred rad in from the right and top edges, so it
            // touches both. For example, width 100 and rad 9 put the centre at (91, 9).
            val rad = DisplayUtils2.dp2px(context, 3F)
            // A new filter is created each frame, which is why DrawAllocation is suppressed; it
            // turns on anti-aliasing and bitmap filtering for the canvas.
            canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

            canvas.drawCircle(
                (w - rad).toFloat(),
                rad.toFloat(),
                rad.toFloat(),
                paint
            )
        }
    }


    /**
     *  @param visibility:  0 不可见，1 可见
     */
    fun setTipVisibility(visibility: Int) {
        tipVisibility = visibility
        invalidate()
        // Only real transitions are reported. Repeating the same value sends nothing, and values
        // other than 0 and 1 are stored but send nothing.
        if (!TextUtils.isEmpty(entryType) && tipVisibility != lastTipVisibility) {
            lastTipVisibility = tipVisibility
            if (tipVisibility == 1) {
                VideoFeedStatReporter.reportTabRedDotShow(entryType)
            } else if (tipVisibility == 0) {
                VideoFeedStatReporter.reportTabRedDotDismiss(entryType)
            }
        }
    }


    /**
     * Sends a show report whenever the dot is visible, without comparing against
     * lastTipVisibility.
     */
    fun reportRedDotVisibility() {
        if (!TextUtils.isEmpty(entryType) && tipVisibility == 1) {
            VideoFeedStatReporter.reportTabRedDotShow(entryType)
        }
    }

    /**
     * A click is reported only while the dot is visible.
     */
    fun reportClickRedDot() {
        if (!TextUtils.isEmpty(entryType) && tipVisibility == 1) {
            VideoFeedStatReporter.reportTabRedDotClick(entryType)
        }
    }

    fun setEntryType(entryType: String) {
        this.entryType = entryType
    }

    fun showRedDot(): Boolean {
        return tipVisibility == 1
    }
}
