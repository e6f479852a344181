/*
 * Applies one visual theme to androidx preference rows. loadFromAttribute and loadIcon read
 * attribute values into fields once, and setTitleColor can replace the title color later. Each
 * time a row is bound, onBindViewHolder pushes these fields onto the row's views, falling back to
 * library color resources where a field is null. Binding also replaces the row background with a
 * pressed ripple or selector, and makes a check box's grandparent background follow its select-all
 * state. It also clears the top margins of the summary, slash and status views.
 */
package com.heytap.nearx.uikit.internal.widget.preference

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.InnerCheckBox
import com.heytap.nearx.uikit.internal.widget.ripple.NearRippleDrawable
import com.heytap.nearx.uikit.widget.NearCheckBox

class NearPreferenceTheme2 : NearPreferenceDelegate() {

    /**
     * Null means the title uses the library title color at bind time. Whichever of XML loading or
     * setTitleColor ran last decides the value.
     */
    private var titleTextColor: ColorStateList? = null
    /**
     * Set only by loadIcon; when non-null it replaces the preference's own icon on every bind.
     */
    private var imageIcon: Drawable? = null //内置的图标
    //补充摘要
    private var subSummary: String? = null
    //摘要文字颜色
    private var summaryTextColor: ColorStateList? = null
    //补充摘要文字颜色
    private var subSummaryColor: ColorStateList? = null


    /**
     * These four paddings go onto the row's root view on each bind. Start and end default to the
     * same dimension resource, and top and bottom default to 0.
     */
    private var paddingStart: Int = 0

    private var paddingEnd: Int = 0

    private var paddingTop: Int = 0

    private var paddingBottom: Int = 0

    /**
     * Calls the base loader first, then reads this theme's attributes from the same styleable. A
     * color or text attribute missing from both XML and style leaves its field null, and
     * onBindViewHolder turns that null into a default.
     */
    override fun loadFromAttribute(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        super.loadFromAttribute(context, attrs, defStyleAttr, defStyleRes)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.NearPreference, defStyleAttr, defStyleRes)
        titleTextColor = typeArray.getColorStateList(R.styleable.NearPreference_nxTitleColor)
        subSummary = typeArray.getString(R.styleable.NearPreference_nxSubSummary)
        titleTextColor = typeArray.getColorStateList(R.styleable.NearPreference_nxTitleColor)
        //设置摘要文字颜色
        summaryTextColor = typeArray.getColorStateList(R.styleable.NearPreference_nxSummaryColor)
        //设置补充摘要文字颜色
        subSummaryColor = typeArray.getColorStateList(R.styleable.NearPreference_nxSubSummaryColor)

        paddingStart = typeArray.getDimensionPixelSize(R.styleable.NearPreference_android_paddingStart, context.resources.getDimensionPixelSize(R.dimen.NXsupport_preference_titel_padding_start))
        paddingEnd = typeArray.getDimensionPixelSize(R.styleable.NearPreference_android_paddingEnd, context.resources.getDimensionPixelSize(R.dimen.NXsupport_preference_titel_padding_start))
        paddingTop = typeArray.getDimensionPixelSize(R.styleable.NearPreference_android_paddingTop, 0)
        paddingBottom = typeArray.getDimensionPixelSize(R.styleable.NearPreference_android_paddingBottom, 0)
        // Recycled only after every read, because a TypedArray must not be used once it is
        // returned.
        typeArray.recycle()
    }

    /**
     * Only stores the color, so it shows on the next bind of the row, overriding any XML color
     * read earlier.
     */
    override fun setTitleColor(titleColor: ColorStateList) {
        this.titleTextColor = titleColor
    }

    override fun loadIcon(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Passes 0 as the default style resource, so only XML attributes and the style that
        // defStyleAttr points to can supply this icon.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.NearPreference, defStyleAttr, 0)
        this.imageIcon = typeArray.getDrawable(R.styleable.NearPreference_nxIconTheme2)
        typeArray.recycle()
    }

    override fun onBindViewHolder(preference: Preference, view: PreferenceViewHolder) {
        val titleView = view.findViewById(android.R.id.title)
        val rootView = view.findViewById(R.id.nx_theme1_preference)
        // The safe call covers layouts without this id. Padding is set again on every bind because
        // rows are recycled between preferences.
        rootView?.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
        if (titleView is TextView) {
            if (null != titleTextColor) {
                titleView.setTextColor(titleTextColor)
            } else {
                titleView.setTextColor(getColorStateList(preference.context, R.color.nx_color_preference_title_color))
            }
        }
        // 如果xml中的设置图标参数，则优先级高于代码中的设置。
        if (imageIcon != null) {
            // Done before the base binding, so the icon is already on the preference when that
            // binding runs.
            preference.setIcon(imageIcon)
        }
        super.onBindViewHolder(preference, view)
        // Runs after the base binding, so it replaces any background that binding set. From
        // Lollipop on, a ripple in the pressed color is drawn over solid white with no mask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.itemView.background = NearRippleDrawable(ColorStateList.valueOf(view.itemView.resources.getColor(R.color.NXtheme1_list_seletor_color_pressed)), ColorDrawable(Color.WHITE), null)
        } else {
            view.itemView.setBackgroundResource(R.drawable.nx_group_list_selector_item)
        }
        val checkBoxView = view.findViewById(android.R.id.checkbox)
        // 复选框全选时，所在列表项使用选中背景
        if (checkBoxView is NearCheckBox && checkBoxView.parent is View && (checkBoxView.parent as View).parent is View) {
            if (checkBoxView.state == InnerCheckBox.SELECT_ALL) {
                ((checkBoxView.parent as View).parent as View)
                        .setBackgroundResource(R.drawable.nx_group_list_selector_item_select)
            } else {
                ((checkBoxView.parent as View).parent as View)
                        .setBackgroundResource(R.drawable.nx_group_list_selector_item)
            }
            // Keeps the grandparent background in step when the check box changes state after
            // binding. Only SELECT_ALL gets the selected drawable; every other state gets the
            // plain one.
            checkBoxView.setOnStateChangeWidgetListener(object : InnerCheckBox.OnStateChangeListener {
                override fun onStateChanged(buttonView: InnerCheckBox, getState: Int) {
                    if (getState == InnerCheckBox.SELECT_ALL) {
                        (((checkBoxView as NearCheckBox).parent as View).parent as View).setBackgroundResource(R.drawable.nx_group_list_selector_item_select)
                    } else {
                        (((checkBoxView as NearCheckBox).parent as View).parent as View).setBackgroundResource(R.drawable.nx_group_list_selector_item)
                    }
                }
            })
        }
        val summaryView = view.findViewById(android.R.id.summary)
        val slash = view.findViewById(R.id.slash)
        val statusText = view.findViewById(R.id.near_statusText)
        // Each of the three views gets a zero top margin only when it has RelativeLayout params.
        // Assigning layoutParams back makes the new margin take effect through a fresh layout
        // pass.
        if (summaryView != null && summaryView.layoutParams != null
                && summaryView.layoutParams is RelativeLayout.LayoutParams) {
            val layoutParams = summaryView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = 0
            summaryView.layoutParams = layoutParams
        }
        if (slash != null && slash.layoutParams != null
                && slash.layoutParams is RelativeLayout.LayoutParams) {
            val layoutParams = slash.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = 0
            slash.layoutParams = layoutParams
        }

        if (statusText != null && statusText.layoutParams != null
                && statusText.layoutParams is RelativeLayout.LayoutParams) {
            val layoutParams = statusText.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = 0
            statusText.layoutParams = layoutParams
        }
        val subSummaryView = view.findViewById(R.id.sub_summary)
        val context = preference.context
        if (summaryView is TextView) {
            if (null != summaryTextColor) {
                summaryView.setTextColor(summaryTextColor)
            } else {
                summaryView.setTextColor(getColorStateList(context, R.color.nx_preference_secondary_text_color))
            }
        }
        if (subSummaryView is TextView) {
            // A null or empty sub-summary hides the view with GONE so it takes no space; otherwise
            // the view shows the stored text and color.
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
    }

    /**
     * From API 23 the Context overload resolves theme attributes inside the color list; earlier
     * versions use the Resources overload, which has no theme.
     */
    private fun getColorStateList(context: Context, colorResId: Int): ColorStateList {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getColorStateList(colorResId)
        } else {
            context.resources.getColorStateList(colorResId)
        }
    }
}
