/*
 * An EditText that shows a delete icon at its right edge while it holds text, and clears the text
 * when a touch goes down on that icon. A TextWatcher re-runs setDrawable after each edit, and init
 * runs it once so the starting state matches the text. Touch and scroll handling ask the parent
 * not to intercept touches, so gestures stay inside the field.
 */
package com.heytap.yoli.plugin.searchvideo.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.yoli.plugin.searchvideo.R

@Deprecated(message = "Bad Impl,BugId:#281984",
    replaceWith = ReplaceWith(""),
    level = DeprecationLevel.WARNING)
class EditTextWithDelete constructor(context: Context, attrs: AttributeSet? = null) :
    EditText(context, attrs) {

    /**
     * Loaded once at construction; its intrinsic size sets both the drawn icon and the hit area
     * checked in onTouchEvent.
     */
    private val deleteIcon: Drawable = context.resources.getDrawable(R.drawable.search_video_delete)

    init {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setDrawable()
            }

            override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
            ) {

            }

            override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
            ) {

            }

        })
        setDrawable()
    }

    private fun setDrawable() {
        // Empty text removes all compound drawables; one or more characters shows only the
        // right-hand delete icon.
        if (length() < 1) {
            setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
            )
        } else {
            setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    deleteIcon,
                    null
            )
        }
        // Padding between text and icon is set on every call, as 16dp converted to pixels for the
        // screen density.
        compoundDrawablePadding = DisplayUtils2.dp2px(context,16f)
    }

    override fun onScrollChanged(horiz: Int, vert: Int, oldHoriz: Int, oldVert: Int) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert)
        // Once the horizontal scroll offset is back at 0, the parent is again told not to
        // intercept touches.
        if (horiz == 0) {
            this.parent.requestDisallowInterceptTouchEvent(true)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (deleteIcon != null && event != null && event.action == MotionEvent.ACTION_DOWN) {
            val rawX = event.rawX.toInt()
            val rawY = event.rawY.toInt()
            val rect = Rect()
            getGlobalVisibleRect(rect)
            // The hit area is the icon-sized box at the right end of the visible rect, centred
            // vertically, and is compared against raw touch coordinates. Example: top 100, bottom
            // 200 and a 48x48 icon give bottom 100+50+24=174 and top 174-48=126.
            rect.left = rect.right - deleteIcon.intrinsicWidth
            // Bottom must be set before top: height() still uses the original top here, and the
            // new top is derived from this bottom.
            rect.bottom = rect.top + rect.height() / 2 + deleteIcon.intrinsicHeight / 2
            rect.top = rect.bottom - deleteIcon.intrinsicHeight
            if (rect.contains(rawX, rawY)) {
                setText("")
            }
        }
        // Runs for every event, not only for downs on the icon.
        this.parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }

}
