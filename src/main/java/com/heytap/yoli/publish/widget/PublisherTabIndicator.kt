/*
 * Shows a row of equal-width radio tabs with an indicator view under them, and keeps both in step
 * with a ViewPager. addTab(list) builds one RadioButton per title and uses the list index as both
 * the button id and the page index, so a checked tab and a selected page can be compared directly.
 * Taps and checked changes move the pager. When this view is registered as the pager's page change
 * listener, scrolls slide the indicator and selections check the matching tab.
 */
package com.heytap.yoli.publish.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import com.heytap.yoli.R

class PublisherTabIndicator : LinearLayout, RadioGroup.OnCheckedChangeListener,
    ViewPager.OnPageChangeListener {
    /**
     * All three constructors do the same setup: inflate the layout into this view, stack it
     * vertically and install this as the group's listener, which addTab(list) later replaces.
     */
    constructor(context: Context?) : super(context) {
        inflate(getContext(), R.layout.layout_indicator, this)
        orientation = VERTICAL
        radioGroup = findViewById(R.id.radio_group)
        radioGroup.setOnCheckedChangeListener(this)
        indicator = findViewById(R.id.indicator)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.layout_indicator, this)
        orientation = VERTICAL
        radioGroup = findViewById(R.id.radio_group)
        radioGroup.setOnCheckedChangeListener(this)
        indicator = findViewById(R.id.indicator)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.layout_indicator, this)
        orientation = VERTICAL
        radioGroup = findViewById(R.id.radio_group)
        radioGroup.setOnCheckedChangeListener(this)
        indicator = findViewById(R.id.indicator)
    }

    private val radioGroup: RadioGroup
    private val datas: MutableList<String> = ArrayList()
    var viewPager: ViewPager? = null
    private val indicator: View

    fun addTab(items: List<String>) {
        // Old buttons and titles are dropped first, so a second call rebuilds the row rather than
        // appending to it.
        radioGroup.removeAllViews()
        datas.clear()
        datas.addAll(items)
        for ((i, data) in datas.withIndex()) {
            addTab(i, data)
        }
        radioGroup.check(0)
        // This lambda replaces the constructor's listener. It changes the page only when the page
        // differs from the checked id, and it does nothing while viewPager is null.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (viewPager == null || viewPager!!.currentItem != checkedId) {
                viewPager?.setCurrentItem(checkedId, true)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun addTab(position: Int, title: String) {
        // The button is inflated with no parent, so the layout params are set below: width 0 and
        // weight 1 split the row equally.
        val view = LayoutInflater.from(context).inflate(R.layout.indicator_item, null, false)
        if (view is RadioButton) {
            view.id = position
            view.setOnClickListener {
                viewPager?.setCurrentItem(position, true)
            }
            view.setTextColor(view.resources.getColorStateList(R.color.indicator_text_color))
            view.text = title
            val layoutParams = RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1f
            view.layoutParams = layoutParams
            view.gravity = Gravity.CENTER
            view.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                14f
            )
        }
        radioGroup.addView(view as? RadioButton)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        checkMoveIndicator(positionOffset, position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Runs when a page is chosen by swipe or by a tab. Checking the tab at that index then finds
     * currentItem already equal in the lambda, so the pager is not moved again.
     */
    override fun onPageSelected(position: Int) {
        if (radioGroup.checkedRadioButtonId != position) {
            radioGroup.check(position)
        }
    }

    private fun checkMoveIndicator(positionOffset: Float, position: Int) {
        val start = getTextX(radioGroup.getChildAt(0))
        val end = getTextX(radioGroup.getChildAt(1))
        val cur = getTextX(radioGroup.getChildAt(position))
        // The gap between tab 0 and tab 1, scaled by the offset, is added to the current tab's
        // place. With 360px tabs and a 40px indicator, start is 160 and end is 520, so position 0
        // at offset 0.5 gives 160 + 360 × 0.5 = 340.
        indicator.translationX = cur + (end - start) * positionOffset
    }

    /**
     * Returns the left edge that centres the indicator under the view, or 0 for anything that is
     * not a RadioButton or is missing (the second tab, while there is only one).
     */
    private fun getTextX(view: View?): Int {
        var x = 0
        if (view is RadioButton) {
            // 用对号x左边的偏移+宽度计算
            x = (view.width - indicator.width) / 2 + view.left
        }
        return x
    }
}
