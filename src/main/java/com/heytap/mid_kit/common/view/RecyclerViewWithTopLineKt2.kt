/*
 * A LinearLayout that inflates a divider line above a RecyclerView and shows the divider only
 * while the list is scrolled away from its top. XML attributes give the divider and the list
 * horizontal padding. `setLayoutManager` and `setAdapter` pass straight through to the inner list,
 * which is also exposed as `recyclerView`.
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
 * @property dividerLine:View
 * @property recyclerView: androidx.recyclerview.widget.RecyclerView
 */
class RecyclerViewWithTopLineKt2(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var dividerLine:View
    var recyclerView: RecyclerView

    init {
        // With attachToRoot true the inflated children are added to this layout, and `view` is
        // this layout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_recycler_topline_history,this,true)
        dividerLine = view.findViewById(R.id.divider_line)
        recyclerView = view.findViewById(R.id.recyclerview)
        // INVISIBLE rather than GONE keeps the divider's space, so the list does not shift when it
        // appears.
        dividerLine.visibility = View.INVISIBLE
        getAttrs(context,attrs)
        recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true when content lies above the visible area,
                // meaning the list has left its top.
                if(recyclerView.canScrollVertically(-1)){
                    dividerLine.visibility = View.VISIBLE
                }
                else{
                    dividerLine.visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * The offsetX attributes are applied as divider padding, not margins. Each defaults to 0, and
     * top and bottom padding of both views are reset to 0.
     */
    @SuppressLint("CustomViewStyleable")
    private fun getAttrs(context: Context,attrs:AttributeSet?) {
        if (attrs != null) {
            val typed = context.obtainStyledAttributes(
                attrs,
                R.styleable.recycler_top_line)
            val leftMargin = typed.getDimensionPixelOffset(R.styleable.recycler_top_line_leftOffsetX,0)
            val rightMargin = typed.getDimensionPixelOffset(R.styleable.recycler_top_line_rightOffsetX,0)
            val recyclerPaddingLeft = typed.getDimensionPixelOffset(R.styleable.recycler_top_line_recyclerPaddingLeft,0)
            val recyclerPaddingRight = typed.getDimensionPixelOffset(R.styleable.recycler_top_line_recyclerPaddingRight,0)
            typed.recycle()
            dividerLine.setPadding(leftMargin,0,rightMargin,0)
            recyclerView.setPadding(recyclerPaddingLeft,0,recyclerPaddingRight,0)
        }
    }

    fun setLayoutManager(manager:RecyclerView.LayoutManager){
        recyclerView.layoutManager = manager
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?){
        recyclerView.adapter = adapter
    }


}
