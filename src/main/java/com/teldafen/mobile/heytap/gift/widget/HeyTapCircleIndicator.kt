/*
 * Draws one small circle per adapter page, centred in the view, and redraws when the pager's page
 * or the adapter's data changes. setViewPager moves both listeners from the old pager and adapter
 * to the new ones. onMeasure sizes the view to fit the row of dots, and onDraw lays them out from
 * the actual width.
 */
package com.teldafen.mobile.heytap.gift.widget

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Page dots of the gift panel: one dot a page of the bound ViewPager, the current one in full
 * white. Binding another pager moves it there; a pager of one page or none shows no dots.
 */
class HeyTapCircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val radius = 3 * density
    private val gap = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var viewPager: ViewPager? = null
    private var adapter: PagerAdapter? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            invalidate()
        }
    }

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            // A change in page count changes the measured width, so layout is requested before the
            // redraw.
            requestLayout()
            invalidate()
        }
    }

    fun setViewPager(pager: ViewPager?) {
        // Detaching from the previous pager and adapter first stops them from triggering redraws
        // here.
        viewPager?.removeOnPageChangeListener(pageListener)
        adapter?.unregisterDataSetObserver(dataObserver)
        viewPager = pager
        // The adapter is read once here, so call setViewPager after the pager has been given its
        // adapter.
        adapter = pager?.adapter
        pager?.addOnPageChangeListener(pageListener)
        adapter?.registerDataSetObserver(dataObserver)
        requestLayout()
        invalidate()
    }

    private fun pageCount(): Int = adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        // At density 2 the radius is 6 px and the gap 12 px, so 3 pages give 3*12 + 2*12 = 60 px
        // plus padding; with no pages the width is 0.
        val width = if (count > 0) (count * 2 * radius + (count - 1) * gap).toInt() else 0
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * radius).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        // A single page is still measured but no dot is drawn.
        if (count <= 1) {
            return
        }
        val current = viewPager?.currentItem ?: 0
        val total = count * 2 * radius + (count - 1) * gap
        // Centre of the first dot: the left edge of the centred row plus one radius; padding does
        // not shift this centring.
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (i in 0 until count) {
            // Dots other than the current one are white at alpha 0x66 out of 0xFF.
            paint.color = if (i == current) Color.WHITE else Color.argb(0x66, 0xFF, 0xFF, 0xFF)
            canvas.drawCircle(x, y, radius, paint)
            x += 2 * radius + gap
        }
    }
}
