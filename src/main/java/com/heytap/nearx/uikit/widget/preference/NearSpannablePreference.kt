/*
 * A preference whose summary text can hold tappable links. Each bind applies padding from style
 * attributes through the delegate, then gives the summary a link movement method and a touch
 * listener that drives its pressed state. The constructor reads the four paddings once; start and
 * end fall back to library dimensions, top and bottom to 0.
 */
package com.heytap.nearx.uikit.widget.preference

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.preference.NearSpannablePreferenceDelegate

import kotlin.jvm.JvmOverloads

open class NearSpannablePreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.preferenceStyle
) : Preference(context, attrs, defStyleAttr) {

    private val proxy: NearSpannablePreferenceDelegate

    private var paddingTop: Int = 0
    private var paddingBottom: Int = 0
    private var paddingStart: Int = 0
    private var paddingEnd: Int = 0

    init {
        proxy = Delegates.createNearSpannablePreferenceDelegateDelegate() as NearSpannablePreferenceDelegate
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.NearSpannablePreference,
            defStyleAttr,
            0
        )
        paddingTop =
            typedArray.getDimensionPixelSize(R.styleable.NearSpannablePreference_android_paddingTop, 0)
        paddingBottom =
            typedArray.getDimensionPixelSize(R.styleable.NearSpannablePreference_android_paddingBottom, 0)
        paddingStart =
            typedArray.getDimensionPixelSize(R.styleable.NearSpannablePreference_android_paddingStart,
                context.resources.getDimensionPixelSize(R.dimen.NXsupport_preference_titel_padding_start))
        paddingEnd =
            typedArray.getDimensionPixelSize(R.styleable.NearSpannablePreference_android_paddingEnd,
                context.resources.getDimensionPixelSize(R.dimen.NXsupport_preference_titel_padding_end))
        typedArray.recycle()
    }


    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        proxy.handlePadding(holder, paddingStart, paddingTop, paddingEnd, paddingBottom)

        // Skipped when the layout has no summary TextView.
        val summary = holder.findViewById(android.R.id.summary)
        if (summary != null && summary is TextView) {
            val summaryView: TextView = summary
            // A transparent highlight hides the selection color that LinkMovementMethod shows on a
            // tapped link.
            summaryView.highlightColor = summaryView.context.resources.getColor(android.R.color.transparent)

            // Lets taps on clickable spans in the summary fire; the touch listener below returns
            // false, so events still reach this method.
            summaryView.movementMethod = LinkMovementMethod.getInstance()
            summaryView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    val action: Int = event.actionMasked

                    val selectionStart: Int = summaryView.selectionStart
                    val selectionEnd: Int = summaryView.selectionEnd
                    val x = event.x
                    val y = event.y
                    // getOffsetForPosition maps the touch point to a character index. Example:
                    // with selection 5..10, index 7 is inside; index 5, index 10, or any index
                    // while the selection is empty (start equals end) counts as outside.
                    val touchIndex: Int = summaryView.getOffsetForPosition(x, y)

                    // 触摸点是否落在已选中文字之外
                    val isOutSide: Boolean =
                        !((selectionStart != selectionEnd) && (touchIndex > selectionStart) && (touchIndex < selectionEnd))
                    var b = false

                    when (action) {
                        MotionEvent.ACTION_DOWN -> {
                            if (isOutSide) {
                                b = false
                            } else {
                                // Only a touch inside a non-empty selection shows the pressed
                                // state.
                                summaryView.isPressed = true
                                summaryView.invalidate()
                                b = false
                            }
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            summaryView.isPressed = false
                            // The redraw that clears the pressed look is posted after 70 ms
                            // instead of running at once.
                            summaryView.postInvalidateDelayed(70)
                            b = false
                        }
                        else -> b = false
                    }
                    // Every branch returns false, so the touch is never consumed here and the
                    // TextView's own handling still runs.
                    return b
                }

            })
        }


    }

}
