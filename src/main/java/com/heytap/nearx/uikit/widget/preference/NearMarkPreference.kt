/*
 * A check-box preference that shows its check state as a mark at either the head or the tail of
 * the row, chosen by markStyle. The init block reads styled attributes into the fields.
 * onBindViewHolder then applies them to the bound views: it shows one mark and hides the other,
 * sets the row background from the group settings, sizes the icon's corner radius and, if enabled,
 * makes summary links clickable. Each new instance starts checked.
 */
package com.heytap.nearx.uikit.widget.preference

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.preference.PreferenceHelper
import com.heytap.nearx.uikit.utils.NearDrawableUtil
import com.heytap.nearx.uikit.widget.NearRoundImageView

open class NearMarkPreference @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.nxMarkPreferenceStyle,
        defStyleRes: Int = 0
) : CheckBoxPreference(context, attrs, defStyleAttr) {

    /**
     * 标牌的样式
     */
    var markStyle = TAIL_MARK

    /**
     * 是否显示分割线
     */
    private var showDivider = true

    /**
     * 子项在组位置
     */
    var positionInGroup = 3

    /**
     * 设置是否为组样式
     */
    var isGroupStyle = false

    /**
     * 分割线图片
     */
    private var dividerDrawable: Drawable? = null

    /**
     * 是否有边界
     */
    private val hasBorder: Boolean

    /**
     * 高斯圆角
     */
    private var radius: Int = 0

    /**
     * 启用超链接
     */
    private val isEnableClickSpan: Boolean

    /**
     *  屏幕的分辨率
     */
    private val scale = context.resources.displayMetrics.density
    /**
     * icon圆角的最小和最大值
     */
    private val minRadius = (14 * scale / 3).toInt()
    /**
     * With density 3, minRadius is (14*3/3)=14 px and maxRadius is (36*3/3)=36 px;
     * onBindViewHolder clamps the icon radius between them.
     */
    private val maxRadius = (36 * scale / 3).toInt()

    init {
        val a = context.obtainStyledAttributes(attrs,
                R.styleable.NXColorMarkPreference, defStyleAttr, 0)
        // markStyle is expected to be TAIL_MARK or HEAD_MARK; any other value hides both marks in
        // onBindViewHolder.
        markStyle = a.getInt(R.styleable.NXColorMarkPreference_nxMarkStyle, TAIL_MARK)
        a.recycle()
        val f = context.obtainStyledAttributes(attrs,
                R.styleable.NXColorPreference, defStyleAttr, 0)
        positionInGroup = f.getInt(R.styleable.NXColorPreference_nxPreferencePosition, 3)
        showDivider = f.getBoolean(R.styleable.NXColorPreference_nxShowDivider, showDivider)
        // The attribute default is true, so an inflated preference is in group style unless the
        // XML says otherwise, despite the field's false initializer.
        isGroupStyle = f.getBoolean(R.styleable.NXColorPreference_nxIsGroupMode, true)
        dividerDrawable = NearDrawableUtil.getCompatDrawable(context, f, R.styleable.NXColorPreference_nxDividerDrawable)

        //形状
        hasBorder = f.getBoolean(R.styleable.NXColorPreference_nxIsBorder, false)
        // This radius is only a starting value; onBindViewHolder replaces it whenever the icon is
        // laid out and has a drawable.
        radius = f.getDimensionPixelSize(R.styleable.NXColorPreference_nxIconRadius, 14)

        //TextViewClickSpan
        isEnableClickSpan = f.getBoolean(R.styleable.NXColorPreference_nxEnalbeClickSpan, false)
        f.recycle()

        // Set after the attributes are read, so the check state starts as true rather than false.
        isChecked = true
    }

    override fun onBindViewHolder(view: PreferenceViewHolder) {
        super.onBindViewHolder(view)
        val tailMark = view.findViewById(R.id.color_tail_mark)
        // Only a view that implements Checkable is shown, hidden or synced; any other view under
        // this id is left untouched.
        if (tailMark != null && tailMark is Checkable) {
            if (markStyle == TAIL_MARK) {
                tailMark.visibility = View.VISIBLE
                (tailMark as Checkable).isChecked = isChecked
            } else {
                tailMark.visibility = View.GONE
            }
        }
        val headMark = view.findViewById(R.id.color_head_mark)
        if (headMark != null && headMark is Checkable) {
            if (markStyle == HEAD_MARK) {
                headMark.visibility = View.VISIBLE
                (headMark as Checkable).isChecked = isChecked
            } else {
                headMark.visibility = View.GONE
            }
        }

        val position = positionInGroup
        // Non-group rows index PreferenceHelper.DRAWABLEIDS by position, so the range check keeps
        // the lookup within 0..3. Group rows and out-of-range positions use the shared group
        // selector.
        if (!isGroupStyle && position in 0..3) {
            view.itemView.setBackgroundResource(PreferenceHelper.DRAWABLEIDS[position])
        } else {
            view.itemView.setBackgroundResource(R.drawable.nx_group_list_selector_item)
        }

        val icon = view.findViewById(android.R.id.icon)
        if (icon != null && icon is NearRoundImageView) {
            // The radius is recomputed only when the icon already has a height; otherwise the last
            // stored value is reused. For example, with density 3, a 144 px drawable gives
            // 144/6=24, which stays as is, while a 60 px drawable gives 10, which is raised to 14.
            if (icon.height != 0) {
                val drawable = icon.drawable
                if (drawable != null) {
                    radius = drawable.intrinsicHeight / 6
                    when {
                        radius < minRadius -> {
                            radius = minRadius
                        }
                        radius > maxRadius -> {
                            radius = maxRadius
                        }
                        else -> {
                        }
                    }
                }
            }

            icon.setHasBorder(hasBorder)
            icon.setBorderRectRadius(radius)

        }

        if (isEnableClickSpan) {
            // If the summary is missing or not a TextView, the method returns here; nothing else
            // follows in the method.
            val clickSpanSummary: TextView = view.findViewById(android.R.id.summary) as? TextView
                    ?: return
            // A transparent highlight keeps a tapped link from being tinted.
            clickSpanSummary.setHighlightColor(context.resources.getColor(android.R.color.transparent))
            clickSpanSummary.movementMethod = LinkMovementMethod.getInstance()
            clickSpanSummary.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    val action = event.actionMasked
                    val textStart = clickSpanSummary.selectionStart
                    val textEnd = clickSpanSummary.selectionEnd
                    val x = event.x
                    val y = event.y
                    val cursor = clickSpanSummary.getOffsetForPosition(x, y)
                    // isPress is true when there is no selection or the touch offset lies on or
                    // outside its bounds; in that case ACTION_DOWN returns without setting the
                    // pressed state.
                    val isPress = textStart == textEnd || cursor <= textStart || cursor >= textEnd

                    when (action) {
                        MotionEvent.ACTION_DOWN -> {
                            if (isPress) {
                                return false
                            }
                            clickSpanSummary.isPressed = true
                            clickSpanSummary.invalidate()
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            clickSpanSummary.isPressed = false
                            // Pressed is cleared at once, but the redraw is posted 70 ms later.
                            clickSpanSummary.postInvalidateDelayed(70)
                        }
                    }
                    // Returning false on every event lets the TextView still process the touch, so
                    // LinkMovementMethod handles the link clicks.
                    return false
                }
            })
        }
    }

    /**
     * 是否显示分割线
     *
     * @param show true为显示
     */
    fun setShowDivider(show: Boolean) {
        // The preference is re-notified only when the value actually changes.
        if (showDivider != show) {
            showDivider = show
            notifyChanged()
        }
    }

    /**
     * 设置分割线图片
     */
    fun setDividerDrawable(d: Drawable?) {
        // A null drawable is ignored, so the current divider stays in place.
        d?.let {
            dividerDrawable = d
            notifyChanged()
        }
    }

    /**
     * Maps the icon size constants to a corner radius. ICON_SMALL and ICON_MEDIUM give the small
     * radius, ICON_LARGE gives the large one, and any other size falls back to the small radius.
     */
    fun getBorderRectRadius(iconSize: Int): Int {
        var radius = NearRoundImageView.ICON_SMALL_RADIUS
        when (iconSize) {
            NearRoundImageView.ICON_SMALL, NearRoundImageView.ICON_MEDIUM -> {
                radius = NearRoundImageView.ICON_SMALL_RADIUS
            }
            NearRoundImageView.ICON_LARGE -> {
                radius = NearRoundImageView.ICON_LARGE_RADIUS
            }
        }

        return radius
    }

    /**
     * These are the values stored in markStyle and compared in onBindViewHolder.
     */
    companion object {
        const val TAIL_MARK = 0
        const val HEAD_MARK = 1
    }
}
