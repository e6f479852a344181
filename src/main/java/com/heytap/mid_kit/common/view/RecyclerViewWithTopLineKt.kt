/*
 * A LinearLayout that inflates a divider line above a RecyclerView. It shows the divider only once
 * the list has scrolled away from its top. It applies horizontal offsets and paddings from XML
 * attributes. setLayoutManager and setAdapter forward to the inner RecyclerView, which is also
 * exposed directly.
 */
package com.heytap.mid_kit.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.video.common.R

/**
 * @Desc: 自定义顶部分割线的recyclerview
 */
class RecyclerViewWithTopLineKt : LinearLayout {

    private lateinit var dividerLine: View
    lateinit var recyclerView: RecyclerView

    /**
     * The only constructor takes an AttributeSet, as XML inflation uses. The inflated layout must
     * contain both ids.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_recycler_topline, this, true)
        dividerLine = root.findViewById(R.id.divider_line)
        recyclerView = root.findViewById(R.id.recyclerview)
        // The list starts at its top, so the divider starts hidden. INVISIBLE keeps its space, so
        // content does not shift when it appears.
        dividerLine.visibility = View.INVISIBLE
        getAttrs(context, attributeSet)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true when there is content above. After scrolling
                // down even 1px the divider shows, and it hides again back at the top.
                if (recyclerView.canScrollVertically(-1)) {
                    dividerLine.visibility = View.VISIBLE
                } else {
                    //顶部
                    dividerLine.visibility = View.INVISIBLE
                }
            }
        })
    }

    @SuppressLint("CustomViewStyleable")
    private fun getAttrs(context: Context, attributeSet: AttributeSet?) {
        // Without attributes, no padding is applied and both views keep their layout padding. A
        // missing attribute defaults to 0.
        attributeSet?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.recycler_top_line)
            val leftOff =
                typedArray.getDimensionPixelOffset(R.styleable.recycler_top_line_leftOffsetX, 0)
            val rightOff =
                typedArray.getDimensionPixelOffset(R.styleable.recycler_top_line_rightOffsetX, 0)
            val lPadding =
                typedArray.getDimensionPixelOffset(R.styleable.recycler_top_line_recyclerPaddingLeft, 0)
            val rPadding =
                typedArray.getDimensionPixelOffset(R.styleable.recycler_top_line_recyclerPaddingRight, 0)
            typedArray.recycle()
            // Vertical padding is forced to 0 here and on the next line, overriding any top or
            // bottom padding from the layout.
            dividerLine.setPadding(leftOff, 0, rightOff, 0)
            recyclerView.setPadding(lPadding, 0, rPadding, 0)
        }
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    fun setAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?) {
        recyclerView.adapter = adapter
    }

}
