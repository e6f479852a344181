/*
 * Holds every tip option as mutable state that TipLayout and TipPopup read directly. Drawable-id
 * setters wrap the resource in a new ImageView and pass it to the View setter, so a later call
 * replaces an earlier one. on() stores the parent and creates a TipPopup, which builds its
 * TipLayout straight away. Content, arrows, listener and margin set after on() are therefore not
 * applied, while topFirst, parentView and anchorRect are read again on each show.
 */
package com.yy.mobile.liveapi.necklace

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

internal class TipBuilderImpl(val context: Context) : TipBuilder {
    var topFirst: Boolean = true
    /**
     * Stays null until content(Int) is called.
     */
    @LayoutRes
    var contentId: Int? = null
    var content: View? = null
    var arrowUp: View? = null
    var arrowDown: View? = null
    var listener: View.OnClickListener? = null
    /**
     * Set only by on(), and every TipPopup is created by on() after this assignment.
     */
    lateinit var parentView: View
    /**
     * Null means TipPopup measures the parent's global visible rect when the tip is shown.
     */
    var anchorRect: Rect? = null
    var margin: Int = 0

    override fun topFirst(option: Boolean): TipBuilder {
        this.topFirst = option
        return this
    }

    override fun content(view: View): TipBuilder {
        content = view
        return this
    }

    override fun content(@LayoutRes resId: Int): TipBuilder {
        contentId = resId
        return this
    }

    override fun contentImage(@DrawableRes resId: Int): TipBuilder {
        val view = ImageView(context)
        view.setImageResource(resId)
        content(view)
        return this
    }

    /**
     * Creates two separate ImageViews, because one View cannot be added to both arrow containers.
     */
    override fun arrow(@DrawableRes resId: Int): TipBuilder {
        arrowUp(resId)
        arrowDown(resId)
        return this
    }

    override fun arrowUp(view: View): TipBuilder {
        arrowUp = view
        return this
    }

    override fun arrowUp(@DrawableRes resId: Int): TipBuilder {
        val view = ImageView(context)
        view.setImageResource(resId)
        arrowUp(view)
        return this
    }

    override fun arrowDown(view: View): TipBuilder {
        arrowDown = view
        return this
    }

    override fun arrowDown(@DrawableRes resId: Int): TipBuilder {
        val view = ImageView(context)
        view.setImageResource(resId)
        arrowDown(view)
        return this
    }

    override fun margin(margin: Int): TipBuilder {
        this.margin = margin
        return this
    }

    override fun onClick(listener: View.OnClickListener): TipBuilder {
        this.listener = listener
        return this
    }

    override fun on(anchor: View): Tip {
        this.parentView = anchor
        // When only the up arrow is set, topFirst is forced to false, overriding an earlier
        // topFirst(true).
        if (arrowDown == null && arrowUp != null) {
            topFirst = false
        }
        return TipPopup(this)
    }

    override fun on(parent: View, anchor: Rect): Tip {
        // Stored before delegating, so parent becomes the parentView and this rect replaces the
        // measured bounds.
        this.anchorRect = anchor
        return on(parent)
    }
}
