/*
 * Applies another visual theme to androidx preference rows and adds a configurable end icon.
 * loadFromAttribute fills the fields from XML, and the setters can later replace the sub-summary,
 * end-icon type and title color. onBindViewHolder applies the fields after the base binding and
 * uses library color resources wherever a color field is null. The end icon is the custom drawable
 * if one was given, otherwise one of two built-in drawables chosen by iconType.
 */
package com.heytap.nearx.uikit.internal.widget.preference

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearDrawableUtil

class NearPreferenceTheme3 : NearPreferenceDelegate() {
    //补充摘要
    private var subSummary: String? = null
    /**
     * A custom end icon; when non-null it takes priority over iconType at bind.
     */
    private var iconDrawable: Drawable? = null
    /**
     * 1 selects nx_color_btn_next, and 2 selects nx_color_btn_more with its own margins. Any other
     * value, including the default 0, sets no icon.
     */
    private var iconType: Int = 0
    private var titleTextColor: ColorStateList? = null
    //摘要文字颜色
    private var summaryTextColor: ColorStateList? = null
    //补充摘要文字颜色
    private var subSummaryColor: ColorStateList? = null

    override fun loadFromAttribute(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        super.loadFromAttribute(context, attrs, defStyleAttr, defStyleRes)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.NearPreference, defStyleAttr, defStyleRes)
        subSummary = typeArray.getString(R.styleable.NearPreference_nxSubSummary)
        this.iconDrawable = NearDrawableUtil.getCompatDrawable(context, typeArray, R.styleable.NearPreference_nxCustomEndIcon)
        this.iconType = typeArray.getInt(R.styleable.NearPreference_nxEndIcon, 0)
        titleTextColor = typeArray.getColorStateList(R.styleable.NearPreference_nxTitleColor)
        //设置摘要文字颜色
        summaryTextColor = typeArray.getColorStateList(R.styleable.NearPreference_nxSummaryColor)
        //设置补充摘要文字颜色
        subSummaryColor = typeArray.getColorStateList(R.styleable.NearPreference_nxSubSummaryColor)
        typeArray.recycle()
    }

    override fun setTitleColor(titleColor: ColorStateList) {
        this.titleTextColor = titleColor
    }

    /**
     * A null or empty value hides the sub-summary view at the next bind.
     */
    override fun setPreferenceSubSummary(summary: String?) {
        this.subSummary = summary
    }

    /**
     * Has no effect at bind while a custom end icon drawable is set.
     */
    override fun setEndIcon(endIcon: Int) {
        this.iconType = endIcon
    }


    override fun onBindViewHolder(preference: Preference, view: PreferenceViewHolder) {
        // The base binding runs first, so the background and colors set below replace whatever it
        // applied.
        super.onBindViewHolder(preference, view)
        view.itemView.setBackgroundResource(R.drawable.nx_group_list_selector_item)
        val subSummaryView = view.findViewById(R.id.sub_summary)
        val icon = view.findViewById(R.id.double_row_widget)
        val titleView = view.findViewById(android.R.id.title)
        val summaryView = view.findViewById(android.R.id.summary)
        val context = preference.context
        if (titleView is TextView) {
            if (null != titleTextColor) {
                titleView.setTextColor(titleTextColor)
            } else {
                titleView.setTextColor(getColorStateList(context, R.color.nx_color_preference_title_color))
            }
        }
        if (summaryView is TextView) {
            if (null != summaryTextColor) {
                summaryView.setTextColor(summaryTextColor)
            } else {
                summaryView.setTextColor(getColorStateList(context, R.color.nx_preference_secondary_text_color))
            }
        }
        if (subSummaryView is TextView) {
            if (TextUtils.isEmpty(subSummary)) {
                subSummaryView.visibility = View.GONE
            } else {
                subSummaryView.visibility = View.VISIBLE
                subSummaryView.text = subSummary
                /** 设置补充摘要文字颜色 */
                if (null != subSummaryColor) {
                    subSummaryView.setTextColor(subSummaryColor)
                } else {
                    subSummaryView.setTextColor(getColorStateList(context, R.color.nx_preference_sub_summary_text_color))
                }
            }
        }
        // The chosen drawable is set as the view's background, not its image.
        if (icon is ImageView) {
            if (iconDrawable != null) {
                icon.background = iconDrawable
            } else if (iconType == 1) {
                icon.background = NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_color_btn_next)
            } else if (iconType == 2) {
                icon.background = NearDrawableUtil.getCompatDrawable(context, R.drawable.nx_color_btn_more)

                // New LinearLayout params drop any earlier margins. The dp values become pixels
                // and are truncated, so at density 1.5 the end margin is -6 px and the start
                // margin 24 px.
                val linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                linearParams.marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -4f, context.resources.displayMetrics).toInt()
                linearParams.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
                icon.layoutParams = linearParams
            }
        }
    }

    /**
     * Uses the themed Context lookup from API 23 and the Resources lookup before that.
     */
    private fun getColorStateList(context: Context, colorResId: Int): ColorStateList {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getColorStateList(colorResId)
        } else {
            context.resources.getColorStateList(colorResId)
        }
    }
}
