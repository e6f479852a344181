/*
 * A ListPreference whose row can show a jump-mark drawable and up to three status texts, with the
 * row background chosen from its position in a group. The constructor reads these values from two
 * styled attribute sets. Each setter calls notifyChanged only when the value really changes, which
 * asks the list to rebind the row. onBindViewHolder then reads the current values on every bind,
 * so a change made in code shows up on the next bind. The dialog uses this module's own list
 * layout.
 */
package com.heytap.nearx.uikit.widget.preference

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.preference.ListPreference
import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.preference.PreferenceHelper
import com.heytap.nearx.uikit.utils.NearDrawableUtil

import kotlin.jvm.JvmOverloads

/**
 * 样式常量 NearActivityDialogPreferenceStyle
 */
open class NearActivityDialogPreference @JvmOverloads constructor(context: Context,
                                                                  attrs: AttributeSet? = null,
                                                                  defStyleAttr: Int = R.attr.NearActivityDialogPreferenceStyle,
                                                                  defStyleRes: Int = 0)
    : ListPreference(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Backing store for dividerDrawable; its setter only ever writes non-null values here.
     */
    private var mDividerLine: Drawable? = null


    /**
     * 是否显示分割线
     */
    var showDivider = true
        set(isShow) {
            // Assign and refresh only on a real change, so setting the same value again causes no
            // rebind.
            if (field != isShow) {
                field = isShow
                notifyChanged()
            }
        }

    var isGroupStyle = false

    /**
     * The setter ignores null, so once a divider is set it cannot be cleared through this
     * property, and a null assignment triggers no refresh.
     */
    var dividerDrawable: Drawable?
        get() = mDividerLine
        set(divider) {
            if (divider != null) {
                mDividerLine = divider
                notifyChanged()
            }
        }

    /**
     * 图片
     */
    var jumpRes: Drawable? = null
        set(jumpRes) {
            // This compares identity (!==), so a different Drawable instance with the same content
            // still counts as a change and triggers a rebind.
            if (field !== jumpRes) {
                field = jumpRes
                notifyChanged()
            }
        }
    /**
     * 状态文字1
     */
    var statusText1: CharSequence? = null
        set(statusText) {
            // This compares with structural equality, so an equal CharSequence causes no rebind.
            if (statusText != field) {
                field = statusText
                notifyChanged()
            }
        }
    /**
     * 状态文字2
     */
    var statusText2: CharSequence? = null
        set(statusText) {
            if (statusText != field) {
                field = statusText
                notifyChanged()
            }
        }
    /**
     * 状态文字3
     */
    var statusText3: CharSequence? = null
        set(statusText) {
            if (statusText != field) {
                field = statusText
                notifyChanged()
            }
        }

    /**
     * Used in onBindViewHolder as an index into PreferenceHelper.DRAWABLEIDS, and only 0 to 3 are
     * accepted there; the default 3 matches the XML fallback below.
     */
    var positionInGroup: Int = 3

    init {

        //style
        val a = context.obtainStyledAttributes(attrs, R.styleable.NXColorJumpPreference, defStyleAttr, 0)
        jumpRes = NearDrawableUtil.getCompatDrawable(context, a,
                R.styleable.NXColorJumpPreference_nxJumpMark)
        statusText1 = a.getText(R.styleable.NXColorJumpPreference_nxJumpStatus1)
        statusText2 = a.getText(R.styleable.NXColorJumpPreference_nxJumpStatus2)
        statusText3 = a.getText(R.styleable.NXColorJumpPreference_nxJumpStatus3)
        a.recycle()


        // A missing nxIsGroupMode gives true here even though the field starts as false.
        // showDivider falls back to its current value, which is true.
        val array = context.obtainStyledAttributes(attrs, R.styleable.NXColorPreference, defStyleAttr, 0)
        positionInGroup = array.getInt(R.styleable.NXColorPreference_nxPreferencePosition, 3)
        showDivider = array.getBoolean(R.styleable.NXColorPreference_nxShowDivider, showDivider)
        isGroupStyle = array.getBoolean(R.styleable.NXColorPreference_nxIsGroupMode, true)
        dividerDrawable = NearDrawableUtil.getCompatDrawable(context, array,
                R.styleable.NXColorPreference_nxDividerDrawable)
        array.recycle()

    }

    /**
     * The list dialog inflates this layout instead of the ListPreference default.
     */
    override fun getDialogLayoutResource(): Int {
        return R.layout.nx_color_preference_listview
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The jump view may be absent from the row layout, so the null check skips it. When
        // present, it is shown only while jumpRes is non-null.
        val jumpView = holder.findViewById(R.id.nx_color_preference_widget_jump)
        if (jumpView != null) {
            if (jumpRes != null) {
                jumpView.setBackgroundDrawable(jumpRes)
                jumpView.visibility = View.VISIBLE
            } else {
                jumpView.visibility = View.GONE
            }
        }

        val status1View = holder.findViewById(R.id.color_statusText1)
        if (status1View is TextView) {
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the view.
            // Each of the three status views follows the same rule.
            if (!TextUtils.isEmpty(statusText1)) {
                status1View.text = statusText1
                status1View.visibility = View.VISIBLE
            } else {
                status1View.visibility = View.GONE
            }
        }
        val status2View = holder.findViewById(R.id.color_statusText2)
        if (status2View is TextView) {
            if (!TextUtils.isEmpty(statusText2)) {
                status2View.text = statusText2
                status2View.visibility = View.VISIBLE
            } else {
                status2View.visibility = View.GONE
            }
        }
        val status3View = holder.findViewById(R.id.color_statusText3)
        if (status3View is TextView) {
            if (!TextUtils.isEmpty(statusText3)) {
                status3View.text = statusText3
                status3View.visibility = View.VISIBLE
            } else {
                status3View.visibility = View.GONE
            }
        }

        val position = positionInGroup
        // Example: with isGroupStyle false and position 2, the row gets DRAWABLEIDS[2]. With
        // position 5, or with isGroupStyle true (the XML default), it gets the group selector.
        if (!isGroupStyle && position >= 0 && position <= 3) {
            holder.itemView.setBackgroundResource(PreferenceHelper.DRAWABLEIDS[position])
        } else {
            holder.itemView.setBackgroundResource(R.drawable.nx_group_list_selector_item)
        }
    }

    /**
     * The resource is resolved through this preference's context. The jumpRes setter then rebinds
     * the row only if the drawable instance differs.
     */
    fun setJump(resId: Int) {
        val context = context
        jumpRes = NearDrawableUtil.getCompatDrawable(context, resId)
    }


}
