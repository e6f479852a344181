/*
 * Builds the tip's view from a TipBuilderImpl. It inflates layout_quick_tip into the
 * NecklacePopup, fills the content and arrow containers, and copies the listener and margin.
 * showArrow then shows only one arrow container and shifts it so its centre lines up with the
 * anchor's centre. Every builder value is read once in init.
 */
package com.yy.mobile.liveapi.necklace

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garvato.liveapi.R

internal class TipLayout(builder: TipBuilderImpl) : NecklacePopup(builder.context) {

    private val topArrow: ViewGroup
    private val bottomArrow: ViewGroup
    private val contentContainer: ViewGroup

    init {
        setContentView(R.layout.layout_quick_tip)

        topArrow = mRootView.findViewById(R.id.quick_tip_arrow_top)
        bottomArrow = mRootView.findViewById(R.id.quick_tip_arrow_bottom)
        contentContainer = mRootView.findViewById(R.id.quick_tip_content)

        val content = builder.content
        // A content view takes precedence. With neither a view nor a layout id, the container
        // stays empty.
        if (content != null) {
            contentContainer.addView(content)
        } else {
            val contentId = builder.contentId
            if (contentId != null) {
                LayoutInflater.from(builder.context).inflate(contentId, contentContainer, true)
            }
        }

        // Arrow views are added once here, and showArrow only switches which container is visible.
        if (builder.arrowUp != null) {
            topArrow.addView(builder.arrowUp)
        }

        if (builder.arrowDown != null) {
            bottomArrow.addView(builder.arrowDown)
        }

        contentContainer.setOnClickListener(builder.listener)
        arrowOffset = builder.margin
    }

    override fun showArrow(isTop: Boolean) {
        val arrow: ViewGroup

        if (isTop) {
            topArrow.visibility = View.VISIBLE
            bottomArrow.visibility = View.GONE
            arrow = topArrow
        } else {
            topArrow.visibility = View.GONE
            bottomArrow.visibility = View.VISIBLE
            arrow = bottomArrow
        }

        // 箭头居中
        val arrowWidth = arrow.measuredWidth
        val layoutParams = arrow.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Example: anchor centre x 300, popupRect.left 100 and arrow width 20 give a left
            // margin of 190, so the arrow spans 190 to 210 and its centre of 200 matches the
            // anchor. Layout params of any other type leave the arrow where it is.
            layoutParams.leftMargin = anchorRect.centerX() - popupRect.left - arrowWidth / 2
        }
    }
}
